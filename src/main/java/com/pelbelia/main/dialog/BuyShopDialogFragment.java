/*
 * Shows a bottom sheet for buying a decoration item. It displays the item's image and name, lists
 * price options in a three-column grid and sends a purchase request for the item id and the chosen
 * option id. init binds the views, preselects the first option and wires up the grid taps and the
 * buy button. The current choice is held twice: in mCoinListBean and in the select flags on the
 * bean objects, which the adapter reads when drawing. getShopBuy shows a loading dialog while the
 * request runs and closes the sheet only when the server answers with code 0.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.CoinListAdapter;
import com.pelbelia.main.bean.CoinListBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 装饰购买弹窗
 */
public class BuyShopDialogFragment extends AbsDialogFragment {



    private String mId;
    private String mImage;
    private String mName;

    private RecyclerView mRecyclerView;


    private List<CoinListBean> mBeans;
    ImageView mIv;

    TextView mNameTv;

    private TextView mGetTv;
    private TextView mMoneyTv;
    private CoinListAdapter mCoinListAdapter;
    private List<CoinListBean> mCoinListBeans;
    private CoinListBean mCoinListBean;
    private String mtype;

    /**
     * For the system when it recreates the sheet; the values come back from the arguments.
     */
    public BuyShopDialogFragment() {
    }

    /**
     * The values are kept in the arguments, so a recreated sheet shows the same item; init reads
     * them back, the list as copies of the caller's beans. type decides how the item image is
     * sized and loaded.
     */
    public BuyShopDialogFragment(List<CoinListBean> beans, String id, String image, String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("beans", JSON.toJSONString(beans));
        bundle.putString("id", id);
        bundle.putString("image", image);
        bundle.putString("name", name);
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_shop;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getArguments();
        mBeans = JSON.parseArray(bundle.getString("beans"), CoinListBean.class);
        mId = bundle.getString("id");
        mImage = bundle.getString("image");
        mName = bundle.getString("name");
        mtype = bundle.getString("type");
        mIv=findViewById(R.id.iv);
        mNameTv=findViewById(R.id.nameTv);
        mMoneyTv=findViewById(R.id.moneyTv);
        mGetTv=findViewById(R.id.getTv);
        // Clears any earlier flags so that exactly one option, the first, starts selected, and
        // sets mCoinListBean to it so the price label and buy button have a value from the start.
        for (int i = 0; i < mBeans.size(); i++) {
            if (i==0){
                mBeans.get(0).setSelete(true);
                mCoinListBean=mBeans.get(0);
            }else{
                mBeans.get(i).setSelete(false);
            }
        }
        mRecyclerView=findViewById(R.id.rv);

        // The adapter gets its own list, but it holds the same bean objects, so flag changes made
        // through either list show up in both.
        mCoinListBeans=new ArrayList<>();
        mCoinListBeans.addAll(mBeans);
        mCoinListAdapter=new CoinListAdapter(mCoinListBeans);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCoinListAdapter);

        mNameTv.setText(mName);
        // Type "3" is loaded as animated WebP at 58dp square, and type "5" uses a 50x58dp box.
        // Types "1", "2", "4" and "7" get a plain load at 58dp square. Any other type leaves the
        // image unloaded and its layout size untouched.
        if (TextUtils.equals(mtype,"3")){
            mIv.getLayoutParams().width=DpUtil.dp2px(58);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.displayWebp(mContext,mImage,mIv);
        }else if (TextUtils.equals(mtype,"4")){
            mIv.getLayoutParams().width=DpUtil.dp2px(58);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.display(mContext,mImage,mIv);
        }else  if (TextUtils.equals(mtype,"5")){
            mIv.getLayoutParams().width=DpUtil.dp2px(50);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.display(mContext,mImage,mIv);
        }else  if (TextUtils.equals(mtype,"2")){
            mIv.getLayoutParams().width=DpUtil.dp2px(58);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.display(mContext,mImage,mIv);
        }  else  if (TextUtils.equals(mtype,"1")){
            mIv.getLayoutParams().width=DpUtil.dp2px(58);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.display(mContext,mImage,mIv);
        }else  if (TextUtils.equals(mtype,"7")){
            mIv.getLayoutParams().width=DpUtil.dp2px(58);
            mIv.getLayoutParams().height=DpUtil.dp2px(58);
            ImgLoader.display(mContext,mImage,mIv);
        }
        // Starts the price label at the preselected first option's coin value; with no options
        // the label stays empty.
        if (mCoinListBean != null) {
            mMoneyTv.setText(mCoinListBean.getCoin());
        }

        mCoinListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a cell's nameTv child change the selection. Beans are matched by id
                // rather than by position, so every bean sharing the tapped id is flagged, and
                // mCoinListBean ends on the last match in list order.
                if (view.getId()==R.id.nameTv){
                    for (CoinListBean bean:mCoinListBeans){
                        if (TextUtils.equals(mCoinListBeans.get(position).getId(),bean.getId())){
                            mCoinListBean=bean;
                            bean.setSelete(true);
                            mMoneyTv.setText(mCoinListBean.getCoin());
                        }else {
                            bean.setSelete(false);
                        }
                    }
                    // A full refresh redraws every cell, so the old selection loses its highlight
                    // in the same pass.
                    mCoinListAdapter.notifyDataSetChanged();
                }
            }
        });

        mGetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the item id together with the id of the currently chosen price option.
                if (mCoinListBean!=null){
                    getShopBuy(mId,mCoinListBean.getId());
                }
            }
        });

    }





    private interface onItemClick {
        void onBuyClick(String id);


    }




    /**
     * Blocks input with a loading dialog during the call. Code 0 shows a success toast and closes
     * the sheet. Any other code shows the server's message and leaves the sheet open so another
     * option can be tried. On error, the loading dialog is hidden after the base handling.
     */
    public void getShopBuy(String id, String coinId) {
        Dialog loading = DialogUitl.loadingDialog(mContext);
        loading.show();
        MainHttpUtil.getShopBuy(id,coinId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                loading.dismiss();
                if (code == 0) {
                    ToastUtils.showShort("装饰购买成功");
                    dismiss();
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


    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Makes the sheet full width, anchors it to the bottom and fixes its height at 327dp.
        params.height = DpUtil.dp2px(327);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }




}
