package com.galrenex.leto.game.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database: the last logins (UserLoginDao) and the play time per game
 * (GameDurationDao). gameType has INTEGER affinity, so the DAO's text bind arguments match it.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "leto_sdk.db";
    /**
     * Raising this runs onUpgrade, which drops both tables and loses every stored login and play
     * time.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table userlogin(username TEXT, password TEXT, mobile TEXT)");
        // The column order here is the one an insert without column names has to follow.
        db.execSQL("create table gameduration(gameId TEXT, gameType INTEGER, gameDuration INTEGER, userId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists userlogin");
        db.execSQL("drop table if exists gameduration");
        onCreate(db);
    }
}
