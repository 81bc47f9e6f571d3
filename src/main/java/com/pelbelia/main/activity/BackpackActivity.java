/*
 * Shows the user's dress-up backpack as a fixed list of six categories on the left and the owned
 * items of the selected category in a three-column grid on the right. Choosing a category fetches
 * its items through MainHttpUtil.getDressUp. The item whose status is "1" is shown in the header
 * image with a size set per category. Tapping an item calls getDressStatus to switch its use state
 * on the server, then refetches the current category so the grid and header reflect the change.
 * mDressUpBean is the shared current category that both request callbacks read.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.BackpackLeftAdapter;
import com.pelbelia.main.adapter.BackpackRightAdapter;
import com.pelbelia.main.bean.BackpackRightBean;
import com.pelbelia.main.bean.DressUpBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//背包
public class BackpackActivity extends AbsActivity {
    private TextView mNameTv, mTimeTv;
    private ImageView mTopIv;
    /**
     * Category ids are server ids and do not follow list order: 3, 4, 5, 2, 1, 7.
     */
    private List<DressUpBean> mDressUpBeans;
    private List<BackpackRightBean> mBeanList;
    private RecyclerView mRecyclerView, mRightRv;
    private BackpackLeftAdapter mBackpackLeftAdapter;
    private BackpackRightAdapter mRightAdapter;
    /**
     * Read when a getDressUp response arrives, not when it was sent, so a late reply is drawn with
     * the sizing of the category selected at that moment.
     */
    private DressUpBean mDressUpBean;//当前选中的

    public static void showBackpackActivity(Context context) {
        context.startActivity(new Intent(context, BackpackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_pack;
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getString(com.pelbelia.live.R.string.backpack));
        mTopIv = findViewById(R.id.topIv);
        mNameTv = findViewById(R.id.nameTv);
        mTimeTv = findViewById(R.id.timeTv);
        mDressUpBeans = new ArrayList<>();
        // Only this entry starts with the selected flag, to match the default mDressUpBean set
        // below.
        mDressUpBeans.add(new DressUpBean(3, R.mipmap.dress_1, "头像框", true));
        mDressUpBeans.add(new DressUpBean(4, R.mipmap.dress_2, "聊天气泡"));
        mDressUpBeans.add(new DressUpBean(5, R.mipmap.dress_3, "聊天背景"));
        mDressUpBeans.add(new DressUpBean(2, R.mipmap.dress_4, "主页动效"));
        mDressUpBeans.add(new DressUpBean(1, R.mipmap.dress_5, "勋章"));
        mDressUpBeans.add(new DressUpBean(7, R.mipmap.dress_6, "进场动效"));

        mBackpackLeftAdapter = new BackpackLeftAdapter(mDressUpBeans);

        mRecyclerView = findViewById(R.id.leftRv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBackpackLeftAdapter);
        mBackpackLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bgLl) {
                    // Matches by id rather than index, so exactly one entry ends up selected as
                    // long as the ids stay unique.
                    for (DressUpBean dressUpBean : mDressUpBeans) {
                        if (mDressUpBeans.get(position).getId() == dressUpBean.getId()) {
                            mDressUpBean = dressUpBean;
                            dressUpBean.setSelete(true);
                        } else {
                            dressUpBean.setSelete(false);
                        }
                    }
                    // The list is refetched for the new category, and notifyDataSetChanged redraws
                    // the highlight right away without waiting for the reply.
                    getDressUp(String.valueOf(mDressUpBean.getId()));
                    mBackpackLeftAdapter.notifyDataSetChanged();
                }
            }
        });
        // Defaults to the first category (id 3), so the first load shows avatar frames.
        mDressUpBean = mDressUpBeans.get(0);

        mBeanList = new ArrayList<>();
        mRightRv = findViewById(R.id.rightRv);
        mRightAdapter = new BackpackRightAdapter(mBeanList);
        mRightRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRightRv.setAdapter(mRightAdapter);
        // The adapter shows this view whenever the item list is empty, for example for a category
        // the user owns nothing in.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mRightAdapter.setEmptyView(emptyView);
        mRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bgLl) {
                    // Only the tapped item's id is sent; the grid is refreshed after the server
                    // replies.
                    getDressStatus(mRightAdapter.getItem(position).getId());
                }
            }
        });
        getDressUp(String.valueOf(mDressUpBean.getId()));
    }

    //背包列表
    public void getDressUp(String id) {
        MainHttpUtil.getDressUp(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The answer for a category that is no longer selected is dropped.
                if (!TextUtils.equals(id, String.valueOf(mDressUpBean.getId()))) {
                    return;
                }
                if (code == 0) {
                    // info holds one JSON object string per item, and Arrays.toString joins them
                    // into JSON array text, for example {"{a}", "{b}"} becomes "[{a}, {b}]".
                    List<BackpackRightBean> beaList = JSON.parseArray(Arrays.toString(info), BackpackRightBean.class);
                    // The current category is passed along so the adapter can draw items for that
                    // category.
                    mRightAdapter.setDataBean(beaList, mDressUpBean);
                    BackpackRightBean chooseBean = null;
                    // No break, so if several items have status "1", the last one wins.
                    for (BackpackRightBean bean : beaList) {
                        if (TextUtils.equals(bean.getStatus(), "1")) {
                            chooseBean = bean;
                        }
                    }
                    if (chooseBean != null) {
                        // Header size is chosen per category id. For example, id 5 (chat
                        // background) uses 40x80 dp and the item's img_bg, while id 3 uses 70x70
                        // dp and loads the icon with displayWebp.
                        if (mDressUpBean.getId() == 3) {
                            //头像框
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(70);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(70);
                            ImgLoader.displayWebp(mContext, chooseBean.getIcon(), mTopIv);
                        } else if (mDressUpBean.getId() == 4) {
                            //聊天气泡
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(70);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(50);
                            ImgLoader.display(mContext, chooseBean.getIcon(), mTopIv);
                        } else if (mDressUpBean.getId() == 5) {
                            //聊天背景
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(40);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(80);
                            ImgLoader.display(mContext, chooseBean.getImg_bg(), mTopIv);
                        } else if (mDressUpBean.getId() == 2) {
                            //主页动效
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(70);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(70);
                            ImgLoader.display(mContext, chooseBean.getIcon(), mTopIv);
                        } else if (mDressUpBean.getId() == 1) {
                            //勋章
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(70);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(70);
                            ImgLoader.display(mContext, chooseBean.getIcon(), mTopIv);
                        } else if (mDressUpBean.getId() == 7) {
                            //进场动效
                            mTopIv.getLayoutParams().width = DpUtil.dp2px(100);
                            mTopIv.getLayoutParams().height = DpUtil.dp2px(100);
                            ImgLoader.display(mContext, chooseBean.getIcon(), mTopIv);
                        }
                        mTimeTv.setText("到期时间：" + chooseBean.getEndtime());
                        mNameTv.setText(chooseBean.getName());
                        mTopIv.setVisibility(View.VISIBLE);
                        mNameTv.setVisibility(View.VISIBLE);
                        mTimeTv.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the header's space, so the layout does
                        // not jump when switching categories.
                        mTopIv.setVisibility(View.INVISIBLE);
                        mNameTv.setVisibility(View.INVISIBLE);
                        mTimeTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    //切换装扮的使用状态
    public void getDressStatus(String id) {
        // On success the server message is shown and the current category is refetched, so the
        // status flags and header match the new state. On failure only the message is shown.
        final Dialog loading = DialogUitl.loadingDialog(mContext);
        loading.show();
        MainHttpUtil.getDressStatus(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                loading.dismiss();
                if (code == 0) {
                    ToastUtils.showShort(msg);
                    getDressUp(String.valueOf(mDressUpBean.getId()));
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                loading.dismiss();
            }
        });
    }
}
