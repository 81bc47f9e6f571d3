/*
 * Lets the user record a voice sample and submit it for anchor certification. main() looks up the
 * views, shows the agreement text from the app config and calls UpUi to show the "not recorded"
 * layout. Tapping the mic or the re-record icon first asks for storage and audio permissions
 * through ProcessResultUtil, then opens a VoiceRecordDialogFragment. That dialog's callback stores
 * the file path and duration and switches upStatus to 2. Submit is refused while no path is
 * stored; otherwise onSave uploads the path and duration through LiveHttpUtil behind a loading
 * dialog.
 */
package com.pelbelia.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.dynamic.ui.dialog.VoiceRecordDialogFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.http.LiveHttpUtil;

import java.io.File;

//主播认证
public class AnchorCertificationActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Shown only before a recording exists; mCheIv is shown only after one exists, and both open
     * the same recorder.
     */
    private ImageView mMaiIv;
    private ImageView mCheIv;
    /**
     * 1 means nothing recorded and 2 means a recording is stored; UpUi handles only these two
     * values and leaves the views unchanged for any other.
     */
    private int upStatus = 1;
    /**
     * Absolute path of the latest recording, null until the first one; the submit button checks it
     * before uploading.
     */
    private String mVoicePath;
    /**
     * Length as reported by the recorder dialog, sent to the server as a string.
     */
    private int mVoiceTime;
    private RelativeLayout mPalyLl;
    /**
     * Created in main() and released in onDestroy(); all permission requests go through it.
     */
    private ProcessResultUtil mProcessResultUtil;


    public static void showAnchorCertificationActivity(Context context) {
        context.startActivity(new Intent(context, AnchorCertificationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_certification;
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getString(R.string.anchor_certification));
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        TextView textTv = findViewById(R.id.textTv);
        textTv.setText(configBean.getAuth_agreement());

        mPalyLl = findViewById(R.id.palyLl);
        mMaiIv = findViewById(R.id.maiIv);
        mCheIv = findViewById(R.id.cheIv);
        findViewById(R.id.submitTv).setOnClickListener(this);
        findViewById(R.id.xieyiTv).setOnClickListener(this);
        mMaiIv.setOnClickListener(this);
        mCheIv.setOnClickListener(this);
        mProcessResultUtil = new ProcessResultUtil(this);

        // Must run after the findViewById calls above, because UpUi uses all three views.
        UpUi();

    }

    private void UpUi() {
        if (upStatus == 1) {
            mPalyLl.setVisibility(View.GONE);
            mMaiIv.setVisibility(View.VISIBLE);
            mCheIv.setVisibility(View.GONE);
        } else if (upStatus == 2) {
            mPalyLl.setVisibility(View.VISIBLE);
            mMaiIv.setVisibility(View.GONE);
            mCheIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xieyiTv) {
            WebViewActivity.forward(mContext, HtmlConfig.ESPORTS_VOICE);
        } else if (v.getId() == R.id.maiIv) {
            toSound();
        } else if (v.getId() == R.id.cheIv) {
            toSound();
        } else if (v.getId() == R.id.submitTv) {
            if (TextUtils.isEmpty(mVoicePath)) {
                ToastUtils.showShort("语音不能为空");
            } else {
                onSave();

            }
        }
    }


    /**
     * If permission is denied, nothing happens and no message is shown. Each new recording
     * overwrites the previous path and duration.
     */
    private void toSound() {
        judgePermisson(new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean bean) {

                if (bean) {
                    VoiceRecordDialogFragment fragment = new VoiceRecordDialogFragment();
                    fragment.setOnDataListnter(new VoiceRecordDialogFragment.OnDataListnter() {
                        @Override
                        public void data(File file, int reco) {
                            mVoicePath = file.getAbsolutePath();
                            mVoiceTime = reco;
                            // Moving to state 2 hides the mic and shows the play area and the
                            // re-record icon.
                            upStatus = 2;
                            UpUi();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "VoiceRecordDialogFragment");
                }
            }
        });
    }


    private void uploadAvatarImage(final File file) {
    }

    /**
     * The Boolean passed to the callback decides whether toSound opens the recorder.
     */
    private void judgePermisson(CommonCallback<Boolean> callback) {
        mProcessResultUtil.requestPermissions(callback,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        );
    }

    /**
     * The loading dialog is dismissed on both success and error, so it cannot stay on screen. Code
     * 0 shows a success toast and any other code shows the server message. The activity stays open
     * either way.
     */
    private void onSave() {
        final Dialog loading = DialogUitl.loadingDialog(mContext);
        loading.show();
        LiveHttpUtil.setAnchorCertification(mVoicePath, String.valueOf(mVoiceTime), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                loading.dismiss();
                if (code == 0) {
                    ToastUtils.showShort("提交认证信息成功");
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
    protected void onDestroy() {
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
        super.onDestroy();
    }
}
