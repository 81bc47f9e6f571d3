/*
 * Requests the game list once on start and writes one line per game into a single text view: the
 * name, the price in diamonds, and the unit from "method". A nonzero code shows the server message
 * in that view instead.
 */
package com.pelbelia.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * All skills (route /main/AllSkillActivity): the games orders can be placed for, with their price.
 */
public class AllSkillActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("全部技能");
        TextView contentTv = findViewById(R.id.contentTv);
        MainHttpUtil.getGameList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    contentTv.setText(msg);
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (String s : info) {
                    JSONObject game = JSON.parseObject(s);
                    // A missing field prints as "null", since getString gives null and
                    // StringBuilder appends it that way.
                    text.append(game.getString("name")).append("  ").append(game.getString("price")).append("钻石/").append(game.getString("method")).append("\n");
                }
                // trim drops the final newline, so an empty info leaves the view blank.
                contentTv.setText(text.toString().trim());
            }
        });
    }
}
