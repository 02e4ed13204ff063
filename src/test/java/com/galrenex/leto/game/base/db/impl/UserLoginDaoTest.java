/*
 * Checks that UserLoginDao stores one login row per username and that getLastUser returns the most
 * recently inserted login, falling back to the next most recent after deletes and to null when
 * none are left.
 */
package com.galrenex.leto.game.base.db.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;

import com.galrenex.leto.game.base.bean.UserInfo;
import com.galrenex.leto.game.base.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserLoginDaoTest {

    @Test
    public void keepsOneRowPerUserAndReturnsTheLastLogin() {
        Context ctx = RuntimeEnvironment.getApplication();
        UserLoginDao dao = UserLoginDao.getInstance(ctx);
        dao.insertUserLogin("alice", "pw1", "138");
        dao.insertUserLogin("bob", "pw2", "139");
        // Alice logs in again with a new password and mobile, which should both update her row and
        // make her the latest login ahead of bob.
        dao.insertUserLogin("alice", "pw3", "137");

        // The row comes back as a UserInfo with username, password and mobile all taken from
        // alice's second call, not her first.
        UserInfo last = dao.getLastUser();
        assertEquals("alice", last.username);
        assertEquals("pw3", last.password);
        assertEquals("137", last.mobile);
        // alice's first login was replaced, not kept beside the new one
        assertEquals(2, DatabaseUtils.queryNumEntries(new DBHelper(ctx, null).getReadableDatabase(), "userlogin"));

        // With alice gone, bob's row is the most recent one left; once he is deleted too, the
        // empty table gives null rather than an empty UserInfo.
        dao.deleteUserLogin("alice");
        assertEquals("bob", dao.getLastUser().username);
        dao.deleteUserLogin("bob");
        assertNull(dao.getLastUser());
    }
}
