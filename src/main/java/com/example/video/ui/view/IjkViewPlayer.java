/*
 * Plays one video in a VideoView under a cover ImageView. The base constructor inflates the layout
 * and calls init(), which finds both views and sets the prepared listener. play() loads and starts
 * a path, and the lifecycle callbacks share mVideoView and mPausedByLifecycle to pause, restart
 * and release it.
 */
package com.example.video.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.im.R;

/**
 * The chat video player on the framework's VideoView: the cover shows until the video is prepared,
 * the video loops, pauses with the activity and resumes with it, and is released on destroy.
 */
public class IjkViewPlayer extends AbsPlayViewHolder {

    /**
     * Assigned in init(), which runs inside the super constructor; an initializer added here would
     * run afterwards and wipe it.
     */
    private VideoView mVideoView;
    private ImageView mCoverView;
    /**
     * Set only when onPause() halts a video that was playing, so onResume() restarts just that
     * case.
     */
    private boolean mPausedByLifecycle;

    public IjkViewPlayer(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ijk_player;
    }

    @Override
    protected void init() {
        mVideoView = findViewById(R.id.video_view);
        mCoverView = findViewById(R.id.cover);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mCoverView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void play(String videoUrl, String coverImagePath) {
        // Shown before loading so each new video starts behind its cover; with an empty videoUrl
        // nothing prepares and the cover stays up.
        mCoverView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(coverImagePath)) {
            ImgLoader.display(mContext, coverImagePath, mCoverView);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            mVideoView.setVideoPath(videoUrl);
            mVideoView.start();
        }
    }

    @Override
    public void onResume() {
        if (mPausedByLifecycle && mVideoView != null) {
            mPausedByLifecycle = false;
            mVideoView.start();
        }
    }

    @Override
    public void onPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedByLifecycle = true;
        }
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // Nulled so later callbacks do nothing, including a second onDestroy() when both
            // unsubscribing and ON_DESTROY happen.
            mVideoView = null;
        }
    }
}
