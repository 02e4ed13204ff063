package com.pelnefen.game.fcm;

import java.util.Calendar;

/**
 * Age checks on an ID number: the birth date is chars 6-13 (yyyyMMdd) of an 18-character ID, or
 * chars 6-11 (yyMMdd, 19yy) of a 15-digit ID; an ID of any other length is not adult.
 */
public class FcmUtils {
    public static final int ADULT_AGE = 18;

    public static boolean isAdult(String idcard) {
        String birth;
        if (idcard.length() == 18) {
            birth = idcard.substring(6, 14);
        } else if (idcard.length() == 15) {
            birth = "19" + idcard.substring(6, 12);
        } else {
            return false;
        }
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (today < month * 100 + day) {
            age--;
        }
        return age >= ADULT_AGE;
    }
}
