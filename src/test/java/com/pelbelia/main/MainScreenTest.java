package com.pelbelia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.testing.BackendTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the main-screen tests: start a screen, reach list rows, dialogs, toasts and the backend. */
public abstract class MainScreenTest extends BackendTest {

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The row view at a position once the list has at least that many rows laid out. */
    protected static View row(RecyclerView rv, int position) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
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

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** info[0] of a backend call made as the logged-in user, e.g. call("main/getUserInfo"). */
    protected static JSONObject call(String url, String... keyValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final JSONObject[] out = {null};
        CommonHttpUtil.request(url, params, "test", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                out[0] = info.length > 0 ? JSON.parseObject(info[0]) : new JSONObject();
            }
        });
        waitUntil(() -> out[0] != null);
        return out[0];
    }

    protected static int myCoin() {
        return call("main/getUserInfo").getIntValue("coin");
    }
}
