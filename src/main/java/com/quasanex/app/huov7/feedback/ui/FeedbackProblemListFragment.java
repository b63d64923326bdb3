/*
 * Lists feedback work orders of one type, fetched page by page from "workOrder/list" with a
 * pull-to-refresh helper. newInstance stores the type in the arguments. When the view is lazily
 * created, the binding is inflated, the fragment registers with EventBus, and initViews reads the
 * type and starts the first refresh, which calls getPageData. A FeedbackProblemCompleteEvent
 * clears and reloads the list, and tapping a row opens FeedbackProblemDetailActivity with that
 * row's id and this type. The EventBus registration is undone when the lazy view is destroyed.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.os.Bundle;
import android.util.Log;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.databinding.FragmentFeedbackProblemListBinding;
import com.quasanex.app.huov7.feedback.model.FeedBackProblemListRequestBean;
import com.quasanex.app.huov7.feedback.model.FeedbackProblemCompleteEvent;
import com.quasanex.app.huov7.feedback.model.FeedbackProblemItemBean;
import com.quasanex.app.huov7.feedback.model.FeedbackProblemListResultBean;
import com.quasanex.app.huov7.feedback.provider.FeedbackProblemEmptyProvider;
import com.quasanex.app.huov7.feedback.provider.FeedbackProblemItemProvider;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackProblemListFragment extends AutoLazyFragment implements AdvRefreshListener {
    private FragmentFeedbackProblemListBinding binding;
    private MultiTypeAdapter adapter;
    private BaseRefreshLayout refreshHelper;
    private FeedbackProblemItemProvider itemProvider;
    private Items items = new Items();
    /**
     * Cursor for the next request, reset to 0 on page 1 and replaced by each response's lastId.
     */
    private long lastId = 0;
    private int pageSize=20;
    /**
     * Kept when there are no arguments or they lack "type"; sent with each request and passed on
     * to the detail screen.
     */
    private int feedbackType = 3;

    /**
     * Stores the type under "type", the key initViews reads back.
     */
    public static FeedbackProblemListFragment newInstance(int feedbackType) {
        FeedbackProblemListFragment fragment = new FeedbackProblemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", feedbackType);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null){
            feedbackType = bundle.getInt("type", 3);
        }
        // The helper must exist before the empty-row provider and the adapter registration below,
        // since both take it.
        refreshHelper = new MVCSwipeRefreshHelper(binding.swipeRefresh);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter=new MultiTypeAdapter(items);
        itemProvider = new FeedbackProblemItemProvider();
        adapter.register(FeedbackProblemItemBean.class, itemProvider);
        adapter.register(NoMoreDataBean.class, new NoMoreDataProvider());
        adapter.register(EmptyBean.class, new FeedbackProblemEmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        // Starts the first load; the click listener set after it only matters once rows exist.
        refreshHelper.refresh();

        // The numeric id is converted to a String for the detail screen.
        itemProvider.setOnItemClickListener(bean -> FeedbackProblemDetailActivity.start(context, String.valueOf(bean.getId()), feedbackType));
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, where items and the helper are also changed. While a refresh is
     * running the event is dropped and that load is left to finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackProblemCompleteEvent(FeedbackProblemCompleteEvent event){
        //问题被处理完成，刷新页面
        if (refreshHelper.isRefreshing()){
            return;
        }
        // Items are emptied before the refresh, so the reload from page 1 starts from no rows.
        items.clear();
        refreshHelper.refresh();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentFeedbackProblemListBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        // Registration happens before initViews, and both run each time the lazy view is created.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void getPageData(final int page) {

        // Only the cursor resets here; items are cleared in the page-1 branch of the response.
        if (page == 1){
            lastId = 0;
        }

        FeedBackProblemListRequestBean requestBean = new FeedBackProblemListRequestBean(lastId,pageSize,feedbackType);

        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<FeedbackProblemListResultBean> httpCallback = new HttpCallbackDecode<FeedbackProblemListResultBean>(context,build.getAuthkey()) {
            @Override
            public void onDataSuccess(FeedbackProblemListResultBean data) {

                Log.e(FeedbackProblemListFragment.this.TAG, "反馈列表: "+(data==null?"":data.toString()));

                // A null body or null list falls to the else branch and is treated like an empty
                // page.
                if (data!= null&&(data.getList() != null)){
                    FeedbackProblemListFragment.this.lastId = data.getLastId();

                    // An empty first page shows the empty view with this fragment's text. An empty
                    // later page appends NoMoreDataBean and passes page - 1, for example 1 when
                    // page 2 is empty. Non-empty pages pass Integer.MAX_VALUE.
                    if (page==1){
                        items.clear();
                        if(data.getList().size()==0){
                            String text="暂无反馈进度~";
                            CommonUtil.showEmptyView(page, items, text, R.color.color_f3f3ff, refreshHelper);
                        }else {
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }
                    }else {
                        if(data.getList().size()==0){
                            items.add(new NoMoreDataBean());
                            refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                        }else {
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }
                    }
                }else{
                    if (page==1){
                        String text="暂无反馈进度~";
                        CommonUtil.showEmptyView(page, items, text, R.color.color_f3f3ff, refreshHelper);
                    }else {
                        items.add(new NoMoreDataBean());
                        refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                    }
                }
            }

            @Override
            public void onFailure(String t, String errMsg) {
                super.onFailure(t, errMsg);
                // A failure on any page goes to CommonUtil.showErrorView along with its page
                // number.
                CommonUtil.showErrorView(page, items, R.color.color_f3f3ff, refreshHelper);
            }

        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(true);
        // The post is asynchronous; the response callbacks above run later on arrival.
        RxVolley.post(AppApi.getUrl("workOrder/list"), build.getHttpParams(), httpCallback);
    }
}
