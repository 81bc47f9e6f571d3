package com.pelbelia.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.video.ui.view.AbsPlayViewHolder;
import com.example.video.ui.view.IjkViewPlayer;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.im.R;

import java.io.File;

public class ChatVideoPayActivity extends AbsActivity {

    /**
     * mVideoUrl and mImageUrl are read from the launching intent once in main and passed unchanged
     * to the player.
     */
    private String mVideoUrl;
    private String mImageUrl;
    protected AbsPlayViewHolder playViewHolder;

    /**
     * Starts this screen with the video path and the image file's path as extras; image must not
     * be null because getPath is called on it, while a null videoPath is simply carried as a null
     * extra.
     */
    public static void showChatVideoPayActivity(Context context, String videoPath, File image) {
        Intent intent = new Intent(context, ChatVideoPayActivity.class);
        intent.putExtra("videoUrl", videoPath);
        intent.putExtra("imageUrl", image.getPath());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_video;
    }


    @Override
    protected void main(Bundle savedInstanceState) {
        super.main(savedInstanceState);
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        mImageUrl = getIntent().getStringExtra("imageUrl");
        // The player is built inside video_container, so that view must exist in
        // activity_chat_video.
        playViewHolder = new IjkViewPlayer(this, findViewById(R.id.video_container));
        playViewHolder.addToParent();
        // The player stays tied to this activity's lifecycle until onDestroy unsubscribes it,
        // before super.onDestroy runs.
        playViewHolder.subscribeActivityLifeCycle();
        startPlay(mVideoUrl, mImageUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (playViewHolder != null) {
            playViewHolder.unSubscribeActivityLifeCycle();
        }
        super.onDestroy();
    }


    /**
     * The null check skips playback when the player has not been created yet.
     */
    protected void startPlay(String videoUrl, String videoImageUrl) {
        if (playViewHolder != null) {
            playViewHolder.play(videoUrl, videoImageUrl);
        }
    }

    @Override
    public void backClick(View v) {
        super.backClick(v);
        // Calling finish here means the back button always closes this screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
