/*
 * Enumerates payment statistic events, each holding a fixed integer code that getValue returns;
 * UNSET_0 holds zero.
 */
package com.galrenex.leto.game.base.statistic;

public enum LetoPayEvent {

    UNSET_0(0),
    LETO_CALL_PAY(1),
    LETO_PAYMENT_SHOW(2),
    LETO_PAYMENT_SUCCESS(3),
    LETO_PAYMENT_FAIL(4);
    final int nativeInt;

    LetoPayEvent(int i) {
        nativeInt = i;
    }

    public int getValue() {
        return nativeInt;
    }

}
