/*
 * Checks LetoSpUtil's stored values: today's ARPU is kept separately for each saved third-party
 * user, today's play time adds up across calls, and the third-party toast flag can be switched
 * off.
 */
package com.galrenex.leto.game.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galrenex.leto.game.base.bean.ThirdUser;
import com.vallavan.lib.leto.Leto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetoSpUtilTest {

    @After
    public void tearDown() {
        // Clears the shared preferences so stored users and totals do not carry over into other
        // tests.
        LetoSpUtil.sharedPrefs.edit().clear().commit();
    }

    @Test
    public void keepsArpuPerUserPlayTimeAndToastFlag() {
        Leto.init(RuntimeEnvironment.getApplication());
        ThirdUser alice = new ThirdUser();
        alice.setGuid("sp-alice");
        LetoSpUtil.saveThirdUser(alice);
        // 2500 + 500 = 3000 is added for alice, and the total reads back as 3.0.
        LetoSpUtil.addArpu(2500);
        LetoSpUtil.addArpu(500);
        assertEquals(3f, LetoSpUtil.getTodayArpu(), 0f);

        ThirdUser bob = new ThirdUser();
        bob.setMobile("sp-139");
        // Bob, saved with only a mobile number, becomes the current user, and his ARPU starts at 0
        // because alice's total is not shared with him.
        LetoSpUtil.saveThirdUser(bob);
        assertEquals(0f, LetoSpUtil.getTodayArpu(), 0f);

        // The play time is measured against the value already stored, so only the 30 + 45 = 75
        // added here is checked.
        long before = LetoSpUtil.todayPlayTime();
        LetoSpUtil.addTodayPlayTime(30);
        LetoSpUtil.addTodayPlayTime(45);
        assertEquals(before + 75, LetoSpUtil.todayPlayTime());

        LetoSpUtil.setThirdPartyShowToast(false);
        assertFalse(LetoSpUtil.isThirdPartyShowToast());
    }
}
