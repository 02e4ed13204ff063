/*
 * Builds a frameless confirmation dialog from a fixed layout with a title, a message, an OK button
 * and an optional cancel button. Both buttons and the back key report to one
 * DialogInterface.OnClickListener, with BUTTON_POSITIVE or BUTTON_NEGATIVE, before the dialog
 * closes. The setters change texts and visibility after construction. setPositiveListener and
 * setNegativeListener replace a button's built-in handler entirely. The window width is set to the
 * device width minus a fixed side margin.
 */
package com.galrenex.leto.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GeneralInfoDialog extends Dialog {

    private TextView _titleLabel;
    private TextView _msgLabel;
    private TextView _cancelButton;
    private TextView _okButton;
    private DialogInterface.OnClickListener _listener;

    public GeneralInfoDialog(Context context, String title, String msg) {
        this(context, title, msg, false, null);
    }

    public GeneralInfoDialog(Context context, String title, String msg, boolean isShowCancel) {
        this(context, title, msg, isShowCancel, null);
    }

    /**
     * Every other constructor delegates here; the listener may be null, in which case the buttons
     * only dismiss.
     */
    public GeneralInfoDialog(Context context, String title, String msg, boolean isShowCancel, DialogInterface.OnClickListener listener) {
        // The theme id is resolved by name through MResource rather than taken from R.style.
        super(context, MResource.getIdByName(context, "R.style.Leto_Dialog_NoFrame"));
        View view_issue = LayoutInflater.from(context).inflate(
                R.layout.leto_general_info_dialog, null);
        _listener = listener;
        _titleLabel = (TextView) view_issue.findViewById(R.id.leto_title);
        _msgLabel = (TextView) view_issue.findViewById(R.id.leto_msg);
        _cancelButton = (TextView) view_issue.findViewById(R.id.leto_cancel);
        _okButton = (TextView) view_issue.findViewById(R.id.leto_ok);
        _titleLabel.setText(title);

        _msgLabel.setText(msg);

        // Cancel stays hidden unless requested; setNegativeText can show it later.
        if (!isShowCancel) {
            _cancelButton.setVisibility(View.GONE);
        }

        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        _cancelButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {

            @Override
            public boolean onClicked() {
                if (_listener != null) {
                    _listener.onClick(GeneralInfoDialog.this,
                            DialogInterface.BUTTON_NEGATIVE);
                }

                GeneralInfoDialog.this.dismiss();
                return true;
            }

        });
        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {

            @Override
            public boolean onClicked() {
                if (_listener != null) {
                    _listener.onClick(GeneralInfoDialog.this,
                            DialogInterface.BUTTON_POSITIVE);
                }
                GeneralInfoDialog.this.dismiss();
                return true;
            }

        });


        this.setContentView(view_issue);
        // The window's attributes are read after setContentView, and only their width is changed
        // here.
        android.view.ViewGroup.LayoutParams p = getWindow().getAttributes();

        // Leaves a 27dp margin on each side; for example, if dip2px returns 81 on a 1080px-wide
        // device, width = 1080 - 162 = 918.
        int width = BaseAppUtil.getDeviceWidth(context) - 2 * DensityUtil.dip2px(context, 27f);
        p.width = width;
    }

    public GeneralInfoDialog(Context context) {
        this(context, "", "", false, null);
    }

    /**
     * The back key counts as a cancel: the listener gets BUTTON_NEGATIVE before the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (_listener != null) {
            _listener.onClick(
                    GeneralInfoDialog.this,
                    DialogInterface.BUTTON_NEGATIVE);
        }

        super.onBackPressed();
    }

    public void setMessage(String message) {
        _msgLabel.setText(message);
    }

    /**
     * Replaces the guarded handler set in the constructor, so this button no longer calls
     * _listener or dismisses by itself.
     */
    public void setNegativeListener(android.view.View.OnClickListener onClickListener) {
        _cancelButton.setOnClickListener(onClickListener);
    }

    public void setNegativeText(String text) {
        _cancelButton.setText(text);
        _cancelButton.setVisibility(View.VISIBLE);
    }

    public void setOkButtonText(String text) {
        // Button extends TextView, so both branches call the same setText; unlike setPositiveText,
        // this leaves visibility alone.
        if (_okButton instanceof Button) {
            Button button = (Button) _okButton;
            button.setText(text);
        } else if (_okButton instanceof TextView) {
            _okButton.setText(text);
        }
    }

    public void setPositiveListener(android.view.View.OnClickListener onClickListener) {
        _okButton.setOnClickListener(onClickListener);
    }

    public void setPositiveText(String text) {
        _okButton.setText(text);
        _okButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence), and it
     * fills the layout's title label rather than the window title.
     */
    public void setTitle(String title) {
        _titleLabel.setText(title);
    }

}
