/*
 * Shows a user's cards in a RecyclerView list built on RefreshAdapter, one row per CardBean taken
 * from mList. Each bind fills the name and time lines from the card type. It also sets the button
 * text and colour from the card status and stores the bean as the button's tag. A tap on the
 * button reads that tag back and hands the view and bean to the ActionListener registered through
 * setActionListener; with no listener set, taps do nothing.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CardBean;

public class UserCardsAdapter extends RefreshAdapter<CardBean> {
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mOrderClickListener;
    /**
     * Receives row actions; it may stay null, in which case the click handlers skip the callback.
     */
    private ActionListener mActionListener;

    public UserCardsAdapter(Context context) {
        super(context);
        mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();

                if (tag != null && mActionListener != null) {
                    mActionListener.onItemClick((CardBean) tag);
                }
            }
        };
        mOrderClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                System.out.println("vvvv=");
                if (tag != null && mActionListener != null) {
                    mActionListener.onShiyongClick(v, (CardBean) tag);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new Vh(mInflater.inflate(R.layout.item_user_home_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position));
    }


    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mBtnOrder;

        public Vh(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
            mBtnOrder = itemView.findViewById(R.id.btn_shiyong);
        }

        /**
         * Expects getCard_status and getCard_type to be non-null, since equals is called on them
         * directly.
         */
        void setData( CardBean bean) {

            // The tag carries the bean to the click handler, so a recycled button reports the card
            // it was last bound to.
            mBtnOrder.setTag(bean);
            mBtnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    System.out.println("vvvv=");
                    if (tag != null && mActionListener != null) {
                        mActionListener.onShiyongClick(v, (CardBean) tag);
                    }
                }
            });

            // status "1" puts the button back as laid out, since a recycled row may have shown
            // another status
            if (!bean.getCard_status().equals("1")) {
                // Status "2" shows 已使用 and "3" shows 已过期, both on the yishiyong colour; any other
                // value leaves the button text and colour unchanged by this bind.
                if (bean.getCard_status().equals("2")) {
                    mBtnOrder.setText("已使用");
                    mBtnOrder.setBackgroundColor(mContext.getResources().getColor(R.color.yishiyong));
                } else if (bean.getCard_status().equals("3")) {
                    mBtnOrder.setText("已过期");
                    mBtnOrder.setBackgroundColor(mContext.getResources().getColor(R.color.yishiyong));
                }
            } else {
                mBtnOrder.setText("使用");
                mBtnOrder.setBackgroundResource(R.drawable.shape_d99afa_23);
            }
            // Type "4" shows a count line with an empty time line; every other type is a day card
            // with its expiry. For example, day "3" gives "+3天推荐卡" and "失效时间" followed by
            // valid_time.
            if (bean.getCard_type().equals("4")) {
                mName.setText("+" + bean.getDay() + "次发现老板" );
                mTime.setText("");
            } else {
                mName.setText("+" + bean.getDay() + "天推荐卡" );
                mTime.setText("失效时间" + bean.getValid_time());
            }
        }
    }

    /**
     * Implemented by whoever calls setActionListener; onShiyongClick receives the tapped button
     * view as well as its card.
     */
    public interface ActionListener {

        void onItemClick(CardBean bean);

        void onShiyongClick(View v, CardBean bean);

    }
}
