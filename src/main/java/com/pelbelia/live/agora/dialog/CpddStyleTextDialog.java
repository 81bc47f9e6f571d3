/*
 * Shows a centered, white, round-cornered confirmation dialog three quarters of the screen wide.
 * It holds a main message, an optional tip line, optional small text, and a left (cancel) and
 * right (confirm) button. The constructor inflates the layout and binds every view, so the setters
 * can be called any time after construction. Either button dismisses the dialog first and then
 * tells the SelectItemListener, if one is set, which button was pressed.
 */
package com.pelbelia.live.agora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.utils.BGViewUtil;
import com.pelbelia.live.agora.widget.BGDrawable;

public class CpddStyleTextDialog extends BGDialogBase {
    TextView contentTv  ;
    TextView cancelTv ;
    TextView confimTv  ;
    TextView tipTv  ;
    TextView comtentSmallTv  ;
    private Context context;
    private SelectItemListener selectItemListener;
    /**
     * Receives button presses; each call comes after dismiss(), so the dialog is already closing
     * when it runs.
     */
    public interface SelectItemListener {
        void onCancleClickListener();

        void onConfimClickListener();
    }

    public CpddStyleTextDialog(Context context) {
        super(context, R.style.accompany_dialog_anim);
        this.context = context;
        init();
    }

    /**
     * Must run after setContentView in init(), or each findViewById here returns null and the
     * setters below fail.
     */
    private void initView(){

        contentTv  = findViewById(R.id.content_text_tv);
        cancelTv  = findViewById(R.id.cancel_text_tv);
        confimTv  = findViewById(R.id.confim_text_tv);
        tipTv  = findViewById(R.id.content_tip_text_tv);
        comtentSmallTv  = findViewById(R.id.content_small_text_tv);
        findViewById(R.id.cancel_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectItemListener != null) {
                    selectItemListener.onCancleClickListener();
                }
            }
        });
        findViewById(R.id.confim_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectItemListener != null) {
                    selectItemListener.onConfimClickListener();
                }
            }
        });
    }

    /**
     * 参数初始化
     */
    private void initClassData() {

    }

    private void init() {
        setContentView(R.layout.dialog_cpdd_style_text_layout);
        // Tapping outside closes the dialog without calling either listener method, since only the
        // two buttons call the listener.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        BGViewUtil.setBackgroundDrawable(getContentView(), new BGDrawable().color(Color.WHITE).cornerAll(ConvertUtils.dp2px(5)));

        // For example, a 1080 px wide screen gives a dialog width of 810 px; the cast drops any
        // fraction.
        setWidth((int) (ScreenUtils.getScreenWidth() * .75));
        initView();
        initClassData();
    }
    public void setContent(String content){
        contentTv.setText(content);
    }
    public void setLeftContent(String leftContent){
        cancelTv.setText(leftContent);
    }
    public void setRighttContent(String rightContent){
        confimTv.setText(rightContent);
    }
    /**
     * An empty or null leftContent hides the cancel button and leaves only the confirm button; the
     * confirm button's visibility is not touched here.
     */
    public void setContent(String content,String leftContent,String rightContent){
        contentTv.setText(content);
        cancelTv.setVisibility(TextUtils.isEmpty(leftContent)?View.GONE:View.VISIBLE);
        cancelTv.setText(leftContent);
        confimTv.setText(rightContent);
    }
    /**
     * A null or empty tip hides the tip line; otherwise the line is shown with the text.
     */
    public void setTipContent(String tip){
        if (!TextUtils.isEmpty(tip)){
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(tip);
        }else {
            tipTv.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike setTipContent, a blank tip or smallContent leaves that view's visibility as it was,
     * so this form only ever reveals them. leftContent follows the same hide-when-blank rule as
     * the three-argument form.
     */
    public void setContent(String tip ,String content, String smallContent, String leftContent, String rightContent){
        contentTv.setText(content);
        cancelTv.setText(leftContent);
        cancelTv.setVisibility(TextUtils.isEmpty(leftContent)?View.GONE:View.VISIBLE);
        confimTv.setText(rightContent);
        if (!TextUtils.isEmpty(tip)){
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(tip);
        }
        if (!TextUtils.isEmpty(smallContent)){
            comtentSmallTv.setVisibility(View.VISIBLE);
            comtentSmallTv.setText(smallContent);
        }
    }

    /**
     * A new listener takes effect on the next click; with null, the buttons only dismiss.
     */
    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }
}
