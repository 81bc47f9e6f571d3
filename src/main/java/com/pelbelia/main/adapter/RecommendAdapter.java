/*
 * Binds each RecommendBean to one shared item layout that serves as one of two kinds of card. An
 * item with a non-empty room type becomes a room card; any other item becomes a dynamic (post)
 * card. convert sets the height and the visibility of every optional block on each bind. Recycled
 * holders therefore never keep the other card kind's layout. The counters are filled for every
 * item, and the visibility switches decide which of them are shown.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBean, BaseReclyViewHolder> {
    private Context mContext;
    private String mType;

    public RecommendAdapter(List<RecommendBean> data, Context context,String type) {
        super(data);
        mContext = context;
        mType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_layout;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, RecommendBean item) {
        ConstraintLayout itemBg = helper.getView(R.id.itemBg);
        LinearLayout nameLl = helper.getView(R.id.nameLl);
        LinearLayout voiceNameLl = helper.getView(R.id.voiceNameLL);
        ImageView videoPay = helper.getView(R.id.VideoPay);
        // Hidden at the start of every bind so that a holder reused from a video post does not
        // keep the play icon. Only dynamic type "2" shows it again.
        videoPay.setVisibility(View.GONE);
        TextView centerTv = helper.getView(R.id.centetTv);
        Space daiPaiSp = helper.getView(R.id.daiPaiSp);
        LinearLayout daiPaiLl = helper.getView(R.id.daiPaiLl);
        TextView kanTv = helper.getView(R.id.kanTv);
        LinearLayout kanLl = helper.getView(R.id.kanLl);
        TextView zanTv = helper.getView(R.id.zanTv);
        LinearLayout zanLl = helper.getView(R.id.zanLl);
        TextView renTv = helper.getView(R.id.renTv);
        LinearLayout renLl = helper.getView(R.id.renLl);
        TextView voiceTv = helper.getView(R.id.voiceTv);
        // These are set for both kinds of card. Room cards show only renLl, and dynamic cards show
        // only kanLl and zanLl.
        kanTv.setText(item.getComments());
        zanTv.setText(item.getHeat());
        renTv.setText(item.getOnline_number());

        RoundedImageView thumb = helper.getView(R.id.thumb);
        // Any non-empty room type takes this branch, including values other than "1" to "3". A
        // null or empty room type falls through to the dynamic card.
        if (!TextUtils.isEmpty(item.getRoom_type())) {
            // room item
            itemBg.getLayoutParams().height = SizeUtils.dp2px(230);
            nameLl.setVisibility(View.GONE);
            voiceNameLl.setVisibility(View.VISIBLE);
            daiPaiSp.setVisibility(View.VISIBLE);
            kanLl.setVisibility(View.GONE);
            zanLl.setVisibility(View.GONE);
            renLl.setVisibility(View.VISIBLE);
            // Types "1" and "3" fill the same fields and hide daiPaiLl. Type "2" shows the title
            // instead of the nickname and shows daiPaiLl. The final else handles unknown types and
            // sets only the nickname.
            if (TextUtils.equals(item.getRoom_type(),"1")){
                helper.setText(R.id.voiceNameTv, item.getUser_nickname());
                centerTv.setText(item.getVoice_title());
                daiPaiLl.setVisibility(View.GONE);
            }else if (TextUtils.equals(item.getRoom_type(),"2")){
                helper.setText(R.id.voiceNameTv, item.getTitle());
                daiPaiLl.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals(item.getRoom_type(),"3")){
                centerTv.setText(item.getVoice_title());
                helper.setText(R.id.voiceNameTv, item.getUser_nickname());
                daiPaiLl.setVisibility(View.GONE);
            }else {
                helper.setText(R.id.voiceNameTv, item.getUser_nickname());
                daiPaiLl.setVisibility(View.GONE);
            }

            // Only "1" selects the dispatching text. Null or any other value shows the waiting
            // text.
            if (TextUtils.equals(item.getIs_dispatch(),"1"))
                voiceTv.setText("正在派单");
            else voiceTv.setText("等待派单");

            // In room cards the small avatar slot plays an animation drawable, and the poster
            // image comes from the voice avatar.
            ImgLoader.display(mContext,R.drawable.ar_sound_play_animation,helper.getView(R.id.avatarIv));
            ImgLoader.display(mContext, item.getAvatar_voice(), helper.getView(R.id.thumb));
        }else {
            // dynamic item: alternating heights for the staggered grid
            if (helper.getLayoutPosition()%2==0){
                itemBg.getLayoutParams().height = SizeUtils.dp2px(230);
            }else {
                itemBg.getLayoutParams().height = SizeUtils.dp2px(180);
            }


            nameLl.setVisibility(View.VISIBLE);
            voiceNameLl.setVisibility(View.GONE);
            daiPaiSp.setVisibility(View.GONE);
            daiPaiLl.setVisibility(View.GONE);
            kanLl.setVisibility(View.VISIBLE);
            zanLl.setVisibility(View.VISIBLE);
            renLl.setVisibility(View.GONE);

            ImgLoader.display(mContext,item.getAvatar_thumb(), helper.getView(R.id.avatarIv));
            helper.setText(R.id.nameTv,item.getUser_nickname());
            // Text-only posts and type "3" use the poster's avatar as the cover image. For any
            // other dynamic type, neither thumb nor centerTv is assigned in this bind.
            if (TextUtils.equals(item.getDynamic_type(), "0")) {//纯文字
                centerTv.setText(item.getContent());
                ImgLoader.display(mContext, item.getAvatar_thumb(), helper.getView(R.id.thumb));
            } else if (TextUtils.equals(item.getDynamic_type(), "1")) {//含有照片
                // getThumbs() is dereferenced without a null check here. An empty list falls back
                // to the avatar, and otherwise only the first image is shown.
                if (item.getThumbs().size()>0){
                    ImgLoader.display(mContext, item.getThumbs().get(0), helper.getView(R.id.thumb));
                }else {
                    ImgLoader.display(mContext, item.getAvatar_thumb(), helper.getView(R.id.thumb));
                }
                centerTv.setText(item.getContent());
            } else if (TextUtils.equals(item.getDynamic_type(), "2")) {//含有视频
                videoPay.setVisibility(View.VISIBLE);
                // For video posts, the cover comes from getVideo_t() rather than from the thumbs
                // list.
                ImgLoader.display(mContext, item.getVideo_t(), helper.getView(R.id.thumb));
                centerTv.setText(item.getContent());
            }else if (TextUtils.equals(item.getDynamic_type(), "3")){
                ImgLoader.display(mContext, item.getAvatar_thumb(), helper.getView(R.id.thumb));
                centerTv.setText(item.getContent());
            }
        }
    }
}
