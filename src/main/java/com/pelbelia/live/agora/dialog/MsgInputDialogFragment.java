/*
 * Shows a bottom message-input bar for a live room, raises the keyboard for it and hands the
 * trimmed text to a RoomCallbackSendMsg. Sending starts from either the send button or the
 * keyboard's send action. Both go through sendMsg, which forwards non-empty text, lowers the
 * keyboard and dismisses the dialog. The keyboard is requested 200 ms after init and again on each
 * touch of the text field.
 */
package com.pelbelia.live.agora.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;

public class MsgInputDialogFragment extends AbsDialogFragment {
    private TextView msg_send;
    private EditText msg_ed;
    private Activity mActivity;
    private RoomCallbackSendMsg mRoomCallbackSendMsg;

    /**
     * context must be an Activity, or the cast throws ClassCastException; that activity supplies
     * the input method service and the focused view used to hide the keyboard.
     */
    public MsgInputDialogFragment(Context context, RoomCallbackSendMsg roomCallbackSendMsg)
    {
        mActivity=(Activity)context;
        mRoomCallbackSendMsg=roomCallbackSendMsg;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg_input;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void init() {
        super.init();
        msg_ed=findViewById(R.id.msg_ed);
        msg_send=findViewById(R.id.msg_send);
        // Returning false lets the EditText still handle the touch itself, such as placing the
        // cursor.
        msg_ed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showSoftInput();
                return false;
            }
        });
        // Runs once, 200 ms after init, so the keyboard opens without the user touching the field.
        msg_ed.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 200);
        // Only IME_ACTION_SEND triggers a send; returning false leaves the action unconsumed.
        msg_ed.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND){
                sendMsg();
            }
            return false;
        });
        msg_send.setOnClickListener(view -> {
            sendMsg();
        });
    }


    /**
     * Blank or whitespace-only text, e.g. "   " trimmed to "", is dropped without calling back,
     * but the keyboard is still hidden and the dialog still closes. With no callback set, text is
     * likewise dropped.
     */
    private void sendMsg()
    {
        final String content = msg_ed.getText().toString().trim();
        if(mRoomCallbackSendMsg!=null){
            if (!TextUtils.isEmpty(content))
            {
                mRoomCallbackSendMsg.onRoomCallbackSendMsg(content);

            }
        }
        // The keyboard is hidden twice before dismissing: once through the activity's focused
        // view, then through KeyboardUtils.
        hideSoftInput();
        KeyboardUtils.hideSoftInput(mActivity);
        this.dismiss();
    }

    private void showSoftInput() {
        msg_ed.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(msg_ed, 0);
    }

    /**
     * Hides the keyboard only when the activity has a focused view; the field's focus is cleared
     * either way.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        msg_ed.clearFocus();
    }


    @Override
    protected boolean canCancel() {
        return true;
    }

    public  interface RoomCallbackSendMsg{
        void onRoomCallbackSendMsg(String content);
    }
}
