package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * The host's answer to a real-name check: errCode 0 is success, verify tells whether the user is
 * verified.
 */
public class ResetIDCardResult {
    private int errCode;
    private boolean verify;

    /**
     * errCode 0 with verify false means the check ran and the user is not verified.
     */
    public ResetIDCardResult(int errCode, boolean verify) {
        this.errCode = errCode;
        this.verify = verify;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean isVerify() {
        return verify;
    }
}
