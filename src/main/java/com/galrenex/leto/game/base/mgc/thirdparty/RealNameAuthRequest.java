package com.galrenex.leto.game.base.mgc.thirdparty;

/**
 * A real-name check handed to the host.
 */
public class RealNameAuthRequest {
}
