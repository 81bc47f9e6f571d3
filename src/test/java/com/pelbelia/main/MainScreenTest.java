package com.pelbelia.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.testing.BackendTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the main-screen tests: start a screen, dialogs, toasts and the user as the backend has it. */
public abstract class MainScreenTest extends BackendTest {

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Clicks a view and waits until the given toast shows. */
    protected static void clickForToast(View view, String text) {
        ShadowToast.reset();
        view.performClick();
        waitForToast(text);
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the confirm button of the last DialogUitl.Builder dialog. */
    protected static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialogFragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The logged-in user as the backend has it now. */
    protected static JSONObject me() {
        return http("main/getUserInfo", CommonAppConfig.getInstance().getUid()).getJSONObject(0);
    }

    protected static int myCoin() {
        return me().getIntValue("coin");
    }
}
