/*
 * Shows a share sheet pinned to the bottom of the screen, with its layout, style and view ids
 * looked up by name through MResource. It reports back through ShareDialogListener: a chosen
 * platform (WeChat chat or moments), or a cancel from the close button, an outside touch or a back
 * press. One instance holds at most one dialog and its listener. show first dismisses any earlier
 * dialog, and dismiss clears the listener, so later events from an old dialog are ignored.
 */
package com.vallavan.lib.leto.api.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class ShareDialog {
    /**
     * The most recently shown dialog; it is kept after dismissal, so the next show can dismiss it
     * again.
     */
    private Dialog dialog;
    /**
     * Cleared by dismiss, which is why every callback site checks it for null.
     */
    private ShareDialogListener listener;

    public ShareDialog() {

    }

    public Dialog show(Context context, ShareDialogListener listener) {
        // Dismissing first closes a dialog left over from an earlier show; the new listener is
        // stored only afterwards, because dismiss sets listener to null.
        dismiss();
        this.listener = listener;

        // Inflated with no parent, so its root layout params come only from the dialog window it
        // is later set into.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_share_dialog_platform"), null);
        // 创建自定义样式dialog
        dialog = new Dialog(context, MResource.getIdByName(context,"R.style.leto_custom_dialog"));
        // 设置布局
        dialog.setContentView(view);
        // 设置点击外部可消失
        dialog.setCanceledOnTouchOutside(true);
        // Fires on an outside touch or a back press. Dialog.dismiss does not trigger it, so the
        // close button's own cancel call is not reported twice.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (ShareDialog.this.listener != null) {
                    ShareDialog.this.listener.cancel();
                }
            }
        });
        // 设置dialog的位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);//底部
        // The window is widened to the full device width and, via the gravity above, pinned to the
        // bottom.
        lp.width = BaseAppUtil.getDeviceWidth(context);//宽度
        LinearLayout linearLayoutClose = view.findViewById(MResource.getIdByName(context, "R.id.leto_ll_close"));
        linearLayoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss runs, because dismiss nulls the listener;
                // swapping the order would lose the callback.
                if (ShareDialog.this.listener != null) {
                    ShareDialog.this.listener.cancel();
                }
                dismiss();
            }
        });
        LinearLayout linearLayoutWechat = view.findViewById(MResource.getIdByName(context, "R.id.leto_ll_wechat"));
        LinearLayout linearLayoutMoments = view.findViewById(MResource.getIdByName(context, "R.id.leto_ll_wechatmoments"));
        linearLayoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDialog.this.listener != null) {
                    // Same order as the close button: report the selection, then dismiss, which
                    // also stops any later cancel from reaching this listener.
                    ShareDialog.this.listener.onPlatformSelected(SHARE_PLATFORM.WEIXIN);
                }
                dismiss();
            }
        });
        linearLayoutMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDialog.this.listener != null) {
                    ShareDialog.this.listener.onPlatformSelected(SHARE_PLATFORM.WEIXIN_CIRCLE);
                }
                dismiss();
            }
        });
        dialog.show();
        // The dialog is returned so the caller can check isShowing or cancel it from outside.
        return dialog;
    }
    
    /**
     * The listener is cleared only when a dialog exists, so calling this before any show leaves a
     * set listener untouched.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            listener = null;
        }
    }

    /**
     * After a button tap, the callback is followed by dismiss, so that tap path reports to the
     * listener at most once.
     */
    public interface ShareDialogListener {
        void onPlatformSelected(SHARE_PLATFORM platform);
        void cancel();
    }
}
