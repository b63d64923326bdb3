/*
 * Loads the same charge-record endpoint as a paged list, but renders it through a MultiTypeAdapter
 * so that record rows, an empty placeholder and an end-of-list marker share one list.
 * onCreateViewLazy inflates the layout and calls initViews, which registers a view provider for
 * each item type, attaches the adapter to an MVCSwipeRefreshHelper and starts the first load.
 * getPageData posts one request per page. Its callback decides, from the page number and whether
 * the list came back null or empty, whether items is cleared or appended to, and what page limit
 * the helper gets. The items field is the adapter's backing list and is changed directly by that
 * callback.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.WhiteEmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ChargeRecordListBean;
import com.quasanex.app.huov7.model.ChargeRrcordListRequestBean;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.CoinSpendDetailListProvider;
import com.quasanex.app.huov7.provider.TranNoMoreDataProvider;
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

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RechargeDetailNewFragment extends AutoLazyFragment implements AdvRefreshListener {
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * This is the list the adapter displays. The response handler clears it and appends marker
     * beans to it, so every row shown passes through here.
     */
    Items items = new Items();

    private void initViews() {
        // Typed to the record bean, the same class the adapter registers with the row provider
        // below.
        refreshHelper =  new MVCSwipeRefreshHelper<ChargeRecordListBean.DataBean>(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(ChargeRecordListBean.DataBean.class, new CoinSpendDetailListProvider());
        // The empty-state provider receives the refresh helper, so refreshHelper must be created
        // before this line.
        multiTypeAdapter.register(EmptyBean.class, new WhiteEmptyProvider(refreshHelper));
        multiTypeAdapter.register(NoMoreDataBean.class, new TranNoMoreDataProvider());
        refreshHelper.setAdapter(multiTypeAdapter);
        refreshHelper.setAdvRefreshListener(this);
        // Runs after the adapter and listener are set, so the first load has both a list and a
        // handler.
        refreshHelper.refresh();
    }

    public static RechargeDetailNewFragment newInstance() {
        return new RechargeDetailNewFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_recharge_detail_new);
        initViews();
    }

    @Override
    public void getPageData(final int page) {
        ChargeRrcordListRequestBean chargeRrcordListRequestBean = new ChargeRrcordListRequestBean();
        chargeRrcordListRequestBean.setPage(page);
        chargeRrcordListRequestBean.setOffset(20);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(chargeRrcordListRequestBean));
        HttpCallbackDecode<ChargeRecordListBean> callback = new HttpCallbackDecode<ChargeRecordListBean>(context, httpParamsBuild.getAuthkey()) {


            @Override
            public void onDataSuccess(ChargeRecordListBean data) {
                if(data != null && data.getList() != null) {
                    // The first page replaces whatever is shown, for example after a
                    // pull-to-refresh, before choosing between the empty view and real rows.
                    if(page == 1) {
                        items.clear();
                        if(data.getList().size() == 0) {
                            // An empty first page is handed to CommonUtil.showEmptyView along with
                            // the empty-list message, instead of going through resultLoadData
                            // here.
                            CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                        } else {
                            // Integer.MAX_VALUE is passed as the page limit, so no page count is
                            // derived from the response. The end of the list is only found when a
                            // later page comes back empty.
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }
                    } else {
                        if(data.getList().size() == 0) {
                            // A later empty page appends the end marker and reports page - 1, the
                            // last page that held rows; for example, an empty page 4 reports 3.
                            items.add(new NoMoreDataBean());
                            refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                        } else {
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }
                    }


                } else {
                    // A null body or null list on a later page is handled the same way as an empty
                    // later page; only page 1 falls through to the empty view.
                    if(page != 1) {
                        items.add(new NoMoreDataBean());
                        refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                        return;
                    }

                    CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                L.log(TAG, errCode + " " + errMsg);
                // Error display is delegated to CommonUtil, together with the page number, the
                // shared items list and the helper.
                CommonUtil.showErrorView(page, items, refreshHelper);
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/consume/cslist"), httpParamsBuild.getHttpParams(), callback);

    }
}
