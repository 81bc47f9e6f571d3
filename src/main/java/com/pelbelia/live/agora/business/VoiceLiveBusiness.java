/*
 * Joins and leaves the IM group of a voice live room and reports the join result to the owner
 * through VoiceLiveBusinessCallBack. initIM passes joinGroup's success or error on to the
 * callback. initOutIMGroup only logs its outcome, so callers get no signal when leaving fails.
 * Both join outcomes call the callback without a null check, so the constructor must receive a
 * non-null one.
 */
package com.pelbelia.live.agora.business;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.pelbelia.im.utils.ImMessageUtil;

public class VoiceLiveBusiness {

    private Context mContext;
    /**
     * Receives only join outcomes; the leave path never calls it.
     */
    private VoiceLiveBusinessCallBack mVoiceLiveBusinessCallback;

    public VoiceLiveBusiness(Context context, VoiceLiveBusinessCallBack callback) {
        mContext = context;
        mVoiceLiveBusinessCallback = callback;
    }

    public void initIM(String groupId) {

        V2TIMManager.getInstance().getLoginUser();
        ImMessageUtil.getInstance().joinGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("VoiceLiveBusiness", "加入IM房间成功");

                // This success notice is the caller's cue that the IM group is joined.
                mVoiceLiveBusinessCallback.liveBusinessOnJoinIMGroupSuccess();

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("VoiceLiveBusiness", "applyJoinGroup err code = " + code + ", desc = " + desc);
                // The numeric error code is only logged; the listener gets just the description
                // text.
                mVoiceLiveBusinessCallback.liveBusinessJoinImGroupError(desc);
            }
        });

    }

    public void initOutIMGroup(String groupId) {

        V2TIMManager.getInstance().getLoginUser();
        // Both outcomes are logged and nothing else, so callers cannot tell whether leaving
        // succeeded.
        ImMessageUtil.getInstance().outGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("VoiceLiveBusiness", "退出IM房间成功");

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("VoiceLiveBusiness", "退出IM房间失败");
            }
        });

    }

    /**
     *  语音直播间业务回调接口
     */
    public interface VoiceLiveBusinessCallBack {

        /** 加入IM群成功 */
        void liveBusinessOnJoinIMGroupSuccess();

        /** 加入IM群失败 */
        void liveBusinessJoinImGroupError(String desc);
    }

}
