package com.pelnefen.game.fcm;

/**
 * Clock times as minutes since midnight. Takes "HHmmss", "HHmm", "HH:mm" or "HH:mm:ss"; seconds
 * are dropped.
 */
public class TimeUtils {

    public static int parseTime(String time) {
        String digits = time.replace(":", "");
        int hours = Integer.parseInt(digits.substring(0, 2));
        int minutes = Integer.parseInt(digits.substring(2, 4));
        return hours * 60 + minutes;
    }
}
