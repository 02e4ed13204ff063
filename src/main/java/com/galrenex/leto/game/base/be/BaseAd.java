package com.galrenex.leto.game.base.be;

/**
 * Base of every ad instance an ad slot can hold.
 */
public abstract class BaseAd {
}
