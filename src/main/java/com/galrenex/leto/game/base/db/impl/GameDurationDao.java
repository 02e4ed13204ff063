/*
 * Keeps per-game play-time totals in the gameduration table through one shared DBHelper, which the
 * first getInstance call creates. addOrUpdateGameDuration is the accumulating entry point. It
 * checks for a row matching both game id and type, then either reads, adds and writes back the
 * total, or inserts a fresh row. The read methods fetch or sum the gameDuration column by game, by
 * type or across all rows, and return 0 when a query throws. Methods that check db.isOpen() close
 * their handle before returning.
 */
package com.galrenex.leto.game.base.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrenex.leto.game.base.db.DBHelper;
import com.galrenex.leto.game.base.trace.LetoTrace;

public class GameDurationDao {

    public static final String TAG = "GameDurationDao";
    public static final String DURATION_TABLE_NAME = "gameduration";

    /**
     * Game categories stored in the gameType column; queries bind them back as strings, so
     * GAME_TYPE_CPL matches rows whose gameType is "2".
     */
    public static final int GAME_TYPE_MINIGAME = 0;
    public static final int GAME_TYPE_APK = 1;
    public static final int GAME_TYPE_CPL = 2;
    public static final int GAME_TYPE_PAY = 3;

    private DBHelper dbHelper = null;
    private static GameDurationDao instance;

    private GameDurationDao(Context context) {
        dbHelper = new DBHelper(context, null);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; only the first caller's
     * context reaches DBHelper, and later contexts are ignored.
     */
    public static synchronized GameDurationDao getInstance(Context context) {
        if (instance == null) {
            instance = new GameDurationDao(context);
        }
        return instance;
    }

    /**
     * When a row for this game id and type exists, adds gameDuration to the stored total and
     * returns the new total; otherwise inserts a row and returns gameDuration unchanged. Example:
     * stored 120, call with 30, so 150 is written and returned. The existence check uses both id
     * and type, but the read and write that follow match on gameId alone.
     */
    public long addOrUpdateGameDuration(String gameId, long gameDuration, int gameType) {
        if (hasGameRecord(gameId, String.valueOf(gameType))) {
            long saveGameDuration = getGameDuration(gameId);
            saveGameDuration += gameDuration;
            LetoTrace.d(TAG, String.format("save game = %s, duration= %d, type= %d", gameId, saveGameDuration, gameType));
            updateGameDuration(gameId, saveGameDuration);
            return saveGameDuration;
        } else {
            LetoTrace.d(TAG, String.format("new game = %s, duration= %d, type= %d", gameId, gameDuration, gameType));
            insertGameDuration(gameId, gameDuration, gameType);
        }
        return gameDuration;
    }

    /**
     * A null where clause deletes every row in the table; failures are printed, not thrown.
     */
    public void deleteDurationDb() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int count = db.delete(DURATION_TABLE_NAME, null, null);
            LetoTrace.e(TAG, "删除 count=" + count);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes all rows for this gameId, whatever their gameType.
     */
    public void deleteGameDuration(String gameId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int count = db.delete(DURATION_TABLE_NAME, "gameId=?",
                    new String[]{gameId});
            LetoTrace.e(TAG, "删除" + gameId + " count=" + count);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums gameDuration over every row; an empty table yields 0, and so does any exception.
     */
    public long getAllGameDuration() {
        try {
            long gameDuration = 0;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery(
                        "select * from " + DURATION_TABLE_NAME,
                        null);
                while (cursor.moveToNext()) {
                    gameDuration += cursor.getLong(cursor
                            .getColumnIndex("gameDuration"));
                }
                cursor.close();
            }
            db.close();
            return gameDuration;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * count(gameId) counts rows with a non-null gameId; an aggregate query always returns one row,
     * so moveToFirst succeeds even on an empty table.
     */
    public long getCount() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "select count(gameId)" + " from " + DURATION_TABLE_NAME,
                    null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the gameDuration of the first row matching gameId, of any type, or 0 when no row
     * matches.
     */
    public long getGameDuration(String gameId) {
        try {
            long gameDuration = 0;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery(
                        "select * from " + DURATION_TABLE_NAME + " where gameId =?",
                        new String[]{gameId});
                if (cursor.moveToNext()) {
                    gameDuration = cursor.getLong(cursor
                            .getColumnIndex("gameDuration"));
                }
                cursor.close();
            }
            db.close();
            return gameDuration;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The type is bound as its decimal string, so GAME_TYPE_PAY becomes "3"; the durations of all
     * matching games are summed.
     */
    public long getGameDurationByType(int gameType) {
        try {
            long gameDuration = 0;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery(
                        "select * from " + DURATION_TABLE_NAME + " where gameType =?",
                        new String[]{String.valueOf(gameType)});
                while (cursor.moveToNext()) {
                    gameDuration += cursor.getLong(cursor
                            .getColumnIndex("gameDuration"));
                }
                cursor.close();
            }
            db.close();
            return gameDuration;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True when any row has this gameId, whatever its gameType.
     */
    public boolean hasGameRecord(String gameId) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            boolean flag = false;
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery(
                        "select * from " + DURATION_TABLE_NAME
                                + " where gameId=?",
                        new String[]{gameId});
                flag = cursor.moveToNext();
                cursor.close();
            }
            db.close();
            return flag;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deleting first replaces any earlier rows for this gameId, of any type, so this path leaves
     * one row per game. Exceptions during the insert are swallowed, so the caller never learns
     * that an insert failed.
     */
    public void insertGameDuration(String gameId, long gameDuration, int gameType) {
        deleteGameDuration(gameId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (db.isOpen()) {
                db.execSQL(
                        "insert into " + DURATION_TABLE_NAME + "(gameId,gameType,gameDuration,userId) values(?,?,?,?)",
                        new Object[]{gameId, gameType, gameDuration, ""});
            }
            db.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Overwrites rather than adds: callers pass the already summed total, as
     * addOrUpdateGameDuration does. Every row with this gameId gets the new value.
     */
    public void updateGameDuration(String gameId, long gameDuration) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("gameDuration", gameDuration);
        try {
            db.update(DURATION_TABLE_NAME, values, "gameId=?",
                    new String[]{gameId});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes gameDuration as the new value, exactly like updateGameDuration, but lets exceptions
     * reach the caller.
     */
    public void addGameDuration(String gameId, long gameDuration) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("gameDuration", gameDuration);
        db.update(DURATION_TABLE_NAME, values, "gameId=?",
                new String[]{gameId});
    }

    /**
     * The type is passed as a string so it binds as a query argument; addOrUpdateGameDuration uses
     * the result to choose between update and insert.
     */
    public boolean hasGameRecord(String gameId, String gameType) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            boolean flag = false;
            if (db.isOpen()) {
                String sql = "select * from " + DURATION_TABLE_NAME + " where gameId=? and gameType=?";
                LetoTrace.d("rawQuery: " + sql);
                Cursor cursor = db.rawQuery(sql, new String[]{gameId, gameType});
                flag = cursor.moveToNext();
                cursor.close();
            }
            db.close();
            return flag;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
