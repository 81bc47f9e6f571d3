/*
 * Describes one user card: id, owner uid, card type, day count, status, expiry time and creation
 * time, all as strings. The same JSON keys are declared twice, through Gson's SerializedName on
 * the fields and fastjson's JSONField on the accessors, so either library maps them identically.
 * It is Parcelable and writes and reads the seven strings in one fixed order. UserCardsAdapter
 * reads card_status and card_type to choose each row's button and text.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class CardBean implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    /**
     * UserCardsAdapter treats type "4" as a count card and every other value as a day card.
     */
    @SerializedName("card_type")
    private String card_type;
    @SerializedName("day")
    private String day;
    /**
     * UserCardsAdapter checks this against "1", "2" and "3" and calls equals on it, so it must not
     * be null when a row is bound.
     */
    @SerializedName("card_status")
    private String card_status;
    @SerializedName("valid_time")
    private String valid_time;
    @SerializedName("create_time")
    private String create_time;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "card_type")
    public String getCard_type() {
        return card_type;
    }

    @JSONField(name = "card_type")
    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    @JSONField(name = "day")
    public String getDay() {
        return day;
    }

    @JSONField(name = "day")
    public void setDay(String day) {
        this.day = day;
    }

    @JSONField(name = "card_status")
    public String getCard_status() {
        return card_status;
    }

    @JSONField(name = "card_status")
    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    @JSONField(name = "valid_time")
    public String getValid_time() {
        return valid_time;
    }

    @JSONField(name = "valid_time")
    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    @JSONField(name = "create_time")
    public String getCreate_time() {
        return create_time;
    }

    @JSONField(name = "create_time")
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Empty constructor that lets fastjson build the object before setting its fields.
     */
    public CardBean() {
    }

    /**
     * Read order must mirror writeToParcel exactly: id, uid, card_type, day, card_status,
     * valid_time, create_time.
     */
    protected CardBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        card_type = in.readString();
        day = in.readString();
        card_status = in.readString();
        valid_time = in.readString();
        create_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(card_type);
        dest.writeString(day);
        dest.writeString(card_status);
        dest.writeString(valid_time);
        dest.writeString(create_time);
    }

    /**
     * Looked up by name by Android's Parcelable mechanism to recreate cards and arrays of them.
     */
    public static final Parcelable.Creator<CardBean> CREATOR = new Creator<CardBean>() {
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
