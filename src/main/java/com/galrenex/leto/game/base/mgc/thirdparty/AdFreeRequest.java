package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * A request to the host to turn ads off for the user.
 */
public class AdFreeRequest {
}
