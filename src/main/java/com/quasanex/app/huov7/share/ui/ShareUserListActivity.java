/*
 * initViews links an MVCSwipeRefreshHelper on the SwipeRefreshLayout to this activity as its
 * listener and a ShareRecordRcyAadapter, then calls refresh() for the first load. Each page
 * request posts "share/list" with a page size of 20. Every answer goes back through resultLoadData
 * with the adapter's current data, the new items and a page count, or nulls on failure. The back
 * arrow only finishes the screen.
 */
package com.quasanex.app.huov7.share.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.share.adapter.ShareRecordRcyAadapter;
import com.quasanex.app.huov7.share.model.ShareUserListBean;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows invited users one page at a time. The refresh helper calls getPageData(pageIndex) for each page it
 * needs.
 */
public class ShareUserListActivity extends ImmerseActivity implements AdvRefreshListener {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(com.wu.media.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;

    /**
     * adapter.getData() is handed back to the helper with every result, empty or failed.
     */
    IDataAdapter<List<ShareUserListBean.DataBean.ListBean>> adapter;

    /**
     * Set in initViews before refresh() runs, so it exists before the first getPageData call that
     * refresh can trigger. All three response callbacks report through it.
     */
    BaseRefreshLayout refreshLayout;

    @OnClick(R.id.iv_titleLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleLeft : {
                finish();
            }
            break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.activity_spend_record_list);
        ButterKnife.bind(this);
        initViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareUserListActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        tvTitleName.setText("分享用户列表");

        // The field is typed as IDataAdapter and is cast to RecyclerView.Adapter for the helper
        // below, so whatever is assigned here must be both.
        adapter = new ShareRecordRcyAadapter();

        // Hidden because this screen has no right-hand action.
        tvTitleRight.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        // The helper is given this activity as listener and the adapter before refresh() is called.
        refreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        refreshLayout.setAdvRefreshListener(this);
        refreshLayout.setAdapter((RecyclerView.Adapter<?>) adapter);
        refreshLayout.refresh();



    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void getPageData(final int pageIndex) {
        HttpParams params = AppApi.getCommonHttpParams("share/list");
        // page is the index the helper asked for, so the request and the reported result refer to
        // the same page.
        params.put("page", pageIndex);
        // offset acts as the page size, and the divisor 20.0 in onDataSuccess must change with it
        // or the page count will be wrong.
        params.put("offset",20);
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("share/list"),new HttpJsonCallBackDialog<ShareUserListBean>(){
            @Override
            public void onDataSuccess(ShareUserListBean data) {
                // A null body, data or list falls to the else branch. Dividing by 20.0 keeps
                // floating point, so ceil rounds a partial page up: a count of 45 gives 2.25,
                // which is 3 pages, 40 gives exactly 2, and 0 gives 0.
                if (data != null  && data.getData() != null
                                && data.getData().getList() != null) {
                    //总页数
                    int pagecount = (int) Math.ceil(data.getData().getCount()/20.0);
                    refreshLayout.resultLoadData(adapter.getData(), data.getData().getList(),
                            pagecount);
                } else {
                    // A missing list is reported as an empty page, with pageIndex - 1 as the page
                    // count. For example, asking for page 3 and getting no list reports 2 pages.
                    refreshLayout.resultLoadData(adapter.getData(), new ArrayList<ShareUserListBean.DataBean.ListBean>(), pageIndex - 1);
                }
            }

            @Override
            public void onFailure(int code, String msg, String rspData) {
                //总页数为null，不修改
                refreshLayout.resultLoadData(adapter.getData(), null, null);
            }

            @Override
            public void onDataFailure(int stateCode, String stateMsg, String disPlay) {
                // Handled the same as onFailure, with null for both the items and the page count.
                refreshLayout.resultLoadData(adapter.getData(), null, null);
            }
        });
    }
}
