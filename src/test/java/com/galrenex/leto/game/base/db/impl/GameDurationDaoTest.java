/*
 * Checks that GameDurationDao keeps a running play-time total per game id and type in the app's
 * database, can sum it by game or by type, and deletes rows by game id.
 */
package com.galrenex.leto.game.base.db.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDurationDaoTest {

    @Test
    public void addsUpPerGameAndTypeAndDeletes() {
        GameDurationDao dao = GameDurationDao.getInstance(RuntimeEnvironment.getApplication());
        // The first call for "g1" creates its row, and the return value is the stored total after
        // adding, so it is 120 here and 150 after the next call.
        assertEquals(120, dao.addOrUpdateGameDuration("g1", 120, GameDurationDao.GAME_TYPE_MINIGAME));
        // the second call finds the row by its (text-bound) type and adds to it
        assertEquals(150, dao.addOrUpdateGameDuration("g1", 30, GameDurationDao.GAME_TYPE_MINIGAME));
        // "g2" is stored under the APK type so the per-type sums below stay apart: 120 + 30 = 150
        // for minigames and 10 for APKs.
        dao.addOrUpdateGameDuration("g2", 10, GameDurationDao.GAME_TYPE_APK);

        assertEquals(150, dao.getGameDuration("g1"));
        assertEquals(150, dao.getGameDurationByType(GameDurationDao.GAME_TYPE_MINIGAME));
        assertEquals(10, dao.getGameDurationByType(GameDurationDao.GAME_TYPE_APK));
        assertTrue(dao.hasGameRecord("g2"));

        // Deleting by game id must remove only that game's row, so "g1" is still found afterwards.
        dao.deleteGameDuration("g2");
        assertFalse(dao.hasGameRecord("g2"));
        assertTrue(dao.hasGameRecord("g1"));
    }
}
