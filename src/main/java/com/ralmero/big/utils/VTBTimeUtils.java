package com.ralmero.big.utils;

/** Time values used for file names and request salts. */
public class VTBTimeUtils {
    public static Long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
