/*
 * Null-safe emptiness check for any CharSequence; whitespace counts as content.
 */
package com.priteza.baidu.utils;

public class TextUtils {

    public TextUtils(){}

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
