/* Stand-in for EasyFloat 2.x (not served here): sets up the floating window's view before it shows. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
