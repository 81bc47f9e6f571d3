/*
 * Shows the teen-mode screen and keeps its back arrow, button label and title in line with a
 * boolean stored through SpUtil under the key "isTeenModeEnabled". The stored flag is re-read in
 * onResume, in the button handler and on back press, so the field only mirrors the last read.
 * Turning the mode on or off goes through PasswordDialog, which gets the current state and reports
 * back to this activity as its listener. While the stored flag is true, the system back press is
 * refused with a toast and the back arrow is hidden.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.PasswordDialog;

public class TeenModeActivity extends AbsActivity implements PasswordDialog.PasswordDialogListener {

    /**
     * Request code that onActivityResult compares against; a result with RESULT_OK for it clears
     * the in-memory flag only, not the stored value.
     */
    private static final int REQUEST_CODE_DISABLE_TEEN_MODE = 1;
    private Button btnEnableTeenMode;
    /**
     * Cached copy of the stored flag; each reader below refreshes it from SpUtil before use.
     */
    private boolean isTeenModeEnabled = false;
    ImageView btn_back;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teenmode;
    }

    /**
     * Looks up the views this screen changes; the view state itself is applied in onResume.
     */
    protected void main() {
        btn_back = findViewById(R.id.btn_back);
        btnEnableTeenMode = findViewById(R.id.btnEnableTeenMode);
        isTeenModeEnabled = SpUtil.getInstance().getBooleanValue("isTeenModeEnabled");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads storage on every resume so the screen also reflects changes made while another
        // screen was in front.
        isTeenModeEnabled = SpUtil.getInstance().getBooleanValue("isTeenModeEnabled");
        // The two branches set the same three things as onTeenModeEnabled; a change to labels or
        // visibility must be made in both places.
        if (isTeenModeEnabled) {
            if (btn_back != null) {
                btn_back.setVisibility(View.GONE);
            }
            if (btnEnableTeenMode != null) {
                btnEnableTeenMode.setText("关闭青少年模式");
            }
            setTitle("青少年模式已开启");
        } else {
            if (btn_back != null) {
                btn_back.setVisibility(View.VISIBLE);
            }
            if (btnEnableTeenMode != null) {
                btnEnableTeenMode.setText("开启青少年模式");
            }
            setTitle("青少年模式");
        }
    }

    public void showPasswordDialog(View view) {
        // The dialog receives the current stored state so it can run in the matching direction, on
        // to off or off to on.
        isTeenModeEnabled = SpUtil.getInstance().getBooleanValue("isTeenModeEnabled");
        if (isTeenModeEnabled) {
            PasswordDialog passwordDialog = new PasswordDialog(this, isTeenModeEnabled);
            // Registering this activity as listener routes the dialog's outcome back through the
            // PasswordDialogListener methods here.
            passwordDialog.setListener(this);
            passwordDialog.show();
        } else {
            PasswordDialog passwordDialog = new PasswordDialog(this, isTeenModeEnabled);
            passwordDialog.setListener(this);
            passwordDialog.show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DISABLE_TEEN_MODE && resultCode == RESULT_OK) {
            isTeenModeEnabled = false;
        }
    }

    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only updates the views for the given state; it writes nothing to SpUtil, so onResume and
     * onBackPressed still go by whatever is stored.
     */
    public void onTeenModeEnabled(boolean isEnabled) {
        if (isEnabled) {
            // 开启青少年模式
            if (btn_back != null) {
                btn_back.setVisibility(View.GONE);
            }
            if (btnEnableTeenMode != null) {
                btnEnableTeenMode.setText("关闭青少年模式");
            }
            setTitle("青少年模式已开启");
        } else {
            // 关闭青少年模式
            if (btn_back != null) {
                btn_back.setVisibility(View.VISIBLE);
            }
            if (btnEnableTeenMode != null) {
                btnEnableTeenMode.setText("开启青少年模式");
            }
            setTitle("青少年模式");
        }
    }

    @Override
    public void onBackPressed() {
        // Reads storage rather than the field, so the lock holds even when the field is stale.
        isTeenModeEnabled = SpUtil.getInstance().getBooleanValue("isTeenModeEnabled");
        if (isTeenModeEnabled) {
            // 如果青少年模式已开启，则不允许返回
            Toast.makeText(this, "青少年模式已开启，无法返回", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
