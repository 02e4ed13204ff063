package com.galrenex.leto.game.base.utils.notchtools.phone;

/**
 * 华为刘海屏管理器: Huawei's HwNotchSizeUtil and its manifest key android.notch_support, as in AndroidPNotchScreen
 *
 */
public class HuaweiNotchScreen extends AndroidPNotchScreen {
}
