/*
 * Shows one post, its first page of comments, a like toggle and a comment box. main() draws the
 * passed bean at once, then requests the full post by id and redraws when the reply arrives, while
 * the comments are fetched in parallel. showPost reads only mBean, so every update changes mBean
 * and calls it again. Like and comment results are written back into mBean and announced with
 * DynamicLikeEvent and DynamicCommentNumberEvent so other screens can update the same post.
 */
package com.pelbelia.dynamic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.dynamic.R;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.dynamic.event.DynamicCommentNumberEvent;
import com.pelbelia.dynamic.event.DynamicLikeEvent;
import com.pelbelia.dynamic.http.DynamicHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * One post with its comments. The bean passed in may hold only id, uid and type, so the post is
 * reloaded by id. Liking and commenting tell the feeds through DynamicLikeEvent and
 * DynamicCommentNumberEvent.
 */
public class DynamicDetailActivity extends AbsActivity implements View.OnClickListener {

    /**
     * The only source for showPost; replaced whole by the detail reply and changed in place by the
     * like and comment replies.
     */
    private DynamicBean mBean;
    private TextView mLikeTv;
    private TextView mCommentNumTv;
    private LinearLayout mCommentLl;
    private EditText mCommentEt;

    public static void forward(Context context, DynamicBean bean) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        // Passed whole as a Serializable extra, so the bean and all its fields must stay
        // serializable.
        intent.putExtra("dynamicBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("动态详情");
        // Must not be null, since every request below reads mBean.getId().
        mBean = (DynamicBean) getIntent().getSerializableExtra("dynamicBean");
        mLikeTv = findViewById(R.id.likeTv);
        mCommentNumTv = findViewById(R.id.commentNumTv);
        mCommentLl = findViewById(R.id.commentLl);
        mCommentEt = findViewById(R.id.commentEt);
        mLikeTv.setOnClickListener(this);
        findViewById(R.id.sendTv).setOnClickListener(this);
        // First draw from the passed bean; its getters fill blank fields with "" and "0" until the
        // detail arrives.
        showPost();
        DynamicHttpUtil.getDynamicDetail(mBean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // Replaces mBean entirely, so a like or comment count set locally before this
                // reply arrives is overwritten by the server's values.
                mBean = JSON.parseObject(info[0], DynamicBean.class);
                showPost();
            }
        });
        // Runs alongside the detail request; the two replies fill different views, so their order
        // does not matter.
        getComments();
    }

    private void showPost() {
        // For type 3 the voice length is appended to the text: content "hi" with voice_l "15"
        // shows "hi  [语音 15″]".
        ImgLoader.displayAvatar(mContext, mBean.getAvatar(), findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.nameTv)).setText(mBean.getUser_nickname());
        ((TextView) findViewById(R.id.timeTv)).setText(mBean.getAddtime());
        ((TextView) findViewById(R.id.contentTv)).setText(mBean.getType() == 3
                ? mBean.getContent() + "  [语音 " + mBean.getVoice_l() + "″]" : mBean.getContent());
        LinearLayout imageLl = findViewById(R.id.imageLl);
        // Cleared first so repeated calls never duplicate pictures.
        imageLl.removeAllViews();
        // Type 2 shows only the video cover; other types show every thumb URL, and an empty list
        // adds no pictures.
        for (String url : mBean.getType() == 2 ? Collections.singletonList(mBean.getVideo_t()) : mBean.getThumb()) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture is a 240 dp square with 8 dp above it; at density 3.0 that is 240 × 3 +
            // 0.5 = 720.5, truncated to 720 px, and 24 px of margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DpUtil.dp2px(240), DpUtil.dp2px(240));
            lp.topMargin = DpUtil.dp2px(8);
            imageLl.addView(image, lp);
            ImgLoader.display(mContext, url, image);
        }
        mLikeTv.setText((mBean.getIslike() == 1 ? "已赞 " : "赞 ") + mBean.getLikes());
        mLikeTv.setTextColor(mBean.getIslike() == 1 ? 0xFFFF4F8B : 0xFF999999);
        mCommentNumTv.setText("评论 " + mBean.getComments());
    }

    private void getComments() {
        // Only page 1 is ever requested, so older comments beyond the first page are not shown.
        DynamicHttpUtil.getCommentList(mBean.getId(), 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a non-zero code the current list stays and no message is shown.
                if (code != 0) {
                    return;
                }
                // Cleared only on success, so reloading after a comment replaces the list instead
                // of appending to it.
                mCommentLl.removeAllViews();
                for (String s : info) {
                    JSONObject comment = JSON.parseObject(s);
                    TextView text = new TextView(mContext);
                    text.setPadding(0, DpUtil.dp2px(8), 0, 0);
                    // Each info entry is one comment as JSON; a missing key prints as "null" in
                    // the line.
                    text.setText(comment.getString("user_nickname") + "：" + comment.getString("content"));
                    mCommentLl.addView(text);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.likeTv) {
            like();
        } else if (v.getId() == R.id.sendTv) {
            sendComment();
        }
    }

    private void like() {
        DynamicHttpUtil.setLike(mBean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject like = JSON.parseObject(info[0]);
                mBean.setIslike(like.getIntValue("islike"));
                mBean.setLikes(like.getString("likes"));
                // Redraws the whole post, not just the label, because showPost is the only drawing
                // path.
                showPost();
                // Tagged with this class so receivers that compare the source know this screen has
                // already updated.
                EventBus.getDefault().post(new DynamicLikeEvent(DynamicDetailActivity.class.getName(), mBean.getId(), mBean.getIslike(), mBean.getLikes()));
            }
        });
    }

    private void sendComment() {
        // trim makes whitespace-only input count as empty, so it is rejected before any request is
        // sent.
        String content = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        DynamicHttpUtil.addComment(mBean.getId(), content, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // The box is cleared only on success, so a failed send keeps the text for another
                // try.
                mCommentEt.setText("");
                // The reply carries the new total, which replaces the local count instead of
                // adding 1 to it.
                mBean.setComments(JSON.parseObject(info[0]).getString("comments"));
                mCommentNumTv.setText("评论 " + mBean.getComments());
                EventBus.getDefault().post(new DynamicCommentNumberEvent(mBean.getId(), mBean.getComments()));
                // Reloads page 1 so the new comment appears in the list.
                getComments();
            }
        });
    }
}
