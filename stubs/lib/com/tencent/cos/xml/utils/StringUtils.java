/* Stand-in for the Tencent COS SDK's StringUtils (not served here): only isEmpty. */
package com.tencent.cos.xml.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
