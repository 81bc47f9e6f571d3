/* Stand-in for Tencent IM SDK v2 V2TIMManager (not served here; the real one is a native cloud service):
 * an in-process IM. One user is logged in at a time (login switches it); groups remember their members;
 * a message reaches the listeners only when the logged-in user is its receiver or a group member and not
 * its sender. No group is ever dismissed here, so group listeners hear nothing. Every callback runs on
 * the main thread. Profiles come from setSelfInfo. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final V2TIMMessageManager mMessageManager = new V2TIMMessageManager();
    private final V2TIMOfflinePushManager mOfflinePushManager = new V2TIMOfflinePushManager();
    private final Map<String, Set<String>> mGroups = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> mProfiles = new HashMap<>();
    private String mLoginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.mMessageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return INSTANCE.mOfflinePushManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, 6017, "empty userID");
            return;
        }
        mLoginUser = userID;
        succeed(callback);
    }

    /** Null when nobody is logged in. */
    public String getLoginUser() {
        return mLoginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (mLoginUser == null) {
            fail(callback, 6014, "not logged in");
            return;
        }
        V2TIMUserFullInfo profile = profile(mLoginUser);
        if (info.nickName != null) {
            profile.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            profile.faceUrl = info.faceUrl;
        }
        succeed(callback);
    }

    /** One profile per requested id; a user who never set one has an empty nickname. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
            V2TIMUserFullInfo known = profile(id);
            copy.nickName = known.nickName;
            copy.faceUrl = known.faceUrl;
            result.add(copy);
        }
        succeed(callback, result);
    }

    private V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = mProfiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.nickName = "";
            info.faceUrl = "";
            mProfiles.put(userID, info);
        }
        return info;
    }

    /** Joining creates the group if nobody has joined it yet. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (mLoginUser == null) {
            fail(callback, 6014, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            fail(callback, 10015, "invalid groupID");
            return;
        }
        Set<String> members = mGroups.get(groupID);
        if (members == null) {
            members = new HashSet<>();
            mGroups.put(groupID, members);
        }
        members.add(mLoginUser);
        succeed(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (mLoginUser == null) {
            fail(callback, 6014, "not logged in");
            return;
        }
        if (!isMember(groupID)) {
            fail(callback, 10007, "not a member of the group");
            return;
        }
        mGroups.get(groupID).remove(mLoginUser);
        succeed(callback);
    }

    /** Nothing here dismisses a group, the only event a group listener hears, so the listener is not kept. */
    public void addGroupListener(V2TIMGroupListener listener) {
    }

    boolean isMember(String groupID) {
        Set<String> members = mGroups.get(groupID);
        return members != null && members.contains(mLoginUser);
    }

    void fillSender(V2TIMMessage msg) {
        msg.sender = mLoginUser;
        if (mLoginUser != null) {
            V2TIMUserFullInfo me = profile(mLoginUser);
            msg.nickName = me.nickName;
            msg.faceUrl = me.faceUrl;
        }
    }

    void post(Runnable r) {
        mMain.post(r);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
