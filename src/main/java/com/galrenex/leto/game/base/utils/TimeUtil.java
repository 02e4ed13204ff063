package com.galrenex.leto.game.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to a millisecond stamp; 0 when it does not parse. */
    public static long dateToStamp(String date) {
        if (date == null) {
            return 0;
        }
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whole days from today to the stamp's day (negative when past), as text. */
    public static String fromToday(long stamp) {
        long days = Math.round((startOfDay(stamp) - startOfDay(System.currentTimeMillis())) / (double) DAY_MILLIS);
        return String.valueOf(days);
    }

    public static boolean isSameDay(long time1, long time2) {
        return startOfDay(time1) == startOfDay(time2);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
