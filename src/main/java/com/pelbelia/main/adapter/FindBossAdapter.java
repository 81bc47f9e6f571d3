/*
 * Lists BossBean users in a RecyclerView with avatar, nickname and an online marker. Tapping the
 * chat button first calls MainHttpUtil.useBossCount. Only when the reply code is 0 does it open
 * ChatRoomActivity with a UserBean built from the row's id and nickname; the server message is
 * toasted in both cases. Each itemView is tagged with its position, which mOnClickListener reads
 * to report item clicks through mOnItemClickListener once canClick allows it.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.commit.BossBean;
import com.pelbelia.main.http.MainHttpUtil;

public class FindBossAdapter extends RefreshAdapter<BossBean> {

    public FindBossAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached; Vh looks up its child views once here.
        return new Vh(mInflater.inflate(R.layout.item_boss, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        ((Vh) vh).setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Caches the row's child views so that setData only changes their content.
     */
    class Vh extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        ImageView mOnline;
        TextView tv_introduce;
        TextView txt_liaotian;

        public Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mOnline = itemView.findViewById(R.id.level_icon);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            txt_liaotian = itemView.findViewById(R.id.txt_liaotian);
            itemView.setOnClickListener(mOnClickListener);
        }

        /**
         * Every bind replaces all content, including the chat listener, so a recycled holder never
         * keeps the previous bean's click target.
         */
        void setData(final BossBean bean, int position) {

            // Stores the position at bind time; mOnClickListener casts this tag back to int to
            // index mList.
            itemView.setTag(position);
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), mAvatar);
            mName.setText(bean.getUser_nickname());
            // getOnline must be non-null here. Any value other than "1" makes the marker
            // INVISIBLE, so it still takes up space.
            if (bean.getOnline().equals("1")) {
                mOnline.setVisibility(View.VISIBLE);
            } else {
                mOnline.setVisibility(View.INVISIBLE);
            }
            txt_liaotian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only id and nickname are set, so the follow flag passed to ChatRoomActivity
                    // comes from UserBean's own default.
                    UserBean user=new UserBean();
                    user.setId(bean.getId());
                    user.setUserNiceName(bean.getUser_nickname());
                    MainHttpUtil.useBossCount(new HttpCallback() {

                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Both branches toast the server message; only code 0 goes on to open
                            // the chat room.
                            if (code == 0) {
                                ToastUtil.show(msg);
                                ChatRoomActivity.forward(mContext, user, user.getIsFollow() == 1, false, true,true);
                            }else{
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            });



        }
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // canClick gates the tap before the tag is read.
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            // A view with no tag was never bound through setData, so the tap is ignored.
            if (tag != null) {
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };
}
