/*
 * Lets an anchor prepare a voice live room by choosing a cover image, background, room theme,
 * location, title and announcement, then creates the room on the server and enters it. main binds
 * the views and starts loading. The background list is fetched first, and only when it returns
 * items are the saved room settings fetched, which overwrite the defaults; the theme list loads on
 * its own. Chosen values are kept in fields that onSave sends to createLive. After a successful
 * create, permissions are requested, and the room screen opens only if all of them are granted.
 */
package com.pelbelia.live.agora.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpNewCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.upload.FileUploadManager;
import com.pelbelia.common.upload.UploadBean;
import com.pelbelia.common.upload.UploadCallback;
import com.pelbelia.common.upload.UploadStrategy;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.LocationUtil;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.LiveBgBean;
import com.pelbelia.live.agora.bean.LiveStyleBean;
import com.pelbelia.live.agora.bean.StartVoiceInfoBean;
import com.pelbelia.live.agora.dialog.LiveBgDialogFragment;
import com.pelbelia.live.http.LiveHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开播页面
 */
public class StartLiveActivity extends AbsActivity implements View.OnClickListener {
    private ImageView mLiveBgIv;
    private TextView mEditTv;
    private RoundedImageView mRoundedImageView;
    private TextView mLiveIdTv;
    private EditText mNameEt;
    private LinearLayout mStyleLl;
    private TextView mStyleTv;
    private EditText mNoticeEt;
    private TextView mLocationTv;
    private RelativeLayout tabRl;
    /**
     * Background shown for the room: first the first server background, then the saved one, then
     * any picked in the dialog.
     */
    private String mBgUrl;
    private String mBgId;
    private ProcessImageUtil mImageUtil;
    private UploadStrategy mUploadStrategy;
    private HttpCallback mUpdateAvatarCallback;
    private Dialog mLoading;
    private ProcessResultUtil mProcessResultUtil;
    /**
     * Backgrounds loaded by onGetImageBg; stays empty until that request returns items. The
     * background dialog is built on this same list, so it offers them once they have loaded.
     */
    private List<LiveBgBean> mBeanList = new ArrayList<>();
    private LiveBgDialogFragment mLiveBgDialogFragment;
    private List<LiveStyleBean> mLiveStyleBeans;
    /**
     * Theme id sent to createLive; mLiveStyleName is the matching display name and is what the
     * start check tests.
     */
    private String mLiveStyleId;
    /**
     * Latitude and longitude as text for createLive; they stay empty until saved settings or a
     * picked location arrive.
     */
    private String mLag = "";
    private String mLng = "";
    private String mLiveStyleName;
    /**
     * Cover image URL sent to createLive; starts as the user's avatar and is replaced by the saved
     * room avatar.
     */
    private String mLiveBg;


    /**
     * Starts the screen without extras; everything it needs comes from CommonAppConfig and the
     * server.
     */
    public static void showStartLiveActivity(Context context) {
        Intent intent = new Intent(context, StartLiveActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_live;
    }

    @Override
    protected void main() {
        super.main();
        mLiveBgIv = findViewById(R.id.liveBgIv);
        tabRl = findViewById(R.id.tabRl);
        setTitle(getString(R.string.anchor_homepage));
        mRoundedImageView = findViewById(R.id.liveBgRiv);
        mLiveIdTv = findViewById(R.id.liveIdTv);
        mEditTv =  findViewById(R.id.editTv);
        mEditTv.setOnClickListener(this);
        findViewById(R.id.startTv).setOnClickListener(this);
        mNameEt =  findViewById(R.id.nameEt);
        mStyleLl =  findViewById(R.id.styleLl);
        mStyleLl.setOnClickListener(this);
        mStyleTv =  findViewById(R.id.styleTv);
        mNoticeEt =  findViewById(R.id.noticeEt);
        findViewById(R.id.seleteBgLl).setOnClickListener(this);
        findViewById(R.id.cityLl).setOnClickListener(this);
        mLocationTv =  findViewById(R.id.locationTv);


        // Created here before any use in onSave, toLoaction or onDestroy, none of which null-check
        // it.
        mProcessResultUtil = new ProcessResultUtil(this);
        // Network loads start only after every view is bound, because their callbacks write into
        // these views.
        onGetImageBg();
        // The user's avatar and id are shown at once as placeholders until getVideoInfo returns.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        mLiveBg =userBean.getAvatar();
        ImgLoader.display(mContext,mLiveBg,mRoundedImageView);
        mLiveIdTv.setText("ID："+userBean.getId());
    }

    private void onGetImageBg() {
        LiveHttpUtil.getVoiceBg(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        // Arrays.toString joins the element strings into JSON array text: info
                        // {"{a}", "{b}"} becomes "[{a}, {b}]", which parseArray reads as two
                        // beans.
                        mBeanList.addAll(JSON.parseArray(Arrays.toString(info), LiveBgBean.class));
                        // The first background serves as a default, so a room with no saved
                        // background still shows one.
                        if (mBeanList.size() > 0) {
                            mBgId = mBeanList.get(0).getId();
                            mBgUrl = mBeanList.get(0).getImage();
                            ImgLoader.display(mContext, mBgUrl, mLiveBgIv);
                        }

                        // Saved settings are requested only after the background list arrives, so
                        // they overwrite the default instead of being overwritten by it; if no
                        // backgrounds come back, no saved settings load.
                        getVideoInfo();
                    }
                }
            }
        });

        LiveHttpUtil.getVoiceType(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        // Kept only for the theme picker; while it is null, chooseStyle shows
                        // nothing.
                        mLiveStyleBeans = JSON.parseArray(Arrays.toString(info), LiveStyleBean.class);
                    }
                }
            }
        });
        // The image tool is created here, before any click on editTv can reach editAvatar.
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    // The picked file is shown right away, before the upload has a result.
                    ImgLoader.display(mContext, file, mRoundedImageView);
                    getUploadStrategy(file);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void getVideoInfo() {
        LiveHttpUtil.getVoiceInfo( new HttpNewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    StartVoiceInfoBean startVideoInfoBean = JSON.parseObject(info, StartVoiceInfoBean.class);
                    if (startVideoInfoBean != null) {
                        // These replace the default background and the avatar set in main, and
                        // also fill mLiveStyleName so a saved theme passes the start check.
                        mBgId = startVideoInfoBean.getVoice_bg();
                        mBgUrl = startVideoInfoBean.getVoice_bg_image();
                        ImgLoader.display(mContext, mBgUrl, mLiveBgIv);
                        mNameEt.setText(startVideoInfoBean.getTitle());
                        mNoticeEt.setText(startVideoInfoBean.getAnnouncement());
                        mStyleTv.setText(startVideoInfoBean.getVoice_type_name());
                        mLiveStyleName=startVideoInfoBean.getVoice_type_name();
                        mLiveStyleId=startVideoInfoBean.getVoice_type();
                        // An empty city shows the prompt text, but mLag and mLng are still set
                        // from the saved coordinates.
                        mLocationTv.setText(TextUtils.isEmpty(startVideoInfoBean.getCity()) ? "请选择位置" : startVideoInfoBean.getCity());
                        mLag =String.valueOf(startVideoInfoBean.getLat());
                        mLng = String.valueOf(startVideoInfoBean.getLon());
                        mLiveBg = startVideoInfoBean.getAvatar();
                        ImgLoader.display(mContext, mLiveBg, mRoundedImageView);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each view given this listener in main is dispatched here by its id.
        if (v.getId() == R.id.editTv) {
            editAvatar();
        } else if (v.getId() == R.id.cityLl) {
            toLoaction();
        } else if (v.getId() == R.id.styleLl) {
            chooseStyle();
        } else if (v.getId() == R.id.seleteBgLl) {
            // The dialog is built once on mBeanList at the first click, and is reused after that;
            // each opening lists what mBeanList holds by then.
            if (mLiveBgDialogFragment == null) {
                mLiveBgDialogFragment = new LiveBgDialogFragment(mBeanList);
            }
            // The item listener is set again on every open; picking an item closes the dialog and
            // updates both the id to send and the shown image.
            mLiveBgDialogFragment.setItemClick(liveBgBean -> {
                mLiveBgDialogFragment.dismiss();
                mBgId = liveBgBean.getId();
                mBgUrl = liveBgBean.getImage();
                ImgLoader.display(mContext, mBgUrl, mLiveBgIv);

            });
            mLiveBgDialogFragment.show(getSupportFragmentManager());
        } else if (v.getId() == R.id.startTv) {
            String name = mNameEt.getText().toString().trim();
            String notice = mNoticeEt.getText().toString().trim();
            // Checks run in the order name, theme, announcement, and stop at the first empty one
            // with a toast; location and background are not checked.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入直播间名称");
                return;
            }
            if (TextUtils.isEmpty(mLiveStyleName)) {
                ToastUtils.showShort("请选择房间主题");
                return;
            }
            if (TextUtils.isEmpty(notice)) {
                ToastUtils.showShort("请输入直播间公告");
                return;
            }
            onSave();
        }
    }

    private void onSave() {
        // Reads and trims the text again and adds the values kept in fields; mLag and mLng may
        // still be empty strings.
        LiveHttpUtil.createLive(mNameEt.getText().toString().trim(), mNoticeEt.getText().toString().trim(), mLiveBg, mLiveStyleId
                , mBgId, mLag,  mLng
                , new HttpNewCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {

                        // A success code with empty info counts as failure, so msg is shown
                        // instead.
                        if (code == 0 && !TextUtils.isEmpty(info)) {
                            // Storage and audio permissions are asked for only after the room has
                            // been created on the server.
                            mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                    new CommonCallback<Boolean>() {
                                        @Override
                                        public void callback(Boolean isAllGranted) {
                                            // If any permission is refused the screen stays open,
                                            // and pressing start again calls createLive again.
                                            if (isAllGranted) {
                                                // The room is opened for the current user's uid, and
                                                // this screen is finished so it is left off the back
                                                // stack.
                                                LiveRoomActivity.showLiveRoomActivity(StartLiveActivity.this, CommonAppConfig.getInstance().getUid());
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 处理选择位置的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result keeps the current location.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 10 is the request code passed to RouteUtil.forwardLocation in toLoaction.
        if (requestCode == 10) {
            String address = data.getStringExtra("address");
            // Missing coordinates default to 0.0, which is then stored as "0.0".
            double lan = data.getDoubleExtra("lan", 0.0);
            double lon = data.getDoubleExtra("lon", 0.0);
            mLocationTv.setText(TextUtils.isEmpty(address) ? "请选择位置" : address);
            mLag = String.valueOf(lan);
            mLng = String.valueOf(lon);
        }
    }

    private void toLoaction() {
        judgeLocationPermisson(new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean granted) {
                if (granted) {
                    // Location updates start before the picker opens, and only once coarse
                    // location is granted.
                    LocationUtil.getInstance().startLocation();
                    RouteUtil.forwardLocation(StartLiveActivity.this, 10);
                }
            }
        });
    }

    private void judgeLocationPermisson(CommonCallback<Boolean> callback) {
        // Only coarse location is requested; the callback receives whether it was granted.
        mProcessResultUtil.requestPermissions(callback, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    /**
     * 选择房间主题
     */
    private void chooseStyle() {
        // 主题列表尚未加载时不弹出
        if (mLiveStyleBeans == null) {
            return;
        }
        // Names are copied in list order, so the picker's index i maps straight back to
        // mLiveStyleBeans.
        String[] styleNames = new String[mLiveStyleBeans.size()];
        for (int i = 0; i < mLiveStyleBeans.size(); i++) {
            styleNames[i] = mLiveStyleBeans.get(i).getName();
        }
        DialogUitl.showXinZuoDialog(this, styleNames
                , new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {
                        // The index is used rather than the text s, so the name and id come from
                        // the same bean.
                        mStyleTv.setText(mLiveStyleBeans.get(i).getName());
                        mLiveStyleName = mLiveStyleBeans.get(i).getName();
                        mLiveStyleId = mLiveStyleBeans.get(i).getId();
                    }
                });
    }

    /**
     * 编辑头像
     */
    private void editAvatar() {
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                // Any tag other than camera, which here is the album entry, opens the album.
                if (tag == R.string.camera) {
                    mImageUtil.getImageByCamera();
                } else {
                    mImageUtil.getImageByAlumb();
                }
            }
        });
    }

    /**
     * 获取上传策略
     */
    private void getUploadStrategy(File file) {
        // The upload strategy is looked up for each picked image; a null strategy stops with a
        // toast, and the picked image stays shown.
        FileUploadManager.getInstance().createUploadImpl(mContext, new CommonCallback<UploadStrategy>() {
            @Override
            public void callback(UploadStrategy uploadStrategy) {
                if (uploadStrategy == null) {
                    ToastUtil.show(WordUtil.getString(R.string.upload_type_error));
                } else {
                    mUploadStrategy = uploadStrategy;
                    uploadAvatarImage(file);
                }
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatarImage(File file) {
        // Kept in a field so onFinish and onDestroy can close it.
        mLoading = DialogUitl.loadingDialog(mContext);
        mLoading.show();
        List<UploadBean> list = new ArrayList<>();
        list.add(new UploadBean(file));
        mUploadStrategy.upload(list, true, new UploadCallback() {
            @Override
            public void onFinish(List<UploadBean> list, boolean success) {
                // Closed before the result is checked, so it goes away on success and failure
                // alike.
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                if (success && list != null && list.size() > 0) {
                    if (mUpdateAvatarCallback == null) {
                        mUpdateAvatarCallback = new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // On a success code, the first element is parsed as JSON and its
                                // avatar field becomes the cover URL.
                                if (code == 0 && info.length > 0) {
                                    JSONObject result = JSON.parseObject(info[0]);
                                    mLiveBg  = result.getString("avatar");
                                } else {
                                    ToastUtil.show(msg);
                                }
                            }
                        };
                    }
                    CommonHttpUtil.updateAvatar(list.get(0).getRemoteUrl(), mUpdateAvatarCallback);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loading dialog and the background dialog are closed here so they do not outlive the
        // activity.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = null;
        if (mImageUtil != null) {
            mImageUtil.release();
        }
        if (mLiveBgDialogFragment != null) {
            mLiveBgDialogFragment.dismiss();
            mLiveBgDialogFragment = null;
        }
        // main always creates this, so no null check is made.
        mProcessResultUtil.release();
        mImageUtil = null;
        super.onDestroy();
    }
}
