/*
 * A bottom-anchored, full-screen-width dialog with one action row whose label reflects the
 * caller's order-request state, fixed when the dialog is built. It reuses the same layout as the
 * mic dialog and forwards row clicks to a listener registered through setApplyLl, leaving the
 * response to the caller.
 */
package com.pelbelia.live.agora.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelbelia.live.R;

/**
 *申请点单弹窗
 */
public class ApplyOrderDialogFragment extends BGDialogBase {

    private Context mContext;
    private LinearLayout mApplyLl;
    private onApplyClick mOnApplyClick;
    private int mConnect;
    private TextView mApplyTv;

    public ApplyOrderDialogFragment(Context context, int connect) {
        super(context, R.style.accompany_dialog_anim);

        mContext = context;
        mConnect=connect;
        init();
    }

    private void init() {

        setContentView(R.layout.fragment_order_live);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.bottomToTopAnim2);
        setWidth(ScreenUtils.getScreenWidth());
        mApplyLl = findViewById(R.id.applyLl);
        mApplyTv = findViewById(R.id.applyTv);
        // The connect code is read only here: 2 shows the order-pending text, 3 shows the
        // disconnect text, and every other value shows the apply-for-order text.
        if (mConnect == 2) {
            mApplyTv.setText("已申请点单，请等待主播同意");
        } else if (mConnect == 3) {
            mApplyTv.setText("断开连接");
        } else {
            mApplyTv.setText("申请点单");
        }
        // The listener is checked at each tap, so a null listener makes the tap a no-op instead of
        // failing.
        mApplyLl.setOnClickListener(view -> {
            if (mOnApplyClick != null) {
                mOnApplyClick.onApplyClick();
            }

        });
    }

    public void setApplyLl(onApplyClick onApplyClick) {
        mOnApplyClick = onApplyClick;
    }

    public interface onApplyClick {
        public void onApplyClick();
    }
}
