/*
 * Carries the fields of one statistic report. The constructor takes the channel and the user from
 * the context, and the caller sets the remaining fields one by one before passing the object to a
 * reporter. channel_id and mobile have getters but no setters, so they are fixed once the object
 * is built.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

/**
 * One statistic event about a game (a pay-funnel step or a game-centre click). The channel and the
 * user are taken from the context.
 */
public class GameReportInfo {
    private String channel_id;
    private String mobile;
    private String game_id;
    /**
     * Amount is kept as text, not a number, so it is sent exactly as the caller wrote it.
     */
    private String amount;
    /**
     * The event code. It stays 0 until setAction is called.
     */
    private int action;
    private int compact;
    private int compact_id;
    private int position;
    private int module_type;
    private String module_name;
    /**
     * Null by default. PayReportHelper.buildReportParams sends it only when non-empty, so the
     * "ckey" parameter is left out unless this is set.
     */
    private String ckey;

    public GameReportInfo(Context context) {
        // BaseAppUtil gives "0" when the manifest has no channel meta-data, so this is never null.
        channel_id = BaseAppUtil.getChannelID(context);
        // The logged-in user's id. An empty value means the "mobile" parameter is left out of
        // reports.
        mobile = LoginManager.getUserId(context);
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }
}
