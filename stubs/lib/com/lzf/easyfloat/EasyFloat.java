/* Stand-in for EasyFloat 2.x (not served here): only dismiss(), which closes the app-wide floating
 * window; this app opens none through the stand-in, so there is nothing to remove. */
package com.lzf.easyfloat;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static void dismiss() {
    }
}
