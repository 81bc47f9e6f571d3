/*
 * Asks for a four-character password and keeps it in shared preferences under "teenpassword". On
 * first use it saves the password; after that it checks the entry against the saved one. It then
 * sets the stored "isTeenModeEnabled" flag and reports the new state to the listener. The
 * constructor flag decides whether a correct password turns the mode off (true) or on (false).
 * setListener has to be called before confirm is tapped, because every accepted path calls the
 * listener.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.main.R;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    private EditText etPassword;
    private Button btnConfirm;

    private PasswordDialogListener listener;
    /**
     * True means this dialog was opened to switch teen mode off; false means it was opened to
     * switch it on.
     */
    Boolean isTeenModeEnabled=false;
    public PasswordDialog(Context context,Boolean isTeenModeEnabled) {
        super(context);
        this.isTeenModeEnabled=isTeenModeEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);

        etPassword = findViewById(R.id.etPassword);
        btnConfirm = findViewById(R.id.btnConfirm);

        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            String password = etPassword.getText().toString();
            // Length is the only check made here: any four characters pass, and any other length
            // keeps the dialog open with a prompt.
            if (password.length() == 4) {
                String savedPassword = SpUtil.getInstance().getStringValue("teenpassword");
                // No saved password means first use, so the entry becomes the password and the
                // mode is enabled whatever isTeenModeEnabled says.
                if (TextUtils.isEmpty(savedPassword)) {
                    // 密码未设置，保存密码并开启青少年模式
                    Toast.makeText(getContext(), "密码设置成功！", Toast.LENGTH_SHORT).show();
                    SpUtil.getInstance().setStringValue("teenpassword",password);
                    SpUtil.getInstance().setBooleanValue("isTeenModeEnabled",true);
                    listener.onTeenModeEnabled(true);
                } else if (savedPassword.equals(password)) {
                    // 密码匹配，根据isTeenModeEnabled进行后续操作
                    if (isTeenModeEnabled) {
                        SpUtil.getInstance().setBooleanValue("isTeenModeEnabled",false);
                        // 关闭青少年模式，执行相应操作
                        listener.onTeenModeEnabled(false);
                    } else {
                        SpUtil.getInstance().setBooleanValue("isTeenModeEnabled",true);
                        // 开启青少年模式，执行相应操作
                        listener.onTeenModeEnabled(true);
                    }
                } else {
                    // 密码错误
                    Toast.makeText(getContext(), "密码错误！", Toast.LENGTH_SHORT).show();
                }
                // Runs after a set, a match or a mismatch alike, so a wrong password still closes
                // the dialog after its toast.
                dismiss();
            } else {
                Toast.makeText(getContext(), "请输入4位数密码！", Toast.LENGTH_SHORT).show();
            }
        }
    }



    // 提供接口供回调处理青少年模式开启/关闭操作
    public interface PasswordDialogListener {

        void onTeenModeEnabled(boolean enabled);
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

}
