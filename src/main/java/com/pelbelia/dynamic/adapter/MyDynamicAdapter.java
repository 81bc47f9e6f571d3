/*
 * Binds post rows in a RecyclerView: convert fills the author, time, text, a single cover image,
 * the like label and the comment count from each bean. A tap on the like label calls the toggle
 * endpoint, writes the returned islike and likes into that same bean, and redraws its row by
 * position. It then posts a DynamicLikeEvent tagged with this class's name, so receivers can
 * recognise that this adapter has already updated itself.
 */
package com.pelbelia.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.dynamic.R;
import com.pelbelia.dynamic.bean.MyDynamicBean;
import com.pelbelia.dynamic.event.DynamicLikeEvent;
import com.pelbelia.dynamic.http.DynamicHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The rows of the dynamics feeds: author, text, the first picture (or the video cover), likes and
 * comment count. Tapping the likes toggles the like, redraws the row and tells the other screens.
 */
public class MyDynamicAdapter extends BaseRecyclerAdapter<MyDynamicBean, BaseReclyViewHolder> {

    /**
     * Used as the image-loading context for avatars and covers.
     */
    private final AppCompatActivity mActivity;

    public MyDynamicAdapter(List<MyDynamicBean> data, AppCompatActivity activity) {
        super(data);
        mActivity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_dynamic;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, MyDynamicBean item) {
        ImgLoader.displayAvatar(mActivity, item.getAvatar(), helper.getView(R.id.avatarIv));
        helper.setText(R.id.nameTv, item.getUser_nickname());
        helper.setText(R.id.timeTv, item.getAddtime());
        helper.setText(R.id.contentTv, item.getContent());
        ImageView thumb = helper.getView(R.id.thumbIv);
        // Type 2 (video) shows the video cover; any other type shows the first picture, or
        // nothing. getThumb returns an empty list for a null field, so isEmpty cannot throw here.
        String cover = item.getType() == 2 ? item.getVideo_t() : (item.getThumb().isEmpty() ? "" : item.getThumb().get(0));
        if (TextUtils.isEmpty(cover)) {
            thumb.setVisibility(View.GONE);
        } else {
            thumb.setVisibility(View.VISIBLE);
            ImgLoader.display(mActivity, cover, thumb);
        }
        TextView likeTv = helper.getView(R.id.likeTv);
        // With islike 1 and likes "12" the label reads "已赞 12" in pink; otherwise it reads "赞 12"
        // in grey.
        likeTv.setText((item.getIslike() == 1 ? "已赞 " : "赞 ") + item.getLikes());
        likeTv.setTextColor(item.getIslike() == 1 ? 0xFFFF4F8B : 0xFF999999);
        // Set on every bind, replacing the listener left by the row's previous bean.
        likeTv.setOnClickListener(v -> like(item));
        helper.setText(R.id.commentTv, "评论 " + item.getComments());
    }

    private void like(MyDynamicBean item) {
        DynamicHttpUtil.setLike(item.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info only shows the server's message; the bean stays
                // unchanged.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject like = JSON.parseObject(info[0]);
                item.setIslike(like.getIntValue("islike"));
                item.setLikes(like.getString("likes"));
                // The position is looked up after the reply because the list may have changed
                // during the request. A bean no longer in the list is still updated, but no row is
                // redrawn.
                int index = getArray().indexOf(item);
                if (index >= 0) {
                    notifyItemChanged(index);
                }
                // Posted after the local update; receivers use compare with this class name to
                // skip a second update here.
                EventBus.getDefault().post(new DynamicLikeEvent(MyDynamicAdapter.class.getName(), item.getId(), item.getIslike(), item.getLikes()));
            }
        });
    }

    /**
     * Both this and getArray read the base adapter's live data list.
     */
    public int size() {
        return getData().size();
    }

    public List<MyDynamicBean> getArray() {
        return getData();
    }

    /**
     * The rows now on screen, reported on every scroll. The rows play no media by themselves, so
     * there is nothing to start or stop.
     */
    public void visibleRange(int first, int last) {
    }
}
