package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * A request to the host to confirm turning ads off.
 */
public class AdFreeConfirmRequest {
}
