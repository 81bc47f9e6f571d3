/*
 * Shows one page of the user's card bag for a single card type and lets the user use a card. The
 * constructor passes the type to the base class, which hands it to processArguments. init sets up
 * the list and registers this holder as the adapter's action listener. loadData fetches the list,
 * and onShiyongClick calls it again after a successful use, so the page is always rebuilt from the
 * server.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.UserCardsAdapter;
import com.pelbelia.main.bean.CardBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;

/**
 * One page of the card bag: the user's cards of one type ("1".."4"); the use button uses the card
 * and reloads the page.
 */
public class UserCardViewHolder extends AbsMainViewHolder implements UserCardsAdapter.ActionListener {

    /**
     * Filled only from the constructor argument; it is passed unchanged as the type of every
     * getCardList request.
     */
    private String mCardType;
    private UserCardsAdapter mAdapter;

    /**
     * cardType goes to the base class as the only extra argument, and processArguments reads it as
     * args[0].
     */
    public UserCardViewHolder(Context context, ViewGroup parentView, String cardType) {
        super(context, parentView, cardType);
    }

    @Override
    protected void processArguments(Object... args) {
        // With no arguments, mCardType stays null and that null is what getCardList receives.
        if (args.length > 0) {
            mCardType = (String) args[0];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_card;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets this holder as its listener, so taps on a row's use button arrive in
        // onShiyongClick.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserCardsAdapter(mContext);
        mAdapter.setActionListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only page 1 is requested, so the list shows just the first page the server returns.
        MainHttpUtil.getCardList(mCardType, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // info holds one JSON object per element, and Arrays.toString joins them into
                    // a JSON array text. For example, {"{\"id\":1}", "{\"id\":2}"} becomes
                    // "[{\"id\":1}, {\"id\":2}]", which fastjson parses into two CardBeans.
                    mAdapter.setList(JSON.parseArray(Arrays.toString(info), CardBean.class));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * Tapping a row deliberately has no effect.
     */
    @Override
    public void onItemClick(CardBean bean) {
    }

    @Override
    public void onShiyongClick(View v, CardBean bean) {
        // The server's message is shown whatever the code. Only code 0 reloads the page, so the
        // used card's new state appears.
        MainHttpUtil.useCard(bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtils.showShort(msg);
                if (code == 0) {
                    loadData();
                }
            }
        });
    }
}
