/*
 * A single microphone seat that inflates its own layout and switches it between three looks: an
 * occupied seat with avatar, nickname, gift figure and optional headwear, an open seat, and a
 * locked seat.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

public class MicChildView extends RelativeLayout implements View.OnClickListener {

    private ImageView mMicrophoneIv;
    private Context mContext;
    private RoundedImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mLiwuTv;
    private ImageView mIvHeadTo;

    public MicChildView(Context context) {
        super(context);
        initView(context);
    }

    public MicChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated without a parent and then added, so the layout becomes the only child of this
        // RelativeLayout.
        View view = inflate(context, R.layout.vlive_mic_child_layout, null);
        addView(view);

        mMicrophoneIv = view.findViewById(R.id.microphoneIv);
        mAvatarIv = view.findViewById(R.id.iv_head);
        mNameTv = view.findViewById(R.id.nameTv);
        mLiwuTv = view.findViewById(R.id.liwuTv);
        mIvHeadTo = view.findViewById(R.id.iv_head_to);
    }

    public void setMicrophoneInfo(McvInfoBean mcvInfoBean) {
        // A null bean changes nothing, so the seat keeps its previous look.
        if (mcvInfoBean != null) {
            mMicrophoneIv.setVisibility(View.VISIBLE);
            ImgLoader.displayAvatar(mContext, mcvInfoBean.getAvatar(), mAvatarIv);
            mNameTv.setText(mcvInfoBean.getUser_nickname());
            mLiwuTv.setText(mcvInfoBean.getGift_earnings());
            // The headwear image is shown only when the user has a shop entry with a non-empty
            // headwear URL. Otherwise it is hidden, so a previous occupant's headwear does not
            // remain.
            if (mcvInfoBean.getUser_shop() != null && !TextUtils.isEmpty(mcvInfoBean.getUser_shop().getHeadwear_url())) {
                ImgLoader.displayWebp(mContext, mcvInfoBean.getUser_shop().getHeadwear_url(), mIvHeadTo);
                mIvHeadTo.setVisibility(View.VISIBLE);
            } else {
                mIvHeadTo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Both reset methods hide the microphone and headwear and set the gift figure to "0". They
     * differ only in placeholder image and label, "申请上麦" here and "麦位锁定" for the locked seat.
     */
    public void setMicrophoneInfoReset() {
        mMicrophoneIv.setVisibility(View.GONE);
        mAvatarIv.setImageResource(R.mipmap.mai_bg);
        mNameTv.setText("申请上麦");
        mLiwuTv.setText("0");
        mIvHeadTo.setVisibility(View.GONE);
    }

    public void setMicrophoneLockReset() {
        mMicrophoneIv.setVisibility(View.GONE);
        mAvatarIv.setImageResource(R.mipmap.mai_bg_to);
        mNameTv.setText("麦位锁定");
        mLiwuTv.setText("0");
        mIvHeadTo.setVisibility(View.GONE);
    }

    public void setMicChang() {
        // Makes the microphone icon visible; mai_bi is set last, so it is the image that remains.
        mMicrophoneIv.setVisibility(View.VISIBLE);
        mMicrophoneIv.setImageResource(R.mipmap.mai_kai);
        mMicrophoneIv.setImageResource(R.mipmap.mai_bi);


    }


    @Override
    public void onClick(View v) {

    }



}
