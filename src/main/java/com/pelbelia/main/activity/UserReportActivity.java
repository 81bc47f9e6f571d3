/*
 * Lets the user cycle through fixed reasons by tapping, then sends the target id, the chosen
 * reason's text and the trimmed note to MainHttpUtil.setReport. The screen closes only after a
 * successful reply.
 */
package com.pelbelia.main.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * Reports a user or a room (extra "id": a uid, or a room id, which is its host's uid): a reason
 * picked by tapping, an optional note, then sent.
 */
public class UserReportActivity extends AbsActivity {

    /**
     * The text itself is sent as the reason, so these strings are what the server receives and
     * their order is the tap order.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告诈骗", "人身攻击", "其他"};

    /**
     * Starts at 0, so the first reason is shown and selected before any tap.
     */
    private int mReasonIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("举报");
        String toUid = getIntent().getStringExtra("id");
        TextView reasonTv = findViewById(R.id.reasonTv);
        EditText contentEt = findViewById(R.id.contentEt);
        reasonTv.setText("举报原因：" + REASONS[mReasonIndex]);
        reasonTv.setOnClickListener(v -> {
            // Wraps around: after the last reason (index 4) the next tap returns to index 0.
            mReasonIndex = (mReasonIndex + 1) % REASONS.length;
            reasonTv.setText("举报原因：" + REASONS[mReasonIndex]);
        });
        // The reason and note are read at tap time, so the latest pick is sent; the note may be
        // empty.
        findViewById(R.id.submitTv).setOnClickListener(v -> MainHttpUtil.setReport(toUid, REASONS[mReasonIndex],
                contentEt.getText().toString().trim(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        ToastUtil.show("举报成功，我们会尽快处理");
                        // Only reached on code 0; on an error the screen stays open with its input
                        // so the user can submit again.
                        finish();
                    }
                }));
    }
}
