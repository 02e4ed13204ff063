/*
 * Payment result callback: onPaymentSuccess or onFail, each taking a package string first.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoApkPayListener {
    public void onPaymentSuccess(String pkg, String packageName);
    public void onFail(String pkg, String msg);
}
