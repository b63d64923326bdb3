/*
 * Shows a paged list of score records in a swipe-refresh list, with the data source set by the
 * "type" argument from newInstance. onCreateViewLazy sets the layout and calls setupList, which
 * builds the adapter and refresh helper, registers this fragment as the helper's
 * AdvRefreshListener, and calls refresh. getPageData posts a request for one page of 20. Types 1
 * and 2 go to the score flow endpoint, and any other type goes to the score expiry endpoint, whose
 * entries are converted to ScoreDetailBean. Each result goes to the helper with a page count, and
 * a short page installs a scroll listener that reveals the end-of-list tip.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.CommPageRequestBean;
import com.quasanex.app.huov7.model.ScoreDetailBean;
import com.quasanex.app.huov7.provider.ScoreDetailDataBeanProvider;
import com.quasanex.app.huov7.task.model.ScoreBalanceRequestBean;
import com.quasanex.app.huov7.task.model.ScoreBalanceResultBean;
import com.quasanex.app.huov7.task.model.ScoreExpireDataBean;
import com.quasanex.app.huov7.task.model.ScoreExpireResultDataBean;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.wu.media.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 任务明细
 */
public class ScoreRecordListFragment extends AutoLazyFragment implements AdvRefreshListener {
    /**
     * The type is stored under the "type" key that setupList reads back, so the fragment should be
     * created through this method. The value picks both the endpoint in getPageData and the
     * argument given to the row provider.
     */
    public static ScoreRecordListFragment newInstance(int type) {
        ScoreRecordListFragment fragment = new ScoreRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter adapter;
    //数据源
    Items items = new Items();
    /**
     * Hidden when a full page arrives, and made visible by the scroll listener once the last row
     * is on screen.
     */
    @BindView(com.quasanex.app.huov7.R.id.tv_load_end_tip)
    TextView tv_load_end_tip;
    /**
     * Overwritten in setupList from the arguments. 1 and 2 select the flow list, and other values
     * select the expiry list.
     */
    private int type = 1;
    /**
     * Kept so the next addLoadEndListener call can remove it. Without that, every short page would
     * add one more listener.
     */
    private RecyclerView.OnScrollListener loadEndListener;
    /**
     * Each call replaces the previous scroll listener, and dataSize is not read. The tip it shows is
     * hidden again only when a full page of 20 arrives.
     */
    private void addLoadEndListener(final int dataSize){
        if (loadEndListener != null) {
            recyclerView.removeOnScrollListener(loadEndListener);
        }
        loadEndListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // The check runs only when scrolling stops, so the tip appears after a fling
                    // settles rather than on every scroll frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Stays -1 for any other kind of layout manager. Then the test below is
                        // true only when the list has no items, since -1 equals 0 - 1.
                        int lastVisiblePosition = -1;
                        // GridLayoutManager extends LinearLayoutManager, so these two branches run
                        // the same lookup.
                        if (layoutManager instanceof GridLayoutManager) {
                            //通过LayoutManager找到当前显示的最后的item的position
                            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                            //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
                            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                            lastVisiblePosition = findMax(lastPositions);
                        }
                        //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                        //如果等于则说明已经滑动到最后了
                        if (lastVisiblePosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                            tv_load_end_tip.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }};
        recyclerView.addOnScrollListener(loadEndListener);
    }

    /**
     * 找到数组中的最大值
     */
    private int findMax(int[] lastPositions) {
        // Starts from the first element, so the array must hold at least one value. With [4, 9, 7]
        // the loop returns 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void setupList() {
        // getArguments must be non-null, as newInstance ensures. Bundle.getInt returns 0 for a
        // missing key, and 0 sends requests down the expiry branch.
        type = getArguments().getInt("type");
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager( new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        // ScoreDetailBean rows from both endpoints share this provider, which is built with the
        // current type.
        adapter.register(ScoreDetailBean.class, new ScoreDetailDataBeanProvider(type));
        adapter.register(EmptyBean.class, new EmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        // This fragment is handed to the helper as its AdvRefreshListener, whose getPageData
        // issues the requests. The adapter and listener are both set before refresh is called.
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before setupList because setupList uses swrefresh and recyclerView
        // from it.
        setContentView(com.quasanex.app.huov7.R.layout.fragment_score_record_list);
        setupList();

    }

    @Override
    public void getPageData(final int page) {
        // Types 1 and 2 use the flow endpoint in the else branch. Every other value, including 0,
        // uses the expiry endpoint here.
        if(type != 1
                && type != 2){
            CommPageRequestBean requestBean = new ScoreBalanceRequestBean();
            requestBean.setPage(page);
            // The offset of 20 must match the 20 used for the page count and for the short-page
            // test in the callback.
            requestBean.setOffset(20);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
            HttpCallbackDecode<ScoreExpireResultDataBean> callback = new HttpCallbackDecode<ScoreExpireResultDataBean>(context, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(ScoreExpireResultDataBean data) {
                    if(null != data && null != data.getList() && data.getList().size()>0){
                        // The page count rounds up: a total of 45 gives ceil(2.25) = 3 pages, and
                        // a total of 40 gives 2.
                        int pageCount = (int) Math.ceil(data.getCount() * 1.0 / 20);
                        List<ScoreDetailBean> list = new ArrayList<>();
                        // Each expiry entry copies its score and create time into a
                        // ScoreDetailBean and gets the fixed remark text, so both lists can use
                        // the same row type.
                        for(ScoreExpireDataBean bean : data.getList()){
                            ScoreDetailBean scoreDetailBean = new ScoreDetailBean();
                            scoreDetailBean.setScore(bean.getScore());
                            scoreDetailBean.setCreate_time(bean.getCreateTime());
                            scoreDetailBean.setRemarkDetail("积分过期");
                            list.add(scoreDetailBean);
                        }
                        refreshHelper.resultLoadData(items, list, pageCount);
                        // Fewer than 20 rows marks the last page, for example 5 rows on page 3 of
                        // a 45-record total.
                        if(data.getList().size()<20){
                            addLoadEndListener(data.getList().size());
                        }else{
                            tv_load_end_tip.setVisibility(View.GONE);
                        }
                    }else{
                        // Reached when data is null, its list is null, or the list is empty. The
                        // page number is passed along with the message.
                        CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", com.quasanex.app.huov7.R.color.white, refreshHelper);
                    }

                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    L.log(ScoreRecordListFragment.this.TAG, errorCode + " " + errorMsg);
                    // Logs the error code and message under the fragment's TAG before handing the
                    // page to the error view.
                    CommonUtil.showErrorView(page, items, com.quasanex.app.huov7.R.color.white, refreshHelper);
                }
            };
            callback.setShowTs(true);
            callback.setLoadingCancel(false);
            callback.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("amount/scoreExpires"), httpParamsBuild.getHttpParams(), callback);
        }else{
            // Uses the same request bean as the expiry branch, but here the type is also sent.
            // That needs a cast because the variable is declared as CommPageRequestBean.
            CommPageRequestBean requestBean = new ScoreBalanceRequestBean();
            requestBean.setPage(page);
            requestBean.setOffset(20);
            ((ScoreBalanceRequestBean) requestBean).setType(type);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
            HttpCallbackDecode<ScoreBalanceResultBean> callback = new HttpCallbackDecode<ScoreBalanceResultBean>(context, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(ScoreBalanceResultBean data) {
                    if(null != data && null != data.getList() && data.getList().size()>0){
                        int pageCount = (int) Math.ceil(data.getCount() * 1.0 / 20);
                        // The server list is passed to the helper unchanged. The page count and
                        // short-page handling match the expiry branch.
                        refreshHelper.resultLoadData(items, data.getList(), pageCount);
                        if(data.getList().size()<20){
                            addLoadEndListener(data.getList().size());
                        }else{
                            tv_load_end_tip.setVisibility(View.GONE);
                        }
                    }else{
                        CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", com.quasanex.app.huov7.R.color.white, refreshHelper);
                    }

                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    L.log(ScoreRecordListFragment.this.TAG, errorCode + " " + errorMsg);
                    CommonUtil.showErrorView(page, items, com.quasanex.app.huov7.R.color.white, refreshHelper);
                }
            };
            callback.setShowTs(true);
            callback.setLoadingCancel(false);
            callback.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("amount/scoreFlowList"), httpParamsBuild.getHttpParams(), callback);
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }
}
