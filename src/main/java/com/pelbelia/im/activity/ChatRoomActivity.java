/*
 * Opens a one-to-one text chat with the user in the intent, and finishes at once if that user or
 * its id is missing. Messages reach the list three ways: the history loaded in main(), own texts
 * once the IM confirms they were sent, and pushes from ImMessageUtil filtered to this partner. All
 * three go through addMessage, which keeps text only and scrolls to the newest. The screen holds
 * ImMessageUtil's single one-to-one listener slot from main() until onDestroy.
 */
package com.pelbelia.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.R;
import com.pelbelia.im.adapter.ChatRoomAdapter;
import com.pelbelia.im.utils.ImMessageUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * One-to-one chat with a user through IM: the conversation's text messages, new ones as they
 * arrive, and a box to send a text.
 */
public class ChatRoomActivity extends AbsActivity implements ImMessageUtil.C2CMessageListener {

    private UserBean mToUser;
    private RecyclerView mRecyclerView;
    private EditText mChatEt;
    private ChatRoomAdapter mAdapter;

    /**
     * Only the user (an id and a nickname at least) matters to this plain chat; the callers' four
     * flags (following, two fixed ones, opened from the boss or bottle lists) change nothing here.
     */
    public static void forward(Context context, UserBean user, boolean following, boolean flag4, boolean flag5, boolean fromList) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // Read back in main() with getSerializableExtra under the same key.
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        super.main();
        mToUser = (UserBean) getIntent().getSerializableExtra("user");
        // Returns before the listener is registered; onDestroy's removal then changes nothing,
        // since it only clears a slot that holds this activity.
        if (mToUser == null || TextUtils.isEmpty(mToUser.getId())) {
            finish();
            return;
        }
        setTitle(mToUser.getUserNiceName());
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatRoomAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mChatEt = findViewById(R.id.chatEt);
        mChatEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.sendTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Setting the slot replaces any other chat screen's listener, so the last screen to run
        // main() receives the pushes.
        ImMessageUtil.getInstance().setC2CMessageListener(this);
        ImMessageUtil.getInstance().getC2CMessages(mToUser.getId(), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // ImMessageUtil already reversed the list to oldest first, so appending in order
                // keeps the chat chronological.
                for (V2TIMMessage msg : list) {
                    addMessage(msg);
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(desc);
            }
        });
    }

    private void send() {
        String text = mChatEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ImMessageUtil.getInstance().sendC2CTextMessage(mToUser.getId(), text, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                // Cleared only after the IM confirms the send, so on error the text stays in the
                // box for another try.
                mChatEt.setText("");
                addMessage(msg);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(desc);
            }
        });
    }

    @Override
    public void onC2CMessage(V2TIMMessage msg) {
        // For a one-to-one message getUserID is the other party, so messages from anyone but this
        // partner are dropped here.
        if (TextUtils.equals(msg.getUserID(), mToUser.getId())) {
            addMessage(msg);
        }
    }

    private void addMessage(V2TIMMessage msg) {
        // Images, sounds and custom messages are skipped silently, whichever of the three paths
        // delivered them.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return;
        }
        mAdapter.addData(msg);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        ImMessageUtil.getInstance().removeC2CMessageListener(this);
        super.onDestroy();
    }
}
