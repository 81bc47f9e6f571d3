/*
 * Shows a vertical list of recommended dynamic posts loaded page by page from
 * DynamicHttpUtil.getDynamicRecom, filtered by the sex, age and skill values held in a
 * DressingCommitBean. init sets up the refresh view, adapter, click handling and scroll tracking,
 * and the first onResume after init starts loading. receiverConditionData replaces the filter and
 * reloads. EventBus like and comment-count events patch matching rows in place between
 * registration in init and unregistration in onDestroy.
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

public class MainRecommendDynamicViewHolder extends AbsMainHomeChildViewHolder {


    private RxRefreshView<MyDynamicBean> refreshView;
    private MyDynamicAdapter myDynamicAdapter;
    /**
     * True after init until the first onResume consumes it, which limits the automatic load to
     * once per init.
     */
    private boolean mFristLoad;
    /**
     * Created in the constructor, so getData can read it on any page request after init.
     */
    private DressingCommitBean dressingCommitBean;


    public MainRecommendDynamicViewHolder(Context context, ViewGroup parentView, Object... objs) {
        super(context, parentView, objs);
        dressingCommitBean = new DressingCommitBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_dynamic;
    }


    @Override
    public void init() {

        // Paired with the unregister in onDestroy. The subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);

        refreshView = findViewById(R.id.refreshView);
        //设置布局管理器
        RxRefreshView.ReclyViewSetting setting = RxRefreshView.ReclyViewSetting.createLinearSetting(mContext, RecyclerView.VERTICAL);
        refreshView.setReclyViewSetting(setting);

        // Starts empty. The refresh view fills it from the observables returned by getData.
        myDynamicAdapter = new MyDynamicAdapter(null, (AppCompatActivity) mContext);

        refreshView.setAdapter(myDynamicAdapter);
        //设置数据加载回调
        refreshView.setDataListner(new RxRefreshView.DataListner<MyDynamicBean>() {

            @Override
            public Observable<List<MyDynamicBean>> loadData(int page) {
                // The refresh view asks for each page through here, so the filter is read when
                // each request is made.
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
                // A type 2 item is not opened while the floating button is showing. A toast is
                // shown and the method returns before forwarding.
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
                // Each scroll passes the first and last visible positions to the adapter. The cast
                // depends on the linear setting above, and either position may be -1 when no item
                // is laid out.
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
        // Throws ClassCastException unless the host is an RxAppCompatActivity. bindToLifecycle
        // stops the request with the activity's lifecycle.
        RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
        return DynamicHttpUtil.getDynamicRecom(dressingCommitBean.getSex(), dressingCommitBean.getAge(), dressingCommitBean.getSkill(), page)
                .compose(activity.bindToLifecycle());
    }

    public void setNoDataTip(String tip) {
        if (refreshView != null)
            refreshView.setNoDataTip(tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicLikeEvent e) {
        int count = myDynamicAdapter.size();
        // Empty lists are skipped, and so are events for which compare with MyDynamicAdapter's
        // class name returns true.
        if (count <= 0 || e.compare(MyDynamicAdapter.class.getName())) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (int i = 0; i < count; i++) {
            DynamicBean bean = list.get(i);
            // The loop breaks after the first matching id, so at most one row is updated and
            // redrawn per event.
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
        int count = myDynamicAdapter.size();
        // No loaded items means no possible match, so the event is ignored.
        if (count <= 0) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (int i = 0; i < count; i++) {
            DynamicBean bean = list.get(i);
            if (StringUtil.equals(bean.getId(), e.getId())) {
                // Sets the count to the event's value rather than adding to it, so a duplicate
                // event does not double-count.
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
        // Every loaded item receives the same flag value. The adapter is not notified, so bound
        // rows update only when rebound.
        if (myDynamicAdapter.size() <= 0) {
            return;
        }
        List<MyDynamicBean> list = myDynamicAdapter.getArray();
        for (MyDynamicBean bean : list) {
            bean.setIsattent(isAttention);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Loads only on the first resume after init, so returning to the page later keeps the
        // current list.
        if (mFristLoad) {
            mFristLoad = false;
            if (refreshView != null) {
                refreshView.initData();
            }
        }
    }


    @Override
    public void loadData() {
        // Delegates to the refresh view, which calls getData with the filter as it is now.
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops event delivery. Without it, EventBus would still reference this holder after
        // destruction.
        EventBus.getDefault().unregister(this);
    }


    public DressingCommitBean getDressingCommitBean() {
        // Recreates an empty filter only if the field is null. The live instance is returned, so
        // edits through it affect later requests.
        if (dressingCommitBean == null) {
            dressingCommitBean = new DressingCommitBean();
        }
        return dressingCommitBean;
    }

    public void receiverConditionData(DressingCommitBean dressingCommitBean, boolean isFilter) {
        // A call with isFilter false changes nothing and triggers no reload.
        if (!isFilter) return;
        // Copies into the existing filter object, then reloads so the list reflects the new
        // conditions.
        this.dressingCommitBean.copy(dressingCommitBean);
        loadData();
    }
}
