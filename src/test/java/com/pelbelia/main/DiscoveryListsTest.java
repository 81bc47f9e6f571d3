package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.main.activity.FindBossActivity;
import com.pelbelia.main.activity.FindBottleActivity;
import com.pelbelia.main.activity.FootActivity;
import com.pelbelia.main.activity.VisitActivity;

import org.junit.Test;

/** J15 visitors and footprints, J16 find a boss, J17 bottles. */
public class DiscoveryListsTest extends MainScreenTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String chatPartner() {
        Intent chat = nextStarted(null);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        return ((UserBean) chat.getSerializableExtra("user")).getId();
    }

    @Test
    public void visitorsAndFootprints() {
        View visitor = row(start(VisitActivity.class).findViewById(R.id.recyclerView), 0);
        assertEquals("大老板", text(visitor, R.id.tv_name));
        assertEquals("看过你3次", text(visitor, R.id.tv_visit_num));

        RecyclerView feet = start(FootActivity.class).findViewById(R.id.recyclerView);
        View foot = row(feet, 0);
        assertEquals("甜甜", text(foot, R.id.tv_name));
        assertEquals("你看过她的主页", text(foot, R.id.tv_foot_tip));
        assertEquals(2, feet.getAdapter().getItemCount());
    }

    @Test
    public void bossChatSpendsACountAndOpensChatOnlyOnSuccess() {
        View boss = row(start(FindBossActivity.class).findViewById(R.id.recyclerView), 0);
        assertEquals("大老板", text(boss, R.id.name));
        for (int left = 2; left >= 0; left--) {
            clickForToast(boss.findViewById(R.id.txt_liaotian), "剩余发现老板次数" + left + "次");
            assertEquals("10004", chatPartner());
        }
        clickForToast(boss.findViewById(R.id.txt_liaotian), "发现老板次数已用完");
        assertNull(nextStarted(null));
    }

    @Test
    public void bottleIsRevealedThenChatWithItsSender() {
        View bottle = row(start(FindBottleActivity.class).findViewById(R.id.recyclerView), 0);
        assertEquals("——来自北京的漂流瓶", text(bottle, R.id.txt_city));
        assertEquals(View.GONE, bottle.findViewById(R.id.btn_chat).getVisibility());
        bottle.findViewById(R.id.txt_bg).performClick();
        waitUntil(() -> bottle.findViewById(R.id.btn_chat).getVisibility() == View.VISIBLE);
        assertEquals("有没有人陪我聊聊天", text(bottle, R.id.txt_content));
        assertEquals(View.INVISIBLE, bottle.findViewById(R.id.txt_bg).getVisibility());
        bottle.findViewById(R.id.btn_chat).performClick();
        assertEquals("10004", chatPartner());
    }
}
