package com.galrenex.leto.game.base.mgc.thirdparty;

import android.content.Context;

/**
 * The host's coin minter, used instead of the server when MGCSharedModel.thirdpartyCoin is set: it
 * grants the coins and answers through the request's notifyMintageResult.
 */
public interface IMintage {
    /**
     * The host answers by calling request.notifyMintageResult, not by a return value.
     */
    void requestMintage(Context context, MintageRequest request);
}
