/*
 * Compares strings with nulls allowed, treating two nulls as equal.
 */
package com.pelbelia.common.utils;

public class StringUtil {

    /**
     * Null-safe equality.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
