/*
 * Bundles room parameters (password, room id, image, title, user id, plus voice_id, voice_uid,
 * live_in and luck) and implements Parcelable so the object can be passed through an Android
 * Parcel. The Parcel path writes and reads all nine fields, always in the same fixed order.
 * getRoomId and getUserId fall back to voice_id and voice_uid when their own fields are null.
 */
package com.pelbelia.live.agora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomVoiceFloatWindowParamModel implements Parcelable {
    private String voicePwd;//房间密码
    private String roomId;//房间号
    private String voiceImg;//房间图片图标
    private String title;//标题
    private String userId;//主播id
    private String voice_id;
    private String voice_uid;
    private int live_in;
    private String luck;

    /**
     * Leaves voice_id, voice_uid and live_in unset (null, null, 0), so getRoomId and getUserId
     * return the roomId and userId passed here unless those are null.
     */
    public RoomVoiceFloatWindowParamModel(String voicePwd, String roomId, String voiceImg, String title, String userId, String luck) {
        this.voicePwd = voicePwd;
        this.roomId = roomId;
        this.voiceImg = voiceImg;
        this.title = title;
        this.userId = userId;
        this.luck = luck;
    }

    public RoomVoiceFloatWindowParamModel() {
    }

    public String getLuck() {
        return luck;
    }

    public void setLuck(String luck) {
        this.luck = luck;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_uid() {
        return voice_uid;
    }

    public void setVoice_uid(String voice_uid) {
        this.voice_uid = voice_uid;
    }

    public int getLive_in() {
        return live_in;
    }

    public void setLive_in(int live_in) {
        this.live_in = live_in;
    }

    public String getVoicePwd() {
        return voicePwd;
    }

    public void setVoicePwd(String voicePwd) {
        this.voicePwd = voicePwd;
    }

    public String getRoomId() {
        // Example: with roomId null and voice_id "88", this returns "88". If both are null, the
        // result is null, because there is no "" fallback here.
        if (roomId == null) return voice_id;
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVoiceImg() {
        return voiceImg;
    }

    public void setVoiceImg(String voiceImg) {
        this.voiceImg = voiceImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        // Uses the same fallback as getRoomId, with voice_uid standing in when userId is null.
        if (userId == null) return voice_uid;
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Android calls createFromParcel to rebuild the object; the constructor it uses reads the
     * fields in the order writeToParcel wrote them.
     */
    public static final Creator<RoomVoiceFloatWindowParamModel> CREATOR = new Creator<RoomVoiceFloatWindowParamModel>() {
        @Override
        public RoomVoiceFloatWindowParamModel createFromParcel(Parcel in) {
            return new RoomVoiceFloatWindowParamModel(in);
        }

        @Override
        public RoomVoiceFloatWindowParamModel[] newArray(int size) {
            return new RoomVoiceFloatWindowParamModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel and the Parcel constructor; swapping two lines
        // would, for example, put the room id into voicePwd on the reading side.
        dest.writeString(voicePwd);
        dest.writeString(roomId);
        dest.writeString(voiceImg);
        dest.writeString(title);
        dest.writeString(userId);
        dest.writeString(voice_id);
        dest.writeString(voice_uid);
        dest.writeInt(live_in);
        dest.writeString(luck);
    }

    /**
     * Overwrites all the fields of an existing instance with the next values in the Parcel.
     */
    public void readFromParcel(Parcel in) {
        voicePwd = in.readString();
        roomId = in.readString();
        voiceImg = in.readString();
        title = in.readString();
        userId = in.readString();
        voice_id = in.readString();
        voice_uid = in.readString();
        live_in = in.readInt();
        luck = in.readString();
    }

    protected RoomVoiceFloatWindowParamModel(Parcel in) {
        voicePwd = in.readString();
        roomId = in.readString();
        voiceImg = in.readString();
        title = in.readString();
        userId = in.readString();
        voice_id = in.readString();
        voice_uid = in.readString();
        live_in = in.readInt();
        luck = in.readString();
    }
}
