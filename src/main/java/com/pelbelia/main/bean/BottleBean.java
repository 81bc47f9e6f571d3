/*
 * Carries one bottle record as strings: id, uid, bind_uid, status, sex, city, content and add
 * time. fastjson fills it through the JSONField-annotated accessors, whose getm/setm names differ
 * from the JSON keys they map to. As a Parcelable it can travel in an Intent or Bundle.
 * writeToParcel writes the eight strings in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BottleBean implements Parcelable {
    private String mId;
    private String mUid;
    private String mBind_uid;
    private String mStatus;
    private String mSex;
    private String mCity;
    private String mContent;
    private String mAddtime;

    /**
     * The JSONField name, not the getmBind_uid method name, decides that the JSON key is
     * "bind_uid".
     */
    @JSONField(name = "bind_uid")
    public String getmBind_uid() {
        return mBind_uid;
    }

    @JSONField(name = "bind_uid")
    public void setmBind_uid(String mBind_uid) {
        this.mBind_uid = mBind_uid;
    }

    @JSONField(name = "status")
    public String getmStatus() {
        return mStatus;
    }

    @JSONField(name = "status")
    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    @JSONField(name = "sex")
    public String getmSex() {
        return mSex;
    }

    @JSONField(name = "sex")
    public void setmSex(String mSex) {
        this.mSex = mSex;
    }

    @JSONField(name = "city")
    public String getmCity() {
        return mCity;
    }

    @JSONField(name = "city")
    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    @JSONField(name = "content")
    public String getmContent() {
        return mContent;
    }

    @JSONField(name = "content")
    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    @JSONField(name = "addtime")
    public String getmAddtime() {
        return mAddtime;
    }

    @JSONField(name = "addtime")
    public void setmAddtime(String mAddtime) {
        this.mAddtime = mAddtime;
    }

    /**
     * No-argument constructor that lets fastjson create the object before calling the setters.
     */
    public BottleBean() {
    }

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    public BottleBean(Parcel in) {
        mId = in.readString();
        mUid = in.readString();
        mBind_uid = in.readString();
        mStatus = in.readString();
        mSex = in.readString();
        mCity = in.readString();
        mContent = in.readString();
        mAddtime = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mUid);
        dest.writeString(mBind_uid);
        dest.writeString(mStatus);
        dest.writeString(mSex);
        dest.writeString(mCity);
        dest.writeString(mContent);
        dest.writeString(mAddtime);
    }

    /**
     * Static CREATOR field that Android's Parcelable mechanism looks up by name to rebuild
     * BottleBean instances and arrays.
     */
    public static final Parcelable.Creator<BottleBean> CREATOR = new Creator<BottleBean>() {
        public BottleBean createFromParcel(Parcel in) {
            return new BottleBean(in);
        }

        public BottleBean[] newArray(int size) {
            return new BottleBean[size];
        }
    };
}
