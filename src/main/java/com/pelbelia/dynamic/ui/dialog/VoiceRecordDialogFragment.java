/*
 * Drives one recording per dialog through the framework MediaRecorder, and mRecorder is the only
 * state: null means idle, non-null means recording, and onClick picks start() or stop() from it.
 * While recording, a main-looper Handler reposts mTick each second to show whole seconds since
 * mStartTime. Both stop() and onDestroy() remove that tick and release the recorder. If the dialog
 * is cancelled mid-recording, onDestroy releases it and the listener is never called.
 */
package com.pelbelia.dynamic.ui.dialog;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.dynamic.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip with the framework MediaRecorder: the first tap starts, the second stops
 * and hands the file and its length in seconds to the listener, then closes.
 */
public class VoiceRecordDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private TextView mTimeTv;
    private TextView mRecordTv;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private OnDataListnter mOnDataListnter;
    /**
     * Bound to the main looper, so mTick always runs on the UI thread that owns mTimeTv.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeTv.setText(getSeconds() + "s");
            // Reposts itself, so it keeps running until stop() or onDestroy() removes it; the
            // first run, posted from start(), shows 0s.
            mHandler.postDelayed(this, 1000);
        }
    };

    public void setOnDataListnter(OnDataListnter onDataListnter) {
        mOnDataListnter = onDataListnter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_record;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void init() {
        super.init();
        mTimeTv = findViewById(R.id.timeTv);
        mRecordTv = findViewById(R.id.recordTv);
        mRecordTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mRecorder == null) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        mFile = new File(mContext.getCacheDir(), "voice_record.m4a");
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and file, then
        // prepare() before start().
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFile.getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            ToastUtils.showShort("录音失败");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mRecordTv.setText("点击结束");
        mHandler.post(mTick);
    }

    private void stop() {
        mHandler.removeCallbacks(mTick);
        // Read before stop() and release so their delay is not counted; whole seconds are kept,
        // e.g. 2,900 ms gives 2.
        int seconds = getSeconds();
        try {
            // stop() throws a RuntimeException when no valid audio was captured, such as after a
            // very quick second tap; it is swallowed so the release and the listener call still
            // happen.
            mRecorder.stop();
        } catch (RuntimeException ignored) {
        }
        mRecorder.release();
        mRecorder = null;
        if (mOnDataListnter != null) {
            mOnDataListnter.data(mFile, seconds);
        }
        dismiss();
    }

    private int getSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        super.onDestroy();
    }

    public interface OnDataListnter {
        void data(File file, int reco);
    }
}
