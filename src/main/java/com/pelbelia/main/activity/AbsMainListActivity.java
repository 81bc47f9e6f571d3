package com.pelbelia.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.main.R;

import java.util.Arrays;

/**
 * A screen that loads the first page of a list from the backend and shows it through an adapter.
 */
public abstract class AbsMainListActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void main() {
        super.main();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter());
        load(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    show(Arrays.toString(info));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /** Sets the title and makes the list's adapter. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Requests page 1. */
    protected abstract void load(HttpCallback callback);

    /** Shows the page, a JSON array. */
    protected abstract void show(String json);
}
