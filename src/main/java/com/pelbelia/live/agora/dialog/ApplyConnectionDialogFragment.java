/*
 * Shows a bottom sheet with one action row. Its label depends on the connection state passed at
 * construction, and tapping it hands that same state back to the caller. The state never changes
 * during the fragment's life, and the dialog neither updates it nor dismisses itself on tap; it is
 * kept in the arguments, so a dialog the system recreates shows the same row. The
 * caller decides what to do from the value it receives, for example disconnect when it gets 3.
 */
package com.pelbelia.live.agora.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;

public class ApplyConnectionDialogFragment extends AbsDialogFragment {


    private LinearLayout mApplyLl;
    private TextView mApplyTv;
    /**
     * Registered through setApplyLl; may stay null, and then tapping the row does nothing.
     */
    private onApplyClick mOnApplyClick;

    public void setApplyLl(onApplyClick onApplyClick) {
        mOnApplyClick = onApplyClick;
    }

    /**
     * Connection state read once in init to choose the label and passed back unchanged on tap.
     */
    private int mConnect;

    /**
     * Used when the system recreates the dialog; init reads the state from the arguments.
     */
    public ApplyConnectionDialogFragment() {
    }

    public ApplyConnectionDialogFragment(int connect) {
        mConnect = connect;
        Bundle bundle = new Bundle();
        bundle.putInt("connect", connect);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_live;
    }

    @Override
    public void init() {
        super.init();
        mConnect = getArguments().getInt("connect");
        mApplyLl = findViewById(R.id.applyLl);
        mApplyTv = findViewById(R.id.applyTv);

        // 2 shows the waiting-for-host text and 3 shows disconnect. Any other value, for example 0
        // or 1, falls through to the apply prompt.
        if (mConnect == 2) {
            mApplyTv.setText("已申请连线，请等待主播同意");
        } else if (mConnect == 3) {
            mApplyTv.setText("断开连接");
        } else {
            mApplyTv.setText("申请连线");
        }

        mApplyLl.setOnClickListener(v -> {
            if (mOnApplyClick != null) {
                // Sends the constructor's state rather than a fixed action, so the caller can
                // choose between applying and disconnecting.
                mOnApplyClick.onApplyClick(mConnect);
            }
        });
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Pins the window full width at the bottom with height wrapped to content, sliding in from
        // below.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        // Lets a tap outside or the back key close the sheet.
        return true;
    }

    public interface onApplyClick {
        void onApplyClick(int connect);
    }


}
