package com.pelbelia.common;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lzf.easyfloat.EasyFloat;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.InitBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state: the backend base URL, the logged-in user (uid, token, UserBean), the server
 * config, a room to open once, and the current room with its seat list.
 */
public class CommonAppConfig {

    /**
     * The backend base URL, set at app start from the SERVER_HOST meta-data or the server.host
     * system property.
     */
    public static String HOST = "";

    private static final CommonAppConfig sInstance = new CommonAppConfig();

    private String mUid = "";
    private String mToken = "";
    private UserBean mUserBean;
    private ConfigBean mConfig = new ConfigBean();
    private InitBean mInitBean;
    private RoomInfoBean mRoomInfoBean;
    private List<McvInfoTypeBean> mMcvInfoTypeBean = new ArrayList<>();
    private boolean mLive;

    public static CommonAppConfig getInstance() {
        return sInstance;
    }

    /**
     * Reads HOST: the server.host system property when set, else the manifest's SERVER_HOST.
     */
    static void initHost() {
        HOST = System.getProperty("server.host", getMetaData().getString("SERVER_HOST", ""));
    }

    private static Bundle getMetaData() {
        try {
            CommonAppContext app = CommonAppContext.sInstance;
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * An integer manifest meta-data value, 0 when absent.
     */
    public static int getMetaDataInt(String key) {
        Object value = getMetaData().get(key);
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    public void setLoginInfo(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    public String getUid() {
        return mUid == null ? "" : mUid;
    }

    public String getToken() {
        return mToken == null ? "" : mToken;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }

    public ConfigBean getConfig() {
        return mConfig;
    }

    public void setConfig(ConfigBean config) {
        mConfig = config;
    }

    public InitBean getInitBean() {
        return mInitBean;
    }

    public void setInitBean(InitBean initBean) {
        mInitBean = initBean;
    }

    public RoomInfoBean getRoomInfoBean() {
        return mRoomInfoBean;
    }

    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        mRoomInfoBean = roomInfoBean;
    }

    public List<McvInfoTypeBean> getMcvInfoTypeBean() {
        return mMcvInfoTypeBean;
    }

    public void setMcvInfoTypeBean(List<McvInfoTypeBean> list) {
        mMcvInfoTypeBean = list == null ? new ArrayList<>() : list;
    }

    /**
     * The open empty seats (not the host seat, not locked), in seat-list order.
     */
    public List<McvInfoTypeBean> getMcvFreeSeat() {
        List<McvInfoTypeBean> free = new ArrayList<>();
        for (McvInfoTypeBean seat : mMcvInfoTypeBean) {
            if (seat.getWheat_id() != 1 && seat.getType() != 2 && seat.getMcvInfoBean() == null) {
                free.add(seat);
            }
        }
        return free;
    }

    public boolean isLive() {
        return mLive;
    }

    public void setLive(boolean live) {
        mLive = live;
    }

    /**
     * Whether the floating voice-room window is up.
     */
    public boolean isFloatButtonShowing() {
        return EasyFloat.isShow();
    }
}
