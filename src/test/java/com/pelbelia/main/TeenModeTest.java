/*
 * Walks the teen-mode screen through one sequence that shares state: the stored isTeenModeEnabled
 * flag and the saved password. A short entry is refused and its dialog stays open. The first
 * four-digit entry saves the password and turns the mode on, which hides the back button and
 * refuses back presses. A different password is then refused, and the saved one turns the mode
 * off, so that back finishes the screen.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.main.activity.TeenModeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first password saves and enables; back is refused while on; wrong or short passwords are refused. */
public class TeenModeTest extends MainScreenTest {

    /**
     * Each call opens a new dialog, so the latest dialog is the one just opened; idle() lets the
     * confirm's work run before the caller checks the toast and the flag.
     */
    private Dialog enter(TeenModeActivity activity, String password) {
        ((Button) activity.findViewById(R.id.btnEnableTeenMode)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btnConfirm).performClick();
        idle();
        return dialog;
    }

    @Test
    public void passwordTurnsTeenModeOnAndOff() {
        TeenModeActivity activity = start(TeenModeActivity.class);
        Button button = activity.findViewById(R.id.btnEnableTeenMode);
        assertEquals("开启青少年模式", button.getText().toString());

        // Two digits fail the four-digit rule. The refusal leaves the dialog open, so the test
        // dismisses it itself.
        Dialog shortOne = enter(activity, "12");
        assertEquals("请输入4位数密码！", ShadowToast.getTextOfLatestToast());
        assertTrue(shortOne.isShowing());
        assertFalse(SpUtil.getInstance().getBooleanValue("isTeenModeEnabled"));
        shortOne.dismiss();

        enter(activity, "1234");
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getInstance().getBooleanValue("isTeenModeEnabled"));
        assertEquals("关闭青少年模式", button.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_back).getVisibility());

        activity.onBackPressed();
        assertEquals("青少年模式已开启，无法返回", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Once a password is saved, entries are compared with it: 9999 differs from 1234 and
        // changes nothing.
        enter(activity, "9999");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getInstance().getBooleanValue("isTeenModeEnabled"));

        enter(activity, "1234");
        assertFalse(SpUtil.getInstance().getBooleanValue("isTeenModeEnabled"));
        assertEquals("开启青少年模式", button.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
