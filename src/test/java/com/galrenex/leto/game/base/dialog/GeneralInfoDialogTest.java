/*
 * Shows a GeneralInfoDialog over a Robolectric activity and checks that the title and message
 * reach their text views, that the OK and cancel buttons each dismiss the dialog, and that the
 * click listener receives the positive and then the negative button code.
 */
package com.galrenex.leto.game.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galrenex.leto.game.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralInfoDialogTest {

    /**
     * Shared by every dialog shown in the test, so it records the button codes of all clicks in
     * the order they happened.
     */
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Each call builds and shows a new dialog, because a dismissed one is not reused; its listener
     * appends the button code it receives to clicks.
     */
    private GeneralInfoDialog show(Activity activity) {
        GeneralInfoDialog dialog = new GeneralInfoDialog(activity, "Title", "Message", true,
                (d, which) -> clicks.add(which));
        dialog.show();
        return dialog;
    }

    @Test
    public void showsTextAndButtonsReportThenDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralInfoDialog dialog = show(activity);
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.leto_title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.leto_msg)).getText().toString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.leto_ok).performClick();
        assertFalse(dialog.isShowing());

        // A second dialog is needed because the first was dismissed by the OK click.
        dialog = show(activity);
        dialog.findViewById(R.id.leto_cancel).performClick();
        assertFalse(dialog.isShowing());
        // One entry per click proves each button calls the listener exactly once, OK with
        // BUTTON_POSITIVE and cancel with BUTTON_NEGATIVE.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }
}
