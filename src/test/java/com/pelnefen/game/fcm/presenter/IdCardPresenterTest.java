/*
 * Drives IdCardPresenter's real-name flow against the test server. submitRealName must refuse
 * minors before any request. An adult ID must reach the server and update the saved login.
 * queryCertification must report certified only after the server holds an ID for the user. The
 * @Before method creates a server user, issues its token and saves it as the login, so each
 * request is made as that user; tearDown removes the stored card record. The shared listener turns
 * each callback into a string in events, which the asserts compare in order.
 */
package com.pelnefen.game.fcm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.RealNameHelper;
import com.pelnefen.game.fcm.listener.CertificationListener;
import com.pelnefen.game.fcm.listener.OnIdCardListener;
import com.pelnefen.game.fcm.model.Certification;
import com.pelnefen.game.fcm.model.IdCard;
import com.vallavan.lib.leto.Leto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdCardPresenterTest {
    /**
     * The tests assert that this ID yields birthday 1990-03-07 and is_adult 1, while MINOR_ID is
     * refused.
     */
    private static final String ADULT_ID = "110101199003071233";
    private static final String MINOR_ID = "110101201506121239";

    @Rule
    public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private final CertificationListener listener = new CertificationListener() {
        public void onError(String error, String msg) {
            events.add("error " + error + " " + msg);
        }

        public void onStart() {
            events.add("start");
        }

        public void onIdCardVerified(IdCard card) {
            events.add("verified " + card.getBirthday() + " adult " + card.getIs_adult());
        }

        public void onCertified(Certification c) {
            events.add("certified");
        }

        public void onCertificationFailed(Certification c) {
            // c may be null here, so is_have_idcard is read only when c is present.
            events.add("failed " + (c == null ? null : c.is_have_idcard));
        }
    };

    @Before
    public void signIn() {
        Leto.init(ctx);
        JsonObject user = server.server().newUser("guest1");
        server.server().issueToken(user);
        // The server's user JSON is mapped straight onto LoginResultBean and saved after its token
        // is issued.
        LoginManager.saveLoginInfo(ctx, new Gson().fromJson(user, LoginResultBean.class));
    }

    @After
    public void tearDown() {
        FcmSpUtil.clearUserIdCardInfo();
    }

    @Test
    public void adultIdUpdatesLoginAndMinorIsRefused() {
        // a minor's ID, the same cut short, and no ID at all
        for (String id : new String[]{MINOR_ID, MINOR_ID.substring(0, 17), ""}) {
            // Each of the three IDs gets the same refusal through onError with code -1, and none
            // of them starts onStart.
            new IdCardPresenter().submitRealName(ctx, "Li", id, listener);
        }
        assertEquals(Collections.nCopies(3, "error -1 按照平台要求，未成年人被禁止玩游戏"), events);
        // No checkRealName request reached the server, so every refusal was decided before any
        // network call.
        assertTrue(server.server().received("checkRealName").isEmpty());

        events.clear();
        new IdCardPresenter().submitRealName(ctx, "Li", ADULT_ID, listener);
        // The adult path is asynchronous and ends after onStart and onIdCardVerified, the two
        // events awaited here.
        Wait.until(() -> events.size() == 2);
        assertEquals(List.of("start", "verified 1990-03-07 adult 1"), events);
        LoginResultBean login = LoginManager.getUserLoginInfo(ctx);
        // After verification the saved login has is_adult and realname_status set to 1, which
        // isRealNameVerify then accepts.
        assertEquals(1, login.getIs_adult());
        assertEquals(1, login.getRealname_status());
        assertTrue(FcmSpUtil.isRealNameVerify(ctx));
    }

    @Test
    public void certifiedOnlyOnceTheServerHasAnId() {
        // Before any ID is registered, the query ends in onCertificationFailed with is_have_idcard
        // 0.
        new IdCardPresenter().queryCertification(ctx, null, listener);
        Wait.until(() -> events.size() == 2);
        assertEquals(List.of("start", "failed 0"), events);

        final IdCard[] card = new IdCard[1];
        // RealNameHelper.checkIdCard registers the ID outside the presenter. Its onFail is empty,
        // so a failure would surface as the wait below timing out.
        RealNameHelper.checkIdCard(ctx, "Li", ADULT_ID, new OnIdCardListener() {
            public void onSuccess(IdCard idCard) {
                card[0] = idCard;
            }

            public void onFail(String errorNo, String strMsg) {
            }
        });
        Wait.until(() -> card[0] != null);
        assertEquals(1, card[0].getIs_adult());
        // checkIdCard also writes the card's birthday into the saved login.
        assertEquals("1990-03-07", LoginManager.getUserLoginInfo(ctx).getBirthday());

        events.clear();
        new IdCardPresenter().queryCertification(ctx, null, listener);
        Wait.until(() -> events.size() == 2);
        // The same query as before now ends in onCertified.
        assertEquals(List.of("start", "certified"), events);
    }

    @Test
    public void idFormatNeedsTheCheckDigitFor18Characters() {
        IdCardPresenter presenter = new IdCardPresenter();
        // An 18-character ID passes only with a matching final check digit: ADULT_ID with its last
        // 3 changed to 4 fails. The 15-character form, which has no check digit, passes.
        assertTrue(presenter.isValidIdCard(ADULT_ID));
        assertTrue(presenter.isValidIdCard("110101900307123"));
        assertFalse(presenter.isValidIdCard("110101199003071234"));
    }
}
