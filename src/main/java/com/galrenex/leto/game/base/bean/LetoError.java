package com.galrenex.leto.game.base.bean;

/**
 * Error codes the SDK itself gives (server errors keep the server's code).
 */
public class LetoError {
    /**
     * These are strings so they share one type with the server codes that are passed on unchanged.
     */
    public static final String UNKNOW_EXCEPTION = "-1";
    public static final String NO_DATA = "-2";
    public static final String DATA_PARSE_ERROR = "-3";
    public static final String MGC_COIN_LIMIT = "1201";
}
