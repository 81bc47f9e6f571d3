/*
 * Wraps Tencent IM as a lazily created singleton whose constructor registers one message listener
 * and one group listener, which are never removed here. Incoming group messages and group
 * dismissals go out on EventBus. One-to-one messages go to a single replaceable listener slot and
 * are dropped when it is empty. Join, quit, send and history calls all run through login(), which
 * goes to the network only when IM is not already logged in as the app's uid, so callers never log
 * in first. Errors reach V2TIMCallback callers directly, value callbacks through failTo, and group
 * custom sends only the log.
 */
package com.pelbelia.im.utils;

import android.text.TextUtils;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.L;
import com.pelbelia.im.event.EventDismissedGroup;
import com.pelbelia.im.event.EventNews;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * The app's IM: logs in as the app's uid before each call, joins and quits room groups, sends
 * group custom messages and one-to-one texts. Group messages (received, and own ones once sent)
 * are posted as EventNews, a dismissed group as EventDismissedGroup; one-to-one messages received
 * go to the open chat screen's listener.
 */
public class ImMessageUtil {

    private static final String TAG = "ImMessageUtil";
    private static ImMessageUtil sInstance;
    /**
     * One slot, and the last setter wins; the open chat screen sets and clears it.
     */
    private C2CMessageListener mC2CMessageListener;

    public interface C2CMessageListener {
        void onC2CMessage(V2TIMMessage msg);
    }

    private ImMessageUtil() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // A non-empty group id marks a group message; everything else is treated as
                // one-to-one.
                if (!TextUtils.isEmpty(msg.getGroupID())) {
                    EventBus.getDefault().post(new EventNews(msg));
                } else if (mC2CMessageListener != null) {
                    mC2CMessageListener.onC2CMessage(msg);
                }
            }
        });
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                EventBus.getDefault().post(new EventDismissedGroup(groupID));
            }
        });
    }

    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImMessageUtil();
        }
        return sInstance;
    }

    public void setC2CMessageListener(C2CMessageListener listener) {
        mC2CMessageListener = listener;
    }

    public void removeC2CMessageListener(C2CMessageListener listener) {
        // Identity check: if chat A is destroyed after chat B took the slot, B keeps receiving
        // messages.
        if (mC2CMessageListener == listener) {
            mC2CMessageListener = null;
        }
    }

    /**
     * Logs in to IM as the logged-in app user unless already so, with the user's nickname and
     * avatar as the IM profile, then runs next; a failed login goes to onFail.
     */
    private void login(final Runnable next, final V2TIMCallback onFail) {
        String uid = CommonAppConfig.getInstance().getUid();
        // Fast path: runs next synchronously on the caller's thread, with no network call. An
        // empty uid never matches and goes on to the login call.
        if (!TextUtils.isEmpty(uid) && uid.equals(V2TIMManager.getInstance().getLoginUser())) {
            next.run();
            return;
        }
        // The app's stored token is passed as the IM user signature.
        V2TIMManager.getInstance().login(uid, CommonAppConfig.getInstance().getToken(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                UserBean user = CommonAppConfig.getInstance().getUserBean();
                if (user != null) {
                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                    info.setNickname(user.getUserNiceName());
                    info.setFaceUrl(user.getAvatar());
                    // The profile update has no callback, and next runs without waiting for it, so
                    // a failed update goes unnoticed.
                    V2TIMManager.getInstance().setSelfInfo(info, null);
                }
                next.run();
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "IM登录失败--code--->" + code + "--desc--->" + desc);
                // Null for group custom sends, whose login failures are only logged.
                if (onFail != null) {
                    onFail.onError(code, desc);
                }
            }
        });
    }

    /**
     * Adapts a value callback to login's plain callback. Login success is ignored here because
     * next reports the real result, and the callback must not be null, since onError calls it
     * unchecked.
     */
    private static V2TIMCallback failTo(final V2TIMValueCallback<?> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    /**
     * The same callback gets either a login failure or the join result, so callers handle one
     * error path.
     */
    public void joinGroup(final String groupId, final V2TIMCallback callback) {
        login(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getInstance().joinGroup(groupId, "", callback);
            }
        }, callback);
    }

    public void outGroup(final String groupId, final V2TIMCallback callback) {
        login(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getInstance().quitGroup(groupId, callback);
            }
        }, callback);
    }

    /**
     * Sends a custom message (the JSON's bytes) to the group; once sent it is posted as EventNews,
     * since the IM does not hand one's own messages back.
     */
    public void createSendGroupCustomMessage(final String json, final String groupId) {
        login(new Runnable() {
            @Override
            public void run() {
                // String.getBytes uses the platform default charset, which is UTF-8 on Android.
                V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());
                // No receiver and a group id make this a group message, with priority 0, not
                // online-only and no offline push info.
                V2TIMManager.getMessageManager().sendMessage(msg, null, groupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        EventBus.getDefault().post(new EventNews(message));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The caller gets no signal of a failed group send.
                        L.e(TAG, "群消息发送失败--code--->" + code + "--desc--->" + desc);
                    }
                });
            }
        }, null);
    }

    public void sendC2CTextMessage(final String toUid, final String text, final V2TIMValueCallback<V2TIMMessage> callback) {
        login(new Runnable() {
            @Override
            public void run() {
                V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
                // A receiver set and a null group make this a one-to-one message; the callback is
                // called unchecked, so it must not be null.
                V2TIMManager.getMessageManager().sendMessage(msg, toUid, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
            }
        }, failTo(callback));
    }

    /**
     * The conversation with uid, oldest first.
     */
    public void getC2CMessages(final String uid, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        login(new Runnable() {
            @Override
            public void run() {
                // Asks for up to 100 messages counting back from the newest (no anchor message);
                // the SDK returns them newest first.
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        // Reverses the SDK's list in place: m3, m2, m1 becomes m1, m2, m3, the
                        // order in which the chat appends.
                        Collections.reverse(list);
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
            }
        }, failTo(callback));
    }
}
