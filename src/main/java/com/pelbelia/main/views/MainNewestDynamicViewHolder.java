/*
 * Shows a vertical list of dynamic posts loaded page by page from DynamicHttpUtil.getDynamicNew,
 * filtered by the sex, age and skill values held in a DressingCommitBean. init wires the refresh
 * view, adapter, item clicks and a scroll listener, and the first onResume after init triggers the
 * first load. receiverConditionData swaps in new filter values and reloads. Like and comment-count
 * events from EventBus update matching rows in place, so the holder registers in init and
 * unregisters in onDestroy.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.custom.refresh.RxRefreshView;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsMainHomeChildViewHolder;
import com.pelbelia.dynamic.R;
import com.pelbelia.dynamic.adapter.MyDynamicAdapter;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.dynamic.bean.MyDynamicBean;
import com.pelbelia.dynamic.event.DynamicCommentNumberEvent;
import com.pelbelia.dynamic.event.DynamicLikeEvent;
import com.pelbelia.dynamic.http.DynamicHttpUtil;
import com.pelbelia.dynamic.ui.activity.DynamicDetailActivity;
import com.pelbelia.main.bean.commit.DressingCommitBean;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewestDynamicViewHolder extends AbsMainHomeChildViewHolder {


    private RxRefreshView<MyDynamicBean> refreshView;
    private MyDynamicAdapter myDynamicAdapter;
    /**
     * Set true at the end of init and cleared by the first onResume, so the automatic first load
     * happens once per init.
     */
    private boolean mFristLoad;
    /**
     * getData reads this filter on every page request, so changing it affects the next request,
     * not rows already shown.
     */
    private DressingCommitBean dressingCommitBean = new DressingCommitBean();

    public MainNewestDynamicViewHolder(Context context, ViewGroup parentView, Object... objs) {
        super(context, parentView, objs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_dynamic;
    }


    @Override
    public void init() {
        // Must pair with the unregister in onDestroy. The two @Subscribe handlers run on the main
        // thread, so they can touch the adapter directly.
        EventBus.getDefault().register(this);

        refreshView = findViewById(R.id.refreshView);
        //设置布局管理器
        RxRefreshView.ReclyViewSetting setting = RxRefreshView.ReclyViewSetting.createLinearSetting(mContext, RecyclerView.VERTICAL);
        refreshView.setReclyViewSetting(setting);
        // The adapter starts with no data. Rows arrive through the refresh view's data listener
        // below.
        myDynamicAdapter = new MyDynamicAdapter(null, (AppCompatActivity) mContext);
        refreshView.setAdapter(myDynamicAdapter);
        //设置数据加载回调
        refreshView.setDataListner(new RxRefreshView.DataListner<MyDynamicBean>() {

            @Override
            public Observable<List<MyDynamicBean>> loadData(int page) {
                // Every page request goes through getData, which reads the filter values at
                // request time.
                return getData(page);
            }

            @Override
            public void compelete(List<MyDynamicBean> datas) {

            }

            @Override
            public void error(Throwable e) {

            }
        });

        refreshView.setAdapter(myDynamicAdapter);
        myDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 2 cannot be opened while the floating button is showing. A toast
                // is shown instead and the detail page is not opened.
                if (myDynamicAdapter.getItem(position).getType() == 2) {
                    if (CommonAppConfig.getInstance().isFloatButtonShowing()) {
                        ToastUtil.show(WordUtil.getString(com.pelbelia.im.R.string.can_not_do_this_in_opening_live_room));
                        return;
                    }
                }
                DynamicDetailActivity.forward(mContext, myDynamicAdapter.getItem(position));
            }
        });

        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll and reports the first and last visible positions to the
                // adapter. The cast relies on the linear setting applied above. Either position
                // can be RecyclerView.NO_POSITION (-1) when nothing is laid out.
                visibleRange((LinearLayoutManager) recyclerView.getLayoutManager());
            }
        });

        mFristLoad = true;
    }

    private void visibleRange(LinearLayoutManager manager) {
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        myDynamicAdapter.visibleRange(start, end);
    }

    public Observable<List<MyDynamicBean>> getData(int page) {
        // The host context must be an RxAppCompatActivity or this cast throws. bindToLifecycle
        // ends the request when the activity's lifecycle ends.
        RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
        return DynamicHttpUtil.getDynamicNew(dressingCommitBean.getSex(), dressingCommitBean.getAge(), dressingCommitBean.getSkill(), page)
                .compose(activity.bindToLifecycle());
    }

    public void setNoDataTip(String tip) {
        if (refreshView != null)
            refreshView.setNoDataTip(tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicLikeEvent e) {
        int count = myDynamicAdapter.size();
        // An empty list is skipped, as are events whose compare against MyDynamicAdapter's class
        // name returns true.
        if (count <= 0 || e.compare(MyDynamicAdapter.class.getName())) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (int i = 0; i < count; i++) {
            DynamicBean bean = list.get(i);
            // Only the first item with a matching id is updated and redrawn, because of the break.
            // Duplicate ids later in the list keep their old values.
            if (StringUtil.equals(bean.getId(), e.getDynamicId())) {
                bean.setIslike(e.getIsLike());
                bean.setLikes(e.getLikesNum());
                myDynamicAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    //评论数自增时更新dynamic的评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicCommentEvent(DynamicCommentNumberEvent e) {
        // With no loaded items there is nothing to match, so the event is dropped.
        int count = myDynamicAdapter.size();
        if (count <= 0) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (int i = 0; i < count; i++) {
            DynamicBean bean = list.get(i);
            if (StringUtil.equals(bean.getId(), e.getId())) {
                // The count is replaced with the event's number, not incremented. A repeated event
                // leaves the same value.
                bean.setComments(e.getNum());
                myDynamicAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * 改变关注
     */
    public void setAttention(int isAttention) {
        // Every loaded item gets the same attention flag. No notify call follows, so visible rows
        // show the new value only when they are next bound.
        if (myDynamicAdapter.size() <= 0) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (MyDynamicBean bean : list) {
            bean.setIsattent(isAttention);
        }
    }


    @Override
    public void loadData() {
        // Hands the load to the refresh view, which calls back into getData with the current
        // filter.
        refreshView.initData();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume after init loads data. Later resumes keep the list as it is.
        if (mFristLoad) {
            mFristLoad = false;
            if (refreshView != null) {
                refreshView.initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus keeps a reference to the holder and keeps delivering events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    public DressingCommitBean getDressingCommitBean() {
        // Rebuilds an empty filter if the field is null. Callers get the live instance, so edits
        // through it change later requests.
        if (dressingCommitBean == null) {
            dressingCommitBean = new DressingCommitBean();
        }
        return dressingCommitBean;
    }

    public void receiverConditionData(DressingCommitBean dressingCommitBean, boolean isFilter) {
        // When isFilter is false, the call neither changes the filter nor reloads.
        if (!isFilter) return;
        // Values are copied into the existing instance, so anyone holding the result of
        // getDressingCommitBean sees the new values. The reload then applies them.
        this.dressingCommitBean.copy(dressingCommitBean);
        loadData();
    }
}
