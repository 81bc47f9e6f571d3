/*
 * Reads a keyword, sends it to MainHttpUtil.searchUser when the search button is tapped, and
 * rebuilds the result list from the reply. Each returned record becomes a plain TextView in
 * mResultLl, and tapping a row passes that record's id to RouteUtil.forwardUserHome.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * Finds users by nickname or id; a result opens that user's home page.
 */
public class SearchActivity extends AbsActivity {

    private EditText mKeywordEt;
    private LinearLayout mResultLl;

    /**
     * Adds no extras, because the screen reads nothing from its intent.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("搜索");
        mKeywordEt = findViewById(R.id.keywordEt);
        mResultLl = findViewById(R.id.resultLl);
        findViewById(R.id.searchTv).setOnClickListener(v -> search());
    }

    private void search() {
        // Trimming makes an all-space entry count as empty, so no request is sent for it.
        String keyword = mKeywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        MainHttpUtil.searchUser(keyword, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Cleared before the code is checked, so a failed or empty search leaves a blank
                // list instead of the previous search's rows.
                mResultLl.removeAllViews();
                if (code != 0 || info.length == 0) {
                    // A server error shows the server's message; a successful reply with no
                    // records shows a local "no user found" text.
                    ToastUtil.show(code != 0 ? msg : "没有找到相关用户");
                    return;
                }
                for (String s : info) {
                    JSONObject user = JSON.parseObject(s);
                    TextView userTv = new TextView(mContext);
                    // Only vertical padding of 12dp is set, so rows sit flush with the container's
                    // sides.
                    userTv.setPadding(0, DpUtil.dp2px(12), 0, DpUtil.dp2px(12));
                    // Nickname "Ann" and id "42" give "Ann  (ID:42)".
                    userTv.setText(user.getString("user_nickname") + "  (ID:" + user.getString("id") + ")");
                    // The lambda keeps this row's own parsed user, so each row opens its own id.
                    userTv.setOnClickListener(v -> RouteUtil.forwardUserHome(user.getString("id")));
                    mResultLl.addView(userTv);
                }
            }
        });
    }
}
