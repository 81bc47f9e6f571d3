/*
 * Feeds a tag cloud with one inflated view per CloudBean, showing the user's nickname and opening
 * that user's home page on tap. The list is held by reference; setData swaps the reference and
 * asks the cloud to refresh.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CloudBean;

import java.util.List;

public class CloudAdapter extends TagsAdapter {
    private List<CloudBean> mCloudBeans;

    public CloudAdapter(List<CloudBean> cloudBeans) {
        mCloudBeans = cloudBeans;
    }

    @Override
    public int getCount() {
        return mCloudBeans.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        // A fresh view is inflated on every call; nothing is reused.
        final LayoutInflater inflater = LayoutInflater.from(context);
        View tagView = inflater.inflate(R.layout.tag_item_vector, parent, false);
        TextView nameTv = tagView.findViewById(R.id.nameTv);
        nameTv.setText(mCloudBeans.get(position).getUser_nickname());
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads mCloudBeans at tap time, so after setData the captured position
                // indexes the new list.
                RouteUtil.forwardUserHome(mCloudBeans.get(position).getUid());
            }
        });
        return tagView;
    }

    @Override
    public Object getItem(int position) {
        return mCloudBeans.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 to 6 by index (position 9 gives 2), so it follows list order
        // and ignores the bean's data.
        return position % 7;
    }

    /**
     * Theme color changes are ignored, so tags keep their inflated colors.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }

    public void setData(List<CloudBean> cloudBeans) {
        mCloudBeans = cloudBeans;
        notifyDataSetChanged();
    }

}
