/*
 * Tests the overlay buttons that scripts create. Each create call adds a WXButton to the
 * activity's content view, tagged with its buttonId, and the matching _hide, _show and _destroy
 * calls find the button by that id. A tap reports onWXButtonTap with the id, and a tap on the
 * user-info button also carries the signed-in user's info, which needs login to have run first.
 */
package com.vallavan.lib.leto.api.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.widget.WXButton;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayButtonsTest {
    /**
     * A format string whose %d receives the buttonId, so every button made in the loop has its own
     * id but the same "Go" text and the same frame.
     */
    private static final String STYLE = "{\"buttonId\":%d,\"type\":\"text\",\"text\":\"Go\","
            + "\"style\":{\"left\":10,\"top\":20,\"width\":80,\"height\":30,\"backgroundColor\":\"#1aad19\"}}";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void buttonsAreCreatedHiddenShownTappedAndDestroyedByButtonId() throws Exception {
        GameScript game = new GameScript("1001");
        // Each row pairs a create API with the prefix used to build its _hide, _show and _destroy
        // call names.
        String[][] apis = {{"createFeedbackButton", "FeedbackButton"}, {"createOpenSettingButton", "OpenSettingButton"},
                {"createGameClubButton", "GameClubButton"}};
        int buttonId = 1;
        for (String[] api : apis) {
            String id = "{\"buttonId\":" + buttonId + "}";
            assertEquals(0, game.call(api[0], String.format(STYLE, buttonId)).getInt("status"));
            WXButton button = button(game, buttonId);
            assertEquals("Go", button.getText().toString());
            game.call(api[1] + "_hide", id);
            // Hiding uses INVISIBLE rather than GONE, so the button keeps its place in the layout.
            assertEquals(View.INVISIBLE, button.getVisibility());
            game.call(api[1] + "_show", id);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals(buttonId, game.lastEvent("onWXButtonTap").getInt("buttonId"));
            assertEquals(0, game.call(api[1] + "_destroy", id).getInt("status"));
            // After destroy, the lookup finds no child with that tag, which shows the view has
            // been removed from the content view.
            assertNull(button(game, buttonId));
            // The three button kinds get ids 1, 2 and 3 in turn.
            buttonId++;
        }
    }

    @Test
    public void userInfoButtonTapCarriesTheUserInfo() throws Exception {
        // The user is signed in before the game is built, so login has a user, and that user's
        // nickname "Lin" later shows up in the tap event.
        GameScript.signIn("u7", "Lin");
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("login", "{}").getInt("status"));
        game.call("createUserInfoButton", String.format(STYLE, 7));
        button(game, 7).performClick();
        // The tap event is awaited instead of being read straight after the click.
        Wait.until(() -> event(game) != null);
        JSONObject tap = event(game);
        assertEquals(7, tap.getInt("buttonId"));
        assertEquals("Lin", tap.getJSONObject("userInfo").getString("nickName"));
    }

    /**
     * Wraps the checked exception from lastEvent in an AssertionError so the method can be used
     * inside the Wait lambda.
     */
    private static JSONObject event(GameScript game) {
        try {
            return game.lastEvent("onWXButtonTap");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans only the direct children of android.R.id.content and returns the first WXButton whose
     * tag equals the boxed id, or null. Because the comparison is Integer.equals, a tag stored as
     * a Long or a String with the same number does not match.
     */
    private static WXButton button(GameScript game, int buttonId) {
        ViewGroup content = game.activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof WXButton && Integer.valueOf(buttonId).equals(child.getTag())) {
                return (WXButton) child;
            }
        }
        return null;
    }
}
