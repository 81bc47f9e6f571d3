/*
 * The voice-room requests. Each method posts to {HOST}/api/live/{method name} through CommonHttpUtil,
 * tagged with its own name so that OkGo.getInstance().cancelTag(name) cancels it (setVoiceUsaer is
 * tagged "setVoiceUp", the tag its callers cancel). The room id is the host's uid (voice_id).
 */
package com.pelbelia.live.http;

import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpNewCallback;
import com.pelbelia.live.agora.bean.RankingBean;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

public class LiveHttpUtil {
    private static final String LIVE = "live/";

    private static HttpParams params(String... keyValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private static void request(String method, HttpParams params, HttpCallback callback) {
        CommonHttpUtil.request(LIVE + method, params, method, callback);
    }

    private static void requestNew(String method, HttpParams params, HttpNewCallback callback) {
        CommonHttpUtil.requestNew(LIVE + method, params, method, callback);
    }

    /** Enters a room: info[0] is the RoomInfoBean. */
    public static void getVoiceInfo(String voiceId, HttpCallback callback) {
        request("getVoiceInfo", params("voice_id", voiceId), callback);
    }

    /** The current user's saved room settings (StartVoiceInfoBean), raw object. */
    public static void getVoiceInfo(HttpNewCallback callback) {
        requestNew("getVoiceInfo", params(), callback);
    }

    public static void createLive(String title, String announcement, String avatar, String voiceType, String voiceBg,
                                  String lat, String lon, HttpNewCallback callback) {
        requestNew("createLive", params("title", title, "announcement", announcement, "avatar", avatar,
                "voice_type", voiceType, "voice_bg", voiceBg, "lat", lat, "lon", lon), callback);
    }

    public static void getVoiceBg(HttpCallback callback) {
        request("getVoiceBg", params(), callback);
    }

    public static void getVoiceType(HttpCallback callback) {
        request("getVoiceType", params(), callback);
    }

    /** The RTC token of a room's channel: info[0] = {token, channel, uid}. */
    public static void getAgoraToken(String voiceId, HttpCallback callback) {
        request("getAgoraToken", params("voice_id", voiceId), callback);
    }

    /** Wheat "1" takes the host seat; any other wheat applies for that seat ("-1" any seat). */
    public static void addWheatUser(String voiceId, String wheatId, HttpCallback callback) {
        request("addWheatUser", params("voice_id", voiceId, "wheat_id", wheatId), callback);
    }

    public static void addWheatUserList(String voiceId, String status, HttpCallback callback) {
        request("addWheatUserList", params("voice_id", voiceId, "status", status), callback);
    }

    /** status "1" seated users, "-1" applicants and seated users. */
    public static void getVoiceEvenList(String voiceId, String status, HttpCallback callback) {
        request("getVoiceEvenList", params("voice_id", voiceId, "status", status), callback);
    }

    /** type 1 agree, 2 refuse, 3 take off the seat. */
    public static void setVoiceUsaer(String voiceId, String userId, String wheatId, String type, HttpCallback callback) {
        CommonHttpUtil.request(LIVE + "setVoiceUsaer", params("voice_id", voiceId, "touid", userId,
                "wheat_id", wheatId, "type", type), "setVoiceUp", callback);
    }

    /** type 1 unlock, 2 lock the seat pos. */
    public static void setWheatApply(String voiceId, int type, int pos, HttpNewCallback callback) {
        requestNew("setWheatApply", params("voice_id", voiceId, "type", String.valueOf(type),
                "wheat_id", String.valueOf(pos)), callback);
    }

    public static void getUserBanVoice(String voiceId, String userId, HttpCallback callback) {
        request("getUserBanVoice", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getRemoveUserBanVoice(String voiceId, String userId, HttpCallback callback) {
        request("getRemoveUserBanVoice", params("voice_id", voiceId, "touid", userId), callback);
    }

    /** The room's current order as an object, or "[]" when there is none. */
    public static void getRequestDispatch(String voiceId, HttpNewCallback callback) {
        requestNew("getRequestDispatch", params("voice_id", voiceId), callback);
    }

    public static void getCancelDispatch(String voiceId, HttpNewCallback callback) {
        requestNew("getCancelDispatch", params("voice_id", voiceId), callback);
    }

    public static void setDispatchPlayer(String voiceId, String orderId, String uids, HttpCallback callback) {
        request("setDispatchPlayer", params("voice_id", voiceId, "order_id", orderId, "uids", uids), callback);
    }

    public static void setDispatchBoss(String voiceId, String orderId, String userId, HttpCallback callback) {
        request("setDispatchBoss", params("voice_id", voiceId, "order_id", orderId, "touid", userId), callback);
    }

    public static void getExitRoom(String voiceId, HttpCallback callback) {
        request("getExitRoom", params("voice_id", voiceId), callback);
    }

    /** Online users of the room with record id {@code id}. */
    public static void getVoiceUserList(String id, HttpCallback callback) {
        request("getVoiceUserList", params("id", id), callback);
    }

    /** Day ("day") or week ("weeks") contribution ranking of a room, 1-based pages. */
    public static Observable<List<RankingBean>> getRecommendList(int page, String voiceId, String type) {
        return CommonHttpUtil.get(LIVE + "getRecommendList", params("voice_id", voiceId, "type", type,
                "page", String.valueOf(page)), RankingBean.class);
    }

    /** Online users of the room with record id {@code id}, as ranking rows. */
    public static Observable<List<RankingBean>> getRecommendList(String id) {
        return CommonHttpUtil.get(LIVE + "getRecommendList", params("id", id), RankingBean.class);
    }

    public static void getVoiceRoomUser(String voiceId, String userId, HttpCallback callback) {
        request("getVoiceRoomUser", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getAddAdministrato(String voiceId, String userId, HttpCallback callback) {
        request("getAddAdministrato", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getDelAdministrator(String voiceId, String userId, HttpCallback callback) {
        request("getDelAdministrator", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getBannedSpeak(String voiceId, String userId, HttpCallback callback) {
        request("getBannedSpeak", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getRemoveBannedSpeak(String voiceId, String userId, HttpCallback callback) {
        request("getRemoveBannedSpeak", params("voice_id", voiceId, "touid", userId), callback);
    }

    public static void getUserHome(String userId, HttpCallback callback) {
        request("getUserHome", params("touid", userId), callback);
    }

    /** Uploads the recorded voice sample (a local path) with its length in seconds. */
    public static void setAnchorCertification(String voicePath, String voiceSeconds, HttpCallback callback) {
        HttpParams params = params("voice_time", voiceSeconds);
        if (voicePath != null && new File(voicePath).isFile()) {
            params.put("voice", new File(voicePath));
        }
        request("setAnchorCertification", params, callback);
    }

    /** The gift catalogue: [{id, gift_name, gifticon, coin}]. */
    public static void getGiftList(HttpCallback callback) {
        request("getGiftList", params(), callback);
    }

    /** Sends num of a gift to each of touids ("7,12"); the server takes the coins. info[0] is the LiveGiftBean. */
    public static void sendGift(String voiceId, String giftId, String touids, String num, HttpCallback callback) {
        request("sendGift", params("voice_id", voiceId, "gift_id", giftId, "touids", touids, "num", num), callback);
    }

    /** The order the host picked me as boss for: info[0] is the ConfirmOrderBean. */
    public static void getConfirmOrder(String voiceId, String orderId, HttpCallback callback) {
        request("getConfirmOrder", params("voice_id", voiceId, "order_id", orderId), callback);
    }

    /** The boss confirms and pays the order. */
    public static void setConfirmOrder(String voiceId, String orderId, HttpCallback callback) {
        request("setConfirmOrder", params("voice_id", voiceId, "order_id", orderId), callback);
    }
}
