package com.galrenex.leto.game.base.utils.notchtools.core;

/**
 * 劉海屏虛擬類
 */
public abstract class AbstractNotchScreen implements NotchScreen {
}
