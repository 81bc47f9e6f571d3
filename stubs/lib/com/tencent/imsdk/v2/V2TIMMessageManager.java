/* Stand-in for Tencent IM SDK v2 V2TIMMessageManager (not served here): creates and sends messages, keeps
 * each one-to-one conversation's history, and hands messages others send to the advanced listeners. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    private final List<V2TIMAdvancedMsgListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<V2TIMMessage>> mC2CHistory = new HashMap<>();
    private int mNextId;

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = newMessage();
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = newMessage();
        msg.customElem = new V2TIMCustomElem(data);
        return msg;
    }

    private V2TIMMessage newMessage() {
        V2TIMMessage msg = new V2TIMMessage();
        V2TIMManager.getInstance().fillSender(msg);
        return msg;
    }

    /**
     * Sends to `receiver` (one-to-one) or else to `groupID`. The message is delivered to the listeners
     * only if the logged-in user is its receiver or a member of the group and not its sender, so one's
     * own messages come back through the callback only.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            manager.fail(callback, 6014, "not logged in");
            return null;
        }
        boolean c2c = receiver != null && !receiver.isEmpty();
        if (!c2c && (groupID == null || groupID.isEmpty())) {
            manager.fail(callback, 6017, "no receiver and no group");
            return null;
        }
        manager.fillSender(message);
        message.msgID = String.valueOf(++mNextId);
        if (c2c) {
            message.receiver = receiver;
            message.groupID = null;
            history(message.sender, receiver).add(message);
        } else {
            message.receiver = null;
            message.groupID = groupID;
        }
        if (c2c ? receiver.equals(manager.getLoginUser()) : manager.isMember(groupID)) {
            deliver(message);
        }
        manager.succeed(callback, message);
        return message.msgID;
    }

    private void deliver(final V2TIMMessage msg) {
        if (msg.sender.equals(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }
        for (V2TIMAdvancedMsgListener listener : mListeners) {
            V2TIMManager.getInstance().post(() -> listener.onRecvNewMessage(msg));
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * The conversation between the logged-in user and userID, newest first (as the SDK returns it): up to
     * `count` messages older than lastMsg, or the newest ones when lastMsg is null.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            manager.fail(callback, 6014, "not logged in");
            return;
        }
        List<V2TIMMessage> all = history(manager.getLoginUser(), userID);
        int end = all.size();
        if (lastMsg != null) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).msgID.equals(lastMsg.msgID)) {
                    end = i;
                }
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        manager.succeed(callback, page);
    }

    private List<V2TIMMessage> history(String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
        List<V2TIMMessage> list = mC2CHistory.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mC2CHistory.put(key, list);
        }
        return list;
    }
}
