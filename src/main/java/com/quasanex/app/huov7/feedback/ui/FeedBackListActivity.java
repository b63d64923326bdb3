/*
 * Shows the user's submitted feedback records as a pull-to-refresh list, fetched page by page from
 * the "feedback/list" endpoint. initViews builds the adapter and the MVCSwipeRefreshHelper, which
 * calls back into getPageData. Each response moves the cursor lastId, appends to feedbackList and
 * hands rows to the helper. The add button opens FeedBackApplyActivity, and after a first
 * successful load every onStart reloads page 1. feedbackList is shared with the item decoration,
 * which uses its size to find the row after the last record.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.feedback.model.FeedBackListBean;
import com.quasanex.app.huov7.feedback.model.FeedBackListRequestBean;
import com.quasanex.app.huov7.feedback.model.FeedListResultBean;
import com.quasanex.app.huov7.feedback.provider.FeedBacklistProvider;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.smallaccountrecycle.adapter.WhiteNoMoreDataProvider;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FeedBackListActivity extends ImmerseActivity implements View.OnClickListener, AdvRefreshListener {

    /**
     * Rows backing the adapter, mixing FeedBackListBean records with NoMoreDataBean or EmptyBean
     * rows.
     */
    private Items items = new Items();
    /**
     * Records received since the last page-1 request; only its size is read, by the item
     * decoration.
     */
    private List<FeedBackListBean> feedbackList = new ArrayList<>();
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    TextView addFeedbackView;
    ImageView titleLeftIcon;
    TextView titleView;

    private MultiTypeAdapter adapter;
    private BaseRefreshLayout refreshHelper;
    /**
     * Cursor sent with each request: 0 for page 1, then the lastId from the previous response.
     */
    private long lastId;
    private int pageSize=20;
    /**
     * Stays true until a response with a non-null list arrives, so the onStart right after
     * onCreate does not repeat the request that refresh() already started. If that first load
     * fails, later onStart calls do not reload either.
     */
    private boolean initialLoad=true;

    @Override
    public void onClick(View v) {
        if (titleLeftIcon.getId()== v.getId()){
            finish();
        }
        if (addFeedbackView.getId() == v.getId()){
            FeedBackApplyActivity.start(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_list);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After the first load this runs on each return to the screen, for example back from
        // FeedBackApplyActivity, and requests again from the start.
        if (initialLoad==false) {
            getPageData(1);
        }
    }

    private void initViews(){
        titleView = findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
        titleLeftIcon = findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
        titleView.setText("反馈记录");
        titleLeftIcon.setOnClickListener(this);

        swipeRefresh = findViewById(com.adxyz11.xyzapp.R.id.swrefresh);
        recyclerView = findViewById(R.id.rl_list);
        addFeedbackView = findViewById(R.id.tv_add_feedback);

        addFeedbackView.setOnClickListener(this);

        refreshHelper = new MVCSwipeRefreshHelper(swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 80dp below the row whose position equals the record count: with 5 records at
        // positions 0 to 4, the row at position 5 gets it. On an empty list the count is 0, so the
        // empty-state row at position 0 gets the space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                Log.e(TAG,"getItemOffsets个数01: "+parent.getChildLayoutPosition(view));
                Log.e(TAG,"getItemOffsets个数02: "+feedbackList.size());
                if(parent.getChildLayoutPosition(view) == feedbackList.size()) { //设置到当前屏幕最后一个Item的距离底部80dp作用是防止Item被遮挡
                    outRect.bottom = BaseAppUtil.dip2px(FeedBackListActivity.this,80);
                }
            }
        });
        adapter = new MultiTypeAdapter(items);
        FeedBacklistProvider provider = new FeedBacklistProvider(mContext);
        adapter.register(FeedBackListBean.class, provider);
        adapter.register(NoMoreDataBean.class, new WhiteNoMoreDataProvider());
        adapter.register(EmptyBean.class, new EmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        // Starts the first getPageData call through the listener registered just above.
        refreshHelper.refresh();

    }
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }
    @Override
    public void getPageData(final int page) {
        // Page 1 restarts the cursor and drops the counted records, but items are cleared only
        // when the response arrives, so the old rows stay visible during the request.
        if (page == 1){
            //清除缓存反馈列表
            feedbackList.clear();
            lastId = 0;
        }

        FeedBackListRequestBean requestBean = new FeedBackListRequestBean(lastId,pageSize);

        // One build supplies both the auth key given to the callback and the params posted below.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<FeedListResultBean> httpCallback = new HttpCallbackDecode<FeedListResultBean>(mContext,build.getAuthkey()) {
            @Override
            public void onDataSuccess(FeedListResultBean data) {

                Log.e(FeedBackListActivity.this.TAG, "反馈列表: "+(data==null?"":data.toString()));

                // A null body or null list falls to the else branch and is handled like an empty
                // page.
                if (data!= null&&(data.getList() != null)){
                    // The cursor and the record count are updated before branching, so first and
                    // later pages both advance them.
                    FeedBackListActivity.this.lastId = data.getLastId();
                    FeedBackListActivity.this.initialLoad=false;
                    feedbackList.addAll(data.getList());
                    if (page==1){
                        items.clear();
                        if(data.getList().size()==0){
                            String text="没有任何申请记录哦";
                            CommonUtil.showEmptyView(page, items, text, R.color.color_f3f3ff, refreshHelper);
                        }else {
                            // Non-empty pages pass Integer.MAX_VALUE as the third argument. An
                            // empty later page appends a NoMoreDataBean footer and passes page - 1
                            // instead, for example 2 when page 3 comes back empty.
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
                        String text="没有任何申请记录哦";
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
        // RxVolley posts asynchronously; the callback above runs when the reply or the failure
        // arrives.
        RxVolley.post(AppApi.getUrl("feedback/list"), build.getHttpParams(), httpCallback);
    }

}
