package com.galrenex.leto.game.base.mgc.thirdparty;

import android.content.Context;

/**
 * A request to the host to grant coin coins to the user for a game; type says what they are for.
 */
public abstract class MintageRequest {
    private final int type;
    private final String appId;
    private final int coin;

    /**
     * context is not kept; only type, appId and coin are stored.
     */
    public MintageRequest(Context context, int type, String appId, int coin) {
        this.type = type;
        this.appId = appId;
        this.coin = coin;
    }

    public int getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * The host calls this with its MintageResult, and subclasses decide what follows.
     */
    public abstract void notifyMintageResult(MintageResult result);
}
