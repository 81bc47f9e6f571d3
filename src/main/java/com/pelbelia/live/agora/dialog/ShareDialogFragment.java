/*
 * Shows a bottom dialog that renders a shareable card for a voice room: the owner's name, ID and
 * sex icon, a background, an avatar, and a QR code. The QR code encodes a download link carrying
 * the room owner's user id and the current user's uid. The card view shareRl is turned into a
 * bitmap each time an action is tapped. That bitmap is either saved to the album once storage
 * permissions are granted, or sent to WeChat as an image to a chat or to Timeline. init
 * dereferences mRoomInfoBean.getVoice() without checks and casts mContext to FragmentActivity, so
 * both must hold before the dialog is shown. The room info is kept in the arguments, so a dialog
 * the system recreates shows the same card.
 */
package com.pelbelia.live.agora.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.live.R;

public class ShareDialogFragment extends AbsDialogFragment {
    protected RoomInfoBean mRoomInfoBean;
    RelativeLayout shareRl;
    private RoundedImageView mBgIv;
    private RoundedImageView avatarIv;
    private TextView mNameTv;
    private TextView mIdTv;
    private ImageView mSexIv;
    private ImageView mQrIv;

    /**
     * roomInfoBean must be non-null and carry a voice object, because init reads it
     * unconditionally.
     */
    public ShareDialogFragment(RoomInfoBean roomInfoBean) {
        this.mRoomInfoBean = roomInfoBean;
        Bundle bundle = new Bundle();
        bundle.putString("room_info", JSON.toJSONString(roomInfoBean));
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the dialog; init reads the room info back from the
     * arguments.
     */
    public ShareDialogFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_share;
    }

    @Override
    public void init() {
        super.init();
        if (mRoomInfoBean == null) {
            mRoomInfoBean = JSON.parseObject(getArguments().getString("room_info"), RoomInfoBean.class);
        }
        shareRl = findViewById(R.id.shareRl);
        mBgIv = findViewById(R.id.bgIv);
        avatarIv = findViewById(R.id.avatarIv);
        mNameTv = findViewById(R.id.nameTv);
        mIdTv = findViewById(R.id.idTv);
        mSexIv = findViewById(R.id.sexiv);
        mQrIv = findViewById(R.id.qrIv);

        mNameTv.setText(mRoomInfoBean.getVoice().getUser_nickname());
        mIdTv.setText("ID："+mRoomInfoBean.getVoice().getUser_id());
        // Here sex arrives as a string: "2" selects the female icon and anything else selects the
        // male icon.
        if (TextUtils.equals(mRoomInfoBean.getVoice().getSex(),"2")){
            mSexIv.setImageResource(R.mipmap.sex_nv);
        }else {
            mSexIv.setImageResource(R.mipmap.sex_nan);
        }
//        二维码链接
        String url = CommonAppConfig.HOST+"/api/download_api/voice_duwnload?voice_id="+mRoomInfoBean.getVoice().getUser_id()+"&source=1&uid="+ CommonAppConfig.getInstance().getUid();
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo);
        // Encodes the QR code synchronously while init runs. It is 70dp converted to pixels, with
        // black modules and the app logo drawn in the centre.
        Bitmap bm = QRCodeEncoder.syncEncodeQRCode(url, SizeUtils.dp2px(70f), Color.BLACK, logo);
        mQrIv.setImageBitmap(bm);
        ImgLoader.display(mContext,mRoomInfoBean.getVoice().getVoice_bg_image() ,mBgIv);
        ImgLoader.displayAvatar(mContext,mRoomInfoBean.getVoice().getAvatar(),avatarIv);
        // The cast requires the dialog's host to be a FragmentActivity; any other context throws
        // ClassCastException.
        ProcessImageUtil imageUtil = new ProcessImageUtil((FragmentActivity) mContext);
        // Saving happens only after both storage permissions are granted. On denial the callback
        // receives false and nothing happens.
        findViewById(R.id.saveLl).setOnClickListener(v -> imageUtil.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean result) {
                if (result){
                    // The snapshot captures shareRl as it looks at tap time, so images that are
                    // still loading may be missing. It is saved as PNG; save2Album returns null when
                    // the save fails.
                    if (ImageUtils.save2Album(ImageUtils.view2Bitmap(shareRl), Bitmap.CompressFormat.PNG) != null) {
                        ToastUtils.showShort("保存成功");
                    } else {
                        ToastUtils.showShort("保存失败");
                    }
                }

            }
        }));

        findViewById(R.id.wxLl).setOnClickListener(v -> {
            // A new IWXAPI is created on each tap. The card snapshot becomes the message's image,
            // and the timestamp transaction labels this request.
            Bitmap bmp = ImageUtils.view2Bitmap(shareRl);
            IWXAPI api=WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID",false);
            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj=new WXImageObject(bmp);
            WXMediaMessage msg=new WXMediaMessage();
            msg.mediaObject=imgObj;

            //构造一个Req
            SendMessageToWX.Req req=new SendMessageToWX.Req();
            req.transaction=String.valueOf(System.currentTimeMillis());
            req.message=msg;

            //表示发送给朋友圈  WXSceneTimeline  表示发送给朋友  WXSceneSession
            req.scene=SendMessageToWX.Req.WXSceneSession;

            api.sendReq(req);
        });
        // Same flow as the chat button, except that the request targets WXSceneTimeline.
        findViewById(R.id.wxpLl).setOnClickListener(v -> {
            Bitmap bmp = ImageUtils.view2Bitmap(shareRl);
            IWXAPI api=WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID",false);
            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj=new WXImageObject(bmp);
            WXMediaMessage msg=new WXMediaMessage();
            msg.mediaObject=imgObj;

            //构造一个Req
            SendMessageToWX.Req req=new SendMessageToWX.Req();
            req.transaction=String.valueOf(System.currentTimeMillis());
            req.message=msg;

            //表示发送给朋友圈  WXSceneTimeline  表示发送给朋友  WXSceneSession
            req.scene=SendMessageToWX.Req.WXSceneTimeline;

            api.sendReq(req);
        });
        findViewById(R.id.cancelTv).setOnClickListener(v -> {
            // Closes the dialog without sharing or saving.
            dismiss();
        });
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
