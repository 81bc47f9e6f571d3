/*
 * Static helpers build plain Dialogs on the R.style.dialog theme, each inflating its own layout.
 * Their click listeners dismiss the dialog before notifying the caller. The string-array sheet and
 * the picker are shown immediately, while loadingDialog and Builder.build return a dialog the
 * caller must show. Builder keeps its settings in fields and applies them only in build(), so
 * setters called afterwards do not change an already built dialog.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbelia.common.R;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * The shared dialogs: a loading spinner, a two-button confirm dialog (Builder), a bottom sheet of
 * string resources and a one-column option picker.
 */
public class DialogUitl {

    /**
     * A loading spinner, not yet shown.
     */
    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // Back still cancels it; only outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showStringArrayDialog(Context context, Integer[] array, StringArrayDialogCallback callback) {
        showStringArrayDialog(context, array, true, callback);
    }

    /**
     * A bottom sheet with one row per string resource and a cancel row; a tap dismisses it and
     * reports the row's text and resource id.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, boolean cancelable, final StringArrayDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_string_array, null);
        LinearLayout container = root.findViewById(R.id.container);
        // Rows follow the array order, and each row's resource id is passed back as the tag, so
        // callers can switch on it.
        for (final Integer res : array) {
            // Inflated with the container as parent but not attached, so the row gets layout
            // params suited to the container; addView attaches it afterwards.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_string_array, container, false);
            // setText(int) resolves the string resource; the click handler later reads the
            // displayed text back.
            item.setText(res);
            item.setOnClickListener(v -> {
                // The sheet is closed before onItemClick runs, so the callback sees it already
                // dismissed.
                dialog.dismiss();
                callback.onItemClick(item.getText().toString(), res);
            });
            container.addView(item);
        }
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        // cancelable governs both Back and outside touch; the cancel row dismisses the sheet
        // either way.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        // The window is styled after setContentView so that it slides up from the bottom at full
        // width and content height.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * A one-column wheel of items.
     */
    public static void showXinZuoDialog(Activity activity, String[] items, OptionPicker.OnOptionPickListener listener) {
        // The chosen item comes back only through the library listener; nothing else is configured
        // on the picker.
        OptionPicker picker = new OptionPicker(activity, items);
        picker.setOnOptionPickListener(listener);
        picker.show();
    }

    public interface StringArrayDialogCallback {
        /**
         * tag is the string resource id of the tapped row, not its position.
         */
        void onItemClick(String text, int tag);
    }

    public interface SimpleCallback2 {
        /**
         * content is the message text set on the Builder, not user input.
         */
        void onConfirmClick(Dialog dialog, String content);

        void onCancelClick();
    }

    /**
     * A confirm dialog with a title, a message and cancel/confirm buttons; either button
     * dismisses it before the callback runs. Colours are resource ids.
     */
    public static class Builder {

        private final Context mContext;
        private String mTitle;
        private String mContent;
        /**
         * Defaults to false: without setCancelable(true), neither Back nor an outside touch closes
         * the dialog.
         */
        private boolean mCancelable;
        /**
         * Defaults to false, in which case build() clears the dim flag.
         */
        private boolean mBackgroundDimEnabled;
        /**
         * Colour resource ids; 0 keeps the layout's own colour.
         */
        private int mCancelColor;
        private int mConfirmColor;
        /**
         * Defaults to false, so the title stays hidden unless showTitle(true) is called.
         */
        private boolean mShowTitle;
        /**
         * null keeps the layout's own button text.
         */
        private String mCancelString;
        private String mConfrimString;
        private SimpleCallback2 mClickCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setBackgroundDimEnabled(boolean backgroundDimEnabled) {
            mBackgroundDimEnabled = backgroundDimEnabled;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            mCancelColor = cancelColor;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            mConfirmColor = confirmColor;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            mShowTitle = showTitle;
            return this;
        }

        public Builder setCancelString(String cancelString) {
            mCancelString = cancelString;
            return this;
        }

        public Builder setConfrimString(String confrimString) {
            mConfrimString = confrimString;
            return this;
        }

        public Builder setClickCallback(SimpleCallback2 clickCallback) {
            mClickCallback = clickCallback;
            return this;
        }

        public Dialog build() {
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(R.layout.dialog_simple_tip);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            if (!mBackgroundDimEnabled) {
                // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed; with dimming
                // enabled, the theme's dim applies.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            TextView title = dialog.findViewById(R.id.title);
            title.setText(mTitle);
            title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
            ((TextView) dialog.findViewById(R.id.content)).setText(mContent);
            setButton(dialog.findViewById(R.id.btn_cancel), mCancelString, mCancelColor);
            setButton(dialog.findViewById(R.id.btn_confirm), mConfrimString, mConfirmColor);
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                if (mClickCallback != null) {
                    mClickCallback.onCancelClick();
                }
            });
            dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                dialog.dismiss();
                if (mClickCallback != null) {
                    // The already dismissed dialog is passed along with mContent.
                    mClickCallback.onConfirmClick(dialog, mContent);
                }
            });
            return dialog;
        }

        private void setButton(TextView button, String text, int colorRes) {
            if (text != null) {
                button.setText(text);
            }
            if (colorRes != 0) {
                button.setTextColor(ContextCompat.getColor(mContext, colorRes));
            }
        }
    }
}
