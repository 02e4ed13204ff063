package com.galrenex.leto.game.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

/**
 * Tells the user the coins an ad task earned: a message, the coins and a button that closes it.
 */
public class CoinRewardDialog extends Dialog {
    private final TextView _messageView;
    private final TextView _coinView;

    public CoinRewardDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        _messageView = new TextView(context);
        _coinView = new TextView(context);
        _coinView.setTextSize(24);
        Button ok = new Button(context);
        ok.setText(MResource.getIdByName(context, "R.string.leto_mgc_coin_reward_ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(_messageView);
        layout.addView(_coinView);
        layout.addView(ok);
        setContentView(layout);
    }

    public void setCoin(int coin) {
        _coinView.setText("+" + coin);
    }

    public void setMessage(String message) {
        _messageView.setText(message);
    }
}
