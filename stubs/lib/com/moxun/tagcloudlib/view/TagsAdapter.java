/* Stand-in for TagCloudLib's TagsAdapter (not served here): supplies the tag views of a TagCloudView. */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    private Runnable mOnDataSetChanged;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (mOnDataSetChanged != null) {
            mOnDataSetChanged.run();
        }
    }

    void setOnDataSetChanged(Runnable listener) {
        mOnDataSetChanged = listener;
    }
}
