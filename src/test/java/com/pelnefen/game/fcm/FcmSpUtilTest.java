/*
 * Exercises FcmSpUtil's stored state: the anti-addiction config, the ID card record, the trial and
 * daily play-time counters, and the certification status. The card record is kept encrypted and
 * mirrored to a file on external storage. The second test covers how isRealNameVerify chooses
 * between the card record and the login's real-name status. setUp sets MGCSharedModel.private_key
 * before anything is encrypted. tearDown blanks the key and clears FcmSpUtil's preferences, so
 * stored values do not carry into the next test.
 */
package com.pelnefen.game.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.google.gson.Gson;
import com.pelnefen.game.fcm.model.FcmConfig;
import com.vallavan.lib.leto.Leto;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmSpUtilTest {
    /**
     * The memId here is what the real-name test compares against the saved user's mem_id.
     */
    private static final String CARD = "{\"idCard\":\"110101199003071233\",\"name\":\"Li\",\"memId\":\"10001\"}";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Leto.init(ctx);
        MGCSharedModel.private_key = "secret";
    }

    @After
    public void tearDown() {
        MGCSharedModel.private_key = "";
        // commit() writes synchronously, so the cleared preferences are in place before the next
        // test starts.
        FcmSpUtil._SP.edit().clear().commit();
    }

    @Test
    public void keepsConfigEncryptedCardPlayTimesAndStatus() throws Exception {
        FcmConfig config = new Gson().fromJson("{\"is_holiday\":1,\"start_time\":\"08:00\",\"end_time\":\"22:00\"}", FcmConfig.class);
        FcmSpUtil.saveFcmConfig(config);
        // start_time "08:00" becomes minutes after midnight: 8 × 60 = 480.
        assertEquals(480, FcmSpUtil.getFcmConfig().obtainStartTime());
        assertEquals(1, FcmSpUtil.getFcmConfig().is_holiday);

        FcmSpUtil.saveUserIdCardInfo(CARD);
        String stored = FcmSpUtil.getString("user_idcard");
        // The stored string must differ from the plaintext, so the card is encrypted before
        // saving; getUserIdCardInfo decrypts it back.
        assertNotEquals(CARD, stored);
        assertEquals(CARD, FcmSpUtil.getUserIdCardInfo());
        File shared = new File(Environment.getExternalStorageDirectory(), ".leto/enc_user_idcard");
        // The same ciphertext is written byte for byte to a file under .leto on external storage.
        assertEquals(stored, new String(Files.readAllBytes(shared.toPath()), "UTF-8"));

        // The counters may already hold time, so the test reads them first and checks only the
        // increases: 300 + 200 = 500 trial, and 700 today.
        long trial = FcmSpUtil.tryPlayTime();
        long today = FcmSpUtil.todayPlayTime();
        FcmSpUtil.tryPlayFor(300);
        FcmSpUtil.tryPlayFor(200);
        FcmSpUtil.todayPlayFor(700);
        assertEquals(trial + 500, FcmSpUtil.tryPlayTime());
        assertEquals(today + 700, FcmSpUtil.todayPlayTime());
        // With no status ever set, the status reads 1.
        assertEquals(1, FcmSpUtil.getCertifictionStatus());
        FcmSpUtil.setCertifictionStatus(2);
        assertEquals(2, FcmSpUtil.getCertifictionStatus());
    }

    @Test
    public void realNameVerifiedByMatchingCardElseByLoginStatus() {
        LoginResultBean user = new LoginResultBean();
        user.setMem_id("10001");
        user.setUser_token("token");
        LoginManager.saveLoginInfo(ctx, user);
        FcmSpUtil.saveUserIdCardInfo(CARD);
        // The card's memId 10001 equals the saved user's mem_id, so the user counts as verified.
        assertTrue(FcmSpUtil.isRealNameVerify(ctx));
        FcmSpUtil.saveUserIdCardInfo(CARD.replace("10001", "10002"));
        // A stored card for another member does not verify this user.
        assertFalse(FcmSpUtil.isRealNameVerify(ctx));

        FcmSpUtil.clearUserIdCardInfo();
        // With no card and realname_status unset the answer is false. Setting realname_status to 1
        // on the saved login makes it true.
        assertFalse(FcmSpUtil.isRealNameVerify(ctx));
        user.setRealname_status(1);
        LoginManager.saveLoginInfo(ctx, user);
        assertTrue(FcmSpUtil.isRealNameVerify(ctx));
    }
}
