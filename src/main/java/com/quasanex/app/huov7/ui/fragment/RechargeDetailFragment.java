/*
 * Shows a pull-to-refresh, paged list of charge records fetched from the "user/consume/cslist"
 * endpoint. The view is built lazily: onCreateViewLazy inflates the layout, then initRecyclerView
 * wires a record adapter into an MVCSwipeRefreshHelper, registers this fragment as its listener
 * and starts a first load. getPageData posts one request per page number. Its callback hands each
 * result back to the helper, always together with the adapter's current data list, so the page
 * handling happens inside the helper rather than here.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.adapter.WelfareCoinSpendRecordRcyAadapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ChargeRecordListBean;
import com.quasanex.app.huov7.model.ChargeRrcordListRequestBean;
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

public class RechargeDetailFragment extends AutoLazyFragment implements AdvRefreshListener {


    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRefreshLayout refreshHelper;
    WelfareCoinSpendRecordRcyAadapter spendAdapter;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // The helper gets the message to show when no records come back, and it must exist before
        // the adapter and listener are set on it.
        refreshHelper = new MVCSwipeRefreshHelper<>(swrefresh, "亲，没有发现任何明细哦");
        spendAdapter = new WelfareCoinSpendRecordRcyAadapter();
        refreshHelper.setAdapter(spendAdapter);
        refreshHelper.setAdvRefreshListener(this);
        // Triggers the first load through the listener set just above, so it has to stay after
        // setAdvRefreshListener.
        refreshHelper.refresh();
    }

    public static RechargeDetailFragment newInstance() {
        return new RechargeDetailFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_recharge_detail);
        initRecyclerView();
    }

    @Override
    public void getPageData(final int page) {
        ChargeRrcordListRequestBean chargeRrcordListRequestBean = new ChargeRrcordListRequestBean();
        chargeRrcordListRequestBean.setPage(page);
        // The page size of 20 is also the divisor in the page-count calculation below, so the two
        // must change together.
        chargeRrcordListRequestBean.setOffset(20);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(chargeRrcordListRequestBean));
        HttpCallbackDecode<ChargeRecordListBean> callback = new HttpCallbackDecode<ChargeRecordListBean>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ChargeRecordListBean data) {
                // A null body or null list is reported as an empty page, with page - 1 (the last
                // page that held data) as the third argument; for example, an empty page 3 passes
                // 2.
                if(data == null || data.getList() == null) {
                    refreshHelper.resultLoadData(spendAdapter.getData(), new ArrayList(), page - 1);
                    return;
                }

                // The total number of pages comes from the server's record count. For example, a
                // count of 45 gives 45 / 20.0 = 2.25, which rounds up to 3. Dividing by 20.0
                // rather than 20 keeps the fraction, so the ceiling can round it up.
                int pageCount = (int) Math.ceil(data.getCount() / 20.0);
                refreshHelper.resultLoadData(spendAdapter.getData(), data.getList(), pageCount);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                L.log(TAG, errCode + " " + errMsg);
                // On failure, the helper gets the current list with null for both the new rows and
                // the page value.
                refreshHelper.resultLoadData(spendAdapter.getData(), null,null);
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/consume/cslist"), httpParamsBuild.getHttpParams(), callback);

    }
}
