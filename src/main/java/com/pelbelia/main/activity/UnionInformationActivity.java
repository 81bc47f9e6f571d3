/*
 * Shows the details of one union and lets the user apply to join it or leave it, depending on how
 * the screen was opened. Callers start it through showUnionInformationActivity, which passes the
 * union id and a mode number; main reads both and calls getDetails. getDetails fetches the
 * details, keeps them in mUnionInformationBean and fills the views by mode. The click handlers act
 * only once that bean is set, and each action first shows a confirmation dialog, then sends a
 * request through MainHttpUtil and closes the screen on success.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.main.bean.UnionInformationBean;
import com.pelbelia.main.http.MainHttpUtil;

public class UnionInformationActivity extends AbsActivity implements View.OnClickListener {

    private String mUnionId;
    /**
     * Mode from the "is_mine" extra: 0 shows the apply control, 1 shows joined plus quit, and
     * anything else hides both controls.
     */
    private int mType;
    private RoundedImageView mRoundedImageView;
    private TextView mNameTv;
    private TextView mNumTv;
    private TextView mStatusTv;
    private TextView mTimeTv;
    private TextView mDesTv;
    private TextView mQuitTv;
    /**
     * Null until getDetails succeeds; the click handlers, onApply and ApplyQui all depend on it,
     * so no action is possible before the details arrive.
     */
    private UnionInformationBean mUnionInformationBean;

    /**
     * @param mContext
     * @param union_id id
     * @param type     0  未加入 1 已加入 2 我的
     */
    public static void showUnionInformationActivity(Context mContext, String union_id, int type) {
        Intent intent = new Intent(mContext, UnionInformationActivity.class);
        intent.putExtra("union_id", union_id);
        // The mode travels under the key "is_mine", which main reads back with a default of 0.
        intent.putExtra("is_mine", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getString(R.string.union_information));
        mUnionId = getIntent().getStringExtra("union_id");
        // A missing extra falls back to 0, the not-joined mode with the apply control.
        mType = getIntent().getIntExtra("is_mine", 0);
        mRoundedImageView = findViewById(com.pelbelia.main.R.id.acatarIv);
        mNameTv = findViewById(com.pelbelia.main.R.id.nameTv);
        mNumTv = findViewById(com.pelbelia.main.R.id.numTv);
        mStatusTv = findViewById(com.pelbelia.main.R.id.statusTv);
        mTimeTv = findViewById(com.pelbelia.main.R.id.timeTv);
        mDesTv = findViewById(com.pelbelia.main.R.id.desTv);
        mQuitTv = findViewById(com.pelbelia.main.R.id.quitTv);
        mQuitTv.setOnClickListener(this);
        mStatusTv.setOnClickListener(this);
        getDetails();
    }

    @Override
    public void onClick(View v) {
        // The status view doubles as the apply button; it acts only when its text is exactly the
        // label getDetails sets for a union not yet applied to, so the applied and joined labels
        // do nothing on click.
        if (v.getId() == com.pelbelia.main.R.id.statusTv) {
            if (mUnionInformationBean != null) {
                String status = mStatusTv.getText().toString().trim();
                if (TextUtils.equals(status, "申请")) {
                    onApply();
                }
            }
        } else if (v.getId() == com.pelbelia.main.R.id.quitTv) {
            if (mUnionInformationBean != null) {
                onQui();
            }
        }
    }

    private void getDetails() {
        MainHttpUtil.getUnionDetails(mUnionId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Only the first element of info is parsed; the bean is stored before the
                    // views are filled so later clicks can use it.
                    mUnionInformationBean = JSON.parseObject(info[0], UnionInformationBean.class);
                    ImgLoader.displayAvatar(mContext, mUnionInformationBean.getLogo(), mRoundedImageView);
                    mNameTv.setText(mUnionInformationBean.getName());
                    // Shows members against capacity, for example a join count of 12 and max of 50
                    // gives "12/50".
                    mNumTv.setText(mUnionInformationBean.getJoin_count() + "/" + mUnionInformationBean.getMax_nums());
                    // Clears the status text before the mode branches set it, so mode 2 leaves it
                    // empty.
                    mStatusTv.setText("");
                    mTimeTv.setText("创建时间：" + mUnionInformationBean.getCreate_time());
                    mDesTv.setText(mUnionInformationBean.getIntroduce());
                    if (mType == 0) {
                        mStatusTv.setVisibility(View.VISIBLE);
                        mQuitTv.setVisibility(View.GONE);
                        // A status of "1" means an application is already pending; it gets the
                        // applied label, which onClick ignores, while any other value, null
                        // included, gets the clickable apply label.
                        if (TextUtils.equals(mUnionInformationBean.getStatus(), "1")) {
                            mStatusTv.setText("已申请");
                            mStatusTv.setBackgroundResource(com.pelbelia.main.R.drawable.shape_cbcbcb_17);
                        } else {
                            mStatusTv.setText("申请");
                            mStatusTv.setBackgroundResource(com.pelbelia.main.R.drawable.shape_a2faa2_17);
                        }
                    } else if (mType == 1) {
                        mStatusTv.setVisibility(View.VISIBLE);
                        mQuitTv.setVisibility(View.VISIBLE);
                        mStatusTv.setText("已加入");
                        mStatusTv.setBackgroundResource(com.pelbelia.main.R.drawable.shape_cbcbcb_17);
                    } else {
                        mStatusTv.setVisibility(View.GONE);
                        mQuitTv.setVisibility(View.GONE);
                    }


                } else {
                    // A non-zero code shows the server message and leaves the bean null, keeping
                    // the screen inert.
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }


    /**
     * Asks for confirmation before sending a join request; cancelling does nothing.
     */
    public void onApply() {
        new DialogUitl.Builder(mContext)
                .setTitle("申请加入公会")
                .setContent("是否申请加入 " + mUnionInformationBean.getName() + " 公会")
                .setCancelable(true)
                .setBackgroundDimEnabled(true)
                .setCancelColor(com.pelbelia.main.R.color.textColor)
                .setConfirmColor(com.pelbelia.main.R.color.global)
                .showTitle(true)
                .setCancelString("我在想想")
                .setConfrimString("申请加入")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // The request uses the id from the fetched bean, not the id passed in the
                        // intent.
                        ApplyJoin(mUnionInformationBean.getId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .build().show();

    }


    public void ApplyJoin(String union_id) {
        MainHttpUtil.ApplyJoin(union_id, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtils.showShort("申请加入公会成功，等待审核！");
                    // Closes the screen on success instead of refreshing it, so the pending state
                    // is not shown here.
                    finish();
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


    /**
     * Asks for confirmation before leaving; the cancel and confirm colours are swapped compared
     * with onApply.
     */
    private void onQui() {
        new DialogUitl.Builder(mContext)
                .setTitle("退出公会")
                .setContent("是否退出 " + mUnionInformationBean.getName() + " 公会")
                .setCancelable(true)
                .setBackgroundDimEnabled(true)
                .setCancelColor(com.pelbelia.main.R.color.global)
                .setConfirmColor(com.pelbelia.main.R.color.textColor)
                .showTitle(true)
                .setCancelString("我在想想")
                .setConfrimString("确认退出")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        ApplyQui();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .build().show();

    }


    public void ApplyQui() {
        // Reads the id from the bean, so this relies on onClick having checked that getDetails
        // succeeded.
        MainHttpUtil.ApplyQuit(mUnionInformationBean.getId(), new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtils.showShort("申请退会成功，请等待审核！");
                    // Success means the quit request was accepted and awaits review, so the screen
                    // closes without updating the displayed state.
                    finish();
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


    @Override
    protected int getLayoutId() {
        return com.pelbelia.main.R.layout.activity_union_information;
    }
}
