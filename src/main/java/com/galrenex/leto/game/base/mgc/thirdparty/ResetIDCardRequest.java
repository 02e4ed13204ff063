package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * A real-name check handed to the host's verifier; the host answers through
 * notifyResetIDCardResult.
 */
public abstract class ResetIDCardRequest {
    /**
     * Unset fields stay null and false. Set them before handing the request to
     * IResetIDCard.notify.
     */
    private String gameId;
    private boolean paySdk;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isPaySdk() {
        return paySdk;
    }

    public void setPaySdk(boolean paySdk) {
        this.paySdk = paySdk;
    }

    public abstract void notifyResetIDCardResult(ResetIDCardResult result);
}
