/*
 * Binds each McvInfoBean to an item_apply_adapter row so the row reflects that user's request for
 * a seat. Each bind decides which action buttons show and builds the seat label from the item's
 * location and status. The type passed to the constructor sets how a location number becomes the
 * seat number shown. Clicks on the agree, reject, mai, ban and selection views are registered here
 * and handled by whoever listens on the adapter.
 */
package com.pelbelia.live.agora.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.List;

/**
 * 申请
 */
public class ApplyAdapter extends BaseQuickAdapter<McvInfoBean, BaseViewHolder> {
    /**
     * When false, the selection icon is hidden on every row.
     */
    private boolean mSelete;
    /**
     * Only the value 3 is checked: it makes the seat number location minus 1; any other value
     * makes it location minus 2.
     */
    private int mType;

    public ApplyAdapter(List<McvInfoBean> data,boolean selete,int type) {
        super(R.layout.item_apply_adapter,data);
        mSelete=selete;
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, McvInfoBean item) {
        helper.addOnClickListener(R.id.agreeTv,R.id.rejectTv,R.id.maiTv,R.id.banTv,R.id.seleteIv);
        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.seleteIv,mSelete);
        if (item.isMicSelete()){
            helper.setImageResource(R.id.seleteIv,R.mipmap.selete_);
        }else {
            helper.setImageResource(R.id.seleteIv,R.mipmap.selete);
        }
        ImgLoader.display(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
        helper.setText(R.id.nameTv,item.getUser_nickname());
        // Status "1" means the user already holds the seat, so agree/reject give way to the mai
        // and ban controls; any other status shows agree/reject only.
        if (TextUtils.equals(item.getStatus(),"1")){
            helper.setGone(R.id.rejectTv,false);
            helper.setGone(R.id.agreeTv,false);
            helper.setGone(R.id.maiTv,true);
            helper.setGone(R.id.banTv,true);
            if (TextUtils.equals(item.getIs_ban_voice(),"1")){
                helper.setText(R.id.banTv,"开麦");
            }else {
                helper.setText(R.id.banTv,"禁麦");
            }
        }else {
            helper.setGone(R.id.rejectTv,true);
            helper.setGone(R.id.agreeTv,true);
            helper.setGone(R.id.maiTv,false);
            helper.setGone(R.id.banTv,false);
        }
        // Location "2" is the guest seat and "-1" is a request with no fixed seat. Any other value
        // is parsed as a number, e.g. location "5" shows seat 4 when mType is 3 and seat 3
        // otherwise.
        if (TextUtils.equals(item.getLocation(),"2")){
            if (TextUtils.equals(item.getStatus(),"1")){
                helper.setText(R.id.applyTv,"已连线嘉宾位");
            }else {
                helper.setText(R.id.applyTv,"申请连线嘉宾位");
            }
        }else if (TextUtils.equals(item.getLocation(),"-1")){
            helper.setText(R.id.applyTv,"申请连线麦位");
        }else{
            if (mType==3){
                if (TextUtils.equals(item.getStatus(),"1")){
                    helper.setText(R.id.applyTv,"已连线"+(Integer.parseInt(item.getLocation())-1)+"号麦");
                }else {
                    helper.setText(R.id.applyTv,"申请连线"+(Integer.parseInt(item.getLocation())-1)+"号麦");
                }
            }else{
                if (TextUtils.equals(item.getStatus(),"1")){
                    helper.setText(R.id.applyTv,"已连线"+(Integer.parseInt(item.getLocation())-2)+"号麦");
                }else {
                    helper.setText(R.id.applyTv,"申请连线"+(Integer.parseInt(item.getLocation())-2)+"号麦");
                }
            }
        }
        // Only "2" picks the sex_nv icon; any other value, including null, falls to sex_nan.
        if (TextUtils.equals(item.getSex(),"2")){
            helper.setImageResource(R.id.sexIv,R.mipmap.sex_nv);
        }else {
            helper.setImageResource(R.id.sexIv,R.mipmap.sex_nan);
        }
    }
}
