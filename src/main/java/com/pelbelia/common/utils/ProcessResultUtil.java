/*
 * Lets a plain object ask for runtime permissions and activity results by adding a UI-less
 * fragment to the given activity and routing that fragment's callbacks to one stored callback of
 * each kind. The fragment is committed at construction and forced in with
 * executePendingTransactions before first use. Only the latest permission callback and the latest
 * result callback are kept, so overlapping requests replace each other. release() clears both
 * callbacks.
 */
package com.pelbelia.common.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelbelia.common.interfaces.CommonCallback;

/**
 * Runtime permissions for an activity, through a headless fragment: the callback gets true only
 * when every permission is granted (at once when they already are).
 */
public class ProcessResultUtil {

    protected final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;
    private final ProcessFragment mFragment;

    public ProcessResultUtil(FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
        mFragment = new ProcessFragment();
        // The identity hash in the tag keeps fragments distinct when several helpers share one
        // activity. commitAllowingStateLoss avoids the exception a plain commit throws after the
        // activity has saved its state.
        mFragmentManager.beginTransaction().add(mFragment, "ProcessFragment" + System.identityHashCode(this)).commitAllowingStateLoss();
    }

    public void requestPermissions(String[] permissions, CommonCallback<Boolean> callback) {
        boolean allGranted = true;
        for (String p : permissions) {
            // &= keeps false once any permission is missing. An empty array leaves true, so the
            // callback fires at once with true.
            allGranted &= ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.callback(true);
        } else {
            // The add was committed asynchronously and may not be attached yet;
            // Fragment.requestPermissions throws IllegalStateException on an unattached fragment.
            attach();
            mFragment.mPermissionCallback = callback;
            // Request code 1 is not checked when the result returns; whichever result arrives goes
            // to the single stored callback.
            mFragment.requestPermissions(permissions, 1);
        }
    }

    /**
     * Same as the array form, with the arguments in the opposite order.
     */
    public void requestPermissions(CommonCallback<Boolean> callback, String... permissions) {
        requestPermissions(permissions, callback);
    }

    /**
     * Starts an activity whose result goes to the callback (null when cancelled).
     */
    protected void startActivityForResult(Intent intent, CommonCallback<Intent> callback) {
        attach();
        mFragment.mResultCallback = callback;
        // Request code 2. The fragment, not the activity, receives onActivityResult, which routes
        // the result to mResultCallback.
        mFragment.startActivityForResult(intent, 2);
    }

    /**
     * executePendingTransactions runs the pending add synchronously and must be called on the main
     * thread.
     */
    private void attach() {
        if (!mFragment.isAdded()) {
            mFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Drops both callbacks so late results go nowhere; the fragment itself stays added to the
     * activity.
     */
    public void release() {
        mFragment.mPermissionCallback = null;
        mFragment.mResultCallback = null;
    }

    /**
     * Public static with a no-argument constructor so the framework can recreate it; a recreated
     * instance starts with no callbacks.
     */
    public static class ProcessFragment extends Fragment {

        private CommonCallback<Boolean> mPermissionCallback;
        private CommonCallback<Intent> mResultCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty grantResults, as delivered for an interrupted request, counts as denied,
            // unlike an empty permission array in requestPermissions.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mPermissionCallback != null) {
                mPermissionCallback.callback(allGranted);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mResultCallback != null) {
                // Any result code other than RESULT_OK, cancel included, is passed on as null
                // data.
                mResultCallback.callback(resultCode == FragmentActivity.RESULT_OK ? data : null);
            }
        }
    }
}
