/*
 * A bottom-anchored, full-screen-width dialog with one action row whose label reflects the
 * caller's mic-connection state, set once when the dialog is built. Clicks on the row are
 * forwarded to a listener registered through setApplyLl, and the dialog itself takes no action.
 */
package com.pelbelia.live.agora.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelbelia.live.R;

/**
 * 申请上麦弹窗
 */
public class ApplyMicDialogFragment extends BGDialogBase {

    private Context mContext;
    private LinearLayout mApplyLl;
    private onApplyClick mOnApplyClick;
    private int mConnect;
    private TextView mApplyTv;

    public ApplyMicDialogFragment(Context context, int connect) {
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
        // The connect code is read only here, at construction: 2 shows the pending-request text, 3
        // shows the disconnect text, and any other value, such as 0 or 1, shows the apply text.
        if (mConnect == 2) {
            mApplyTv.setText("已申请上麦，请等待主播同意");
        } else if (mConnect == 3) {
            mApplyTv.setText("断开连接");
        } else {
            mApplyTv.setText("申请上麦");
        }
        // The listener is looked up at click time, so setApplyLl can be called after construction;
        // with no listener set, a tap does nothing.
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
