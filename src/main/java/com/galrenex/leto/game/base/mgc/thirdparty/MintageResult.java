package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * The host's answer to a MintageRequest: error code 0 and the coins granted on success.
 */
public class MintageResult {
    private final int errCode;
    private final int coin;

    /**
     * errCode 0 means success, and coin is then the amount granted.
     */
    public MintageResult(int errCode, int coin) {
        this.errCode = errCode;
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getCoin() {
        return coin;
    }
}
