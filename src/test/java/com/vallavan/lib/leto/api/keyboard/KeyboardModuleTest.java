/*
 * Drives the keyboard API of a game hosted by GameScript and checks the input bar found through
 * the leto_input id, covering its visibility, text, length cap and IME action, plus the events the
 * script receives. The steps depend on their order: showKeyboard must come before typing, the
 * confirm event is raised by the editor action, and hideKeyboard reports the value most recently
 * set by updateKeyboard.
 */
package com.vallavan.lib.leto.api.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.leto.api.GameScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardModuleTest {

    @Test
    public void theInputBarSendsInputConfirmAndCompleteToTheScript() throws Exception {
        GameScript game = new GameScript("1001");
        EditText input = game.activity.getWindow().getDecorView()
                .findViewById(MResource.getIdByName(game.activity, "R.id.leto_input"));
        // The bar is taken to be the EditText's direct parent, so the visibility checks assume the
        // input sits straight inside the bar view.
        View bar = (View) input.getParent();
        assertEquals(View.GONE, bar.getVisibility());

        game.call("showKeyboard", "{\"defaultValue\":\"ab\",\"maxLength\":4,\"confirmType\":\"send\"}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("ab", input.getText().toString());
        assertEquals(EditorInfo.IME_ACTION_SEND, input.getImeOptions());

        // Appending "cdef" to "ab" would make six characters. maxLength 4 cuts the text to "abcd",
        // and the input event carries that cut value rather than the typed one.
        input.append("cdef");
        assertEquals("abcd", input.getText().toString());
        assertEquals("abcd", game.lastEvent("onKeyboardInput").getString("value"));
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("abcd", game.lastEvent("onKeyboardConfirm").getString("value"));

        game.call("updateKeyboard", "{\"value\":\"xy\"}");
        assertEquals("xy", input.getText().toString());
        game.call("hideKeyboard", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("xy", game.lastEvent("onKeyboardComplete").getString("value"));

        game.call("showKeyboard", "{\"multiple\":true}");
        // With multiple set to true, the field becomes multi-line, which shows here as a limit of
        // four lines.
        assertEquals(4, input.getMaxLines());
    }
}
