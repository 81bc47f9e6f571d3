/* Stand-in for AndroidPicker 1.x OptionPicker (not served here): a bottom dialog with one wheel of the
 * given items and cancel / confirm; confirm reports the chosen index and item. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Offers only the constructor, setOnOptionPickListener and show(), unlike the library's
 * OptionPicker, which also has setters such as setSelectedItem and setTextSize.
 */
public class OptionPicker {

    private final Activity mActivity;
    private final String[] mItems;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mActivity);
        Button cancel = new Button(mActivity);
        cancel.setText("取消");
        Button confirm = new Button(mActivity);
        confirm.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker wheel = new NumberPicker(mActivity);
        if (mItems.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(mItems.length - 1);
            wheel.setDisplayedValues(mItems);
        }
        wheel.setWrapSelectorWheel(false);
        root.addView(bar);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            int index = wheel.getValue();
            if (mListener != null && index < mItems.length) {
                mListener.onOptionPicked(index, mItems[index]);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
