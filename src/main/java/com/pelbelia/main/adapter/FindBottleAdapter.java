/*
 * Shows a list of bottle messages whose text stays hidden until the user taps a cover view over
 * each row. Tapping sends the bottle id to MainHttpUtil.lookBottle. Only when the server answers
 * with code 0 does the row hide the cover, show the content and reveal a chat button. The chat
 * button opens ChatRoomActivity with the bottle's sender id. Each row's itemView carries its bind
 * position as a tag, which mOnClickListener reads to look the bean up in mList.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.BottleBean;
import com.pelbelia.main.http.MainHttpUtil;

public class FindBottleAdapter extends RefreshAdapter<BottleBean> {
    // Forwards a click to the item listener, using the position stored in the view tag
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!canClick()) {
                return;
            }
            Object tag = view.getTag();
            if (tag != null) {
                // The cast relies on setData storing an Integer position in the itemView tag; a
                // view without a tag is ignored.
                int position = (Integer) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };

    public FindBottleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_findbottle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        FindBottleAdapter.Vh h = (FindBottleAdapter.Vh) vh;
        // All row work happens in Vh.setData, which also wires that row's click listeners.
        h.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView txt_content,txt_bg,txt_city;
        FrameLayout btn_chat;
        // The bottle this row shows now; a lookBottle answer reveals the row only while it still
        // shows that bottle.
        BottleBean mBean;

        public Vh(View view) {
            super(view);
            txt_content = view.findViewById(R.id.txt_content);
            txt_bg = view.findViewById(R.id.txt_bg);
            txt_city = view.findViewById(R.id.txt_city);
            btn_chat = view.findViewById(R.id.btn_chat);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(final BottleBean bean, int position) {
            // The position is stored on every bind because recycled views move between positions,
            // and the tag must match the current item for the mList lookup.
            itemView.setTag(position);
            mBean = bean;
            // Every bind starts covered, so a recycled row shows nothing of the bottle it showed
            // before.
            txt_bg.setVisibility(View.VISIBLE);
            txt_content.setText("");
            btn_chat.setVisibility(View.GONE);

            // A null or empty city falls back to fixed text that names no city.
            if (!TextUtils.isEmpty(bean.getmCity())) {
                txt_city.setText("——来自"+bean.getmCity()+"的漂流瓶");
            } else {
                txt_city.setText("——来自地球的漂流瓶");
            }

            txt_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A request is sent on every tap of the cover, and the content is not shown
                    // until the server confirms it.
                    MainHttpUtil.lookBottle(bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Code 0 is treated as success. Any other code shows the server's msg,
                            // and the row stays hidden.
                            if (code==0){
                                if (mBean != bean) {
                                    return;
                                }
                                txt_bg.setVisibility(View.INVISIBLE);
                                txt_content.setText(bean.getmContent());
                                btn_chat.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtil.show(msg);
                            }

                        }

                        @Override
                        public void onError() {
                            // The base onError runs before the toast, so the shared callback
                            // handling is kept.
                            super.onError();
                            ToastUtil.show("服务器出错误了");
                        }
                    });
                }
            });

            btn_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A minimal UserBean is built with only the bottle owner's uid and a fixed
                    // display name. Its other fields keep their defaults.
                    UserBean userBean = new UserBean();
                    userBean.setId(bean.getUid());
                    userBean.setUserNiceName("漂流瓶");
                    ChatRoomActivity.forward(mContext, userBean, false, false,true,true);
                }
            });
        }
    }
}
