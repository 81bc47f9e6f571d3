/*
 * Shows a full-width menu at the bottom of the screen with report, share and exit rows. Each tap
 * posts an EventOutLive with a code (1 report, 2 share, 3 exit) on the default EventBus. It then
 * calls the matching onPopupTopClick method if a listener is set, and dismisses last. Subscribers
 * therefore get the event before the listener, and the dialog closes after both. All setup happens
 * in the constructor.
 */
package com.pelbelia.live.agora.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelbelia.live.R;
import com.pelbelia.live.agora.event.EventOutLive;

import org.greenrobot.eventbus.EventBus;

public class OutLiveDialogFragment extends Dialog implements View.OnClickListener {
    LinearLayout mReportLl;
    LinearLayout mShareLl;
    LinearLayout mOutLl;

    public OutLiveDialogFragment(Context context) {
        super(context, R.style.accompany_dialog_anim);
        init();
    }
    private void init(){
        Window window = getWindow();
        // On API 21 and above, content is laid out behind the status bar, which the window draws
        // in color_b3ffffff.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.color_b3ffffff));
        }
        window.setWindowAnimations(R.style.RightPopAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The three rows are looked up after setContentView; their ids must exist in this layout
        // or the setOnClickListener calls below throw NullPointerException.
        setContentView(R.layout.dialog_fragment_out_live);
        mReportLl=findViewById(R.id.reportLl);
        mShareLl=findViewById(R.id.shareLl);
        mOutLl=findViewById(R.id.outLl);

        mReportLl.setOnClickListener(this);
        mShareLl.setOnClickListener(this);
        mOutLl.setOnClickListener(this);
    }

    /**
     * Optional; when null, taps still post the event and dismiss.
     */
    private onPopupTopClick mOnPopupTopClick;

    public void setOnPopupTopClick(onPopupTopClick onPopupTopClick) {
        this.mOnPopupTopClick = onPopupTopClick;
    }

    public interface onPopupTopClick {
        void onReportClick();

        void onShareClick();

        void onOutClick();
    }

    /**
     * Only the three rows register this listener, and a click from any other view matches no
     * branch and does nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.reportLl)//举报
        {
            EventBus.getDefault().post(new EventOutLive(1));
            if (mOnPopupTopClick != null) {
                mOnPopupTopClick.onReportClick();
            }
            dismiss();
        } else if(view.getId()==R.id.shareLl)//分享
        {
            EventBus.getDefault().post(new EventOutLive(2));

            if (mOnPopupTopClick != null) {
                mOnPopupTopClick.onShareClick();
            }
            dismiss();
        } else if(view.getId()==R.id.outLl)//退出
        {
            EventBus.getDefault().post(new EventOutLive(3));

            if (mOnPopupTopClick != null) {
                mOnPopupTopClick.onOutClick();
            }
            dismiss();
        }
    }
}
