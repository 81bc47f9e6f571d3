/*
 * Loads the home page of the user named by the "uid" extra through MainHttpUtil.getUserHome and
 * fills the views from info[0]. Text fields that are absent show as empty through text().
 */
package com.pelbelia.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * A user's home page (extra "uid"): avatar, nickname, id, sex and age, city, fans and signature.
 */
public class UserHomeActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("个人主页");
        // The extra is passed as read, with no check on this side.
        MainHttpUtil.getUserHome(getIntent().getStringExtra("uid"), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a failed or empty reply only the server message is shown; the views keep
                // their layout content.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject user = JSON.parseObject(info[0]);
                ImgLoader.displayAvatar(mContext, user.getString("avatar"), findViewById(R.id.avatarIv));
                ((TextView) findViewById(R.id.nameTv)).setText(text(user, "user_nickname"));
                // Only sex 2 reads as female; any other value, including an absent one (which
                // getIntValue turns into 0), reads as male. Id "42", sex 2, age "20", city "X",
                // fans 5 give "ID:42  女 20岁  X  粉丝 5".
                String sex = user.getIntValue("sex") == 2 ? "女" : "男";
                ((TextView) findViewById(R.id.infoTv)).setText("ID:" + text(user, "id") + "  " + sex + " " + text(user, "age")
                        + "岁  " + text(user, "city") + "  粉丝 " + user.getIntValue("fans"));
                ((TextView) findViewById(R.id.signatureTv)).setText(text(user, "signature"));
            }
        });
    }

    /**
     * Returns "" for an absent key so the concatenations above never print "null".
     */
    private static String text(JSONObject obj, String key) {
        String value = obj.getString(key);
        return value == null ? "" : value;
    }
}
