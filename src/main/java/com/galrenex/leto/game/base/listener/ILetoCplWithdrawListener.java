/*
 * Result callback: onWithDraw with no arguments, or onFail with a package and message.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoCplWithdrawListener {
    public void onWithDraw();
    public void onFail(String pkg, String msg);
}
