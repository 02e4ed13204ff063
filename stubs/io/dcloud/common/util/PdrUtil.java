// Stand-in for DCloud's string helper (io.dcloud.common.util.PdrUtil). dealString hands its argument back
// unchanged: the strings given to it stay as they are, nothing is decoded.
package io.dcloud.common.util;

import java.io.UnsupportedEncodingException;

public class PdrUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String dealString(String s) throws UnsupportedEncodingException {
        return s;
    }
}
