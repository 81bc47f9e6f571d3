/*
 * Base for dialog fragments that build a plain Dialog from a subclass's layout, style, cancel rule
 * and window setup. onCreateDialog sets mContext to the hosting activity and inflates the root
 * into mRootView. findViewById searches that root, so it works only after the dialog is created.
 * init() follows in onActivityCreated, once the content exists. A registered DissMissLisnter is
 * called after every dismissal.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog from getLayoutId() in getDialogStyle(), cancelable per canCancel(), its window set up
 * by setWindowAttributes; init() runs once the content exists. The dismiss listener is told on
 * dismiss.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;
    private DissMissLisnter mDissMissLisnter;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = requireActivity();
        // Inflated with no parent because the Dialog becomes its container; as a result the root's
        // own layout params from the XML are not applied.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // Set on the fragment rather than the dialog, because DialogFragment applies its own
        // cancelable flag to the dialog. Back press and outside touch both follow canCancel().
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void init() {
    }

    public void initData() {
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void show(FragmentManager manager) {
        // The simple class name serves as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    public void setDissMissLisnter(DissMissLisnter lisnter) {
        mDissMissLisnter = lisnter;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDissMissLisnter != null) {
            mDissMissLisnter.onDissMiss();
        }
    }

    public interface DissMissLisnter {
        void onDissMiss();
    }
}
