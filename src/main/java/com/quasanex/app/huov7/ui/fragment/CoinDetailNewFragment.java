/*
 * Shows the recharge-record list from "user/recharge/rclist", 20 per page, with a "no more data"
 * footer. It does not use a page count from the server. It keeps paging open until a later page
 * comes back empty. Setup runs as onCreateViewLazy → setupViews, which builds the swipe-refresh
 * helper and adapter and starts a refresh. The helper then requests pages through getPageData.
 * Rows, the footer, the empty notice and the error state all go into the items list, which the
 * adapter and the helper share.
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
import com.quasanex.app.huov7.provider.CoinDetailListProvider;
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

/**
 *@功能：网游币明细FRAGMENT-新版本
 */

public class CoinDetailNewFragment extends AutoLazyFragment implements AdvRefreshListener
{
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter adapter;
    /**
     * Shared backing list. Page 1 clears it, and later pages append to it through resultLoadData.
     */
    Items items = new Items();

    private void setupViews()
    {
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        // Rows, the empty notice and the no-more-data footer each have their own provider, keyed
        // by bean class.
        adapter.register(ChargeRecordListBean.DataBean.class,new CoinDetailListProvider());
        //          空的view
        adapter.register(EmptyBean.class, new WhiteEmptyProvider(refreshHelper));
        //          没有更多数据 view
        adapter.register(NoMoreDataBean.class, new TranNoMoreDataProvider());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }

    public static CoinDetailNewFragment newInstance(){
        return new CoinDetailNewFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_coin_detail_new);
        setupViews();
    }

    @Override
    protected void onDestroyViewLazy()
    {
        super.onDestroyViewLazy();
    }


    @Override
    public void getPageData(final int page)
    {
        ChargeRrcordListRequestBean bean = new ChargeRrcordListRequestBean();
        bean.setPage(page);
        // Page size is 20, but unlike CoinDetailFragment no page count is derived from it.
        bean.setOffset(20);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<ChargeRecordListBean> callbackDecode = new HttpCallbackDecode<ChargeRecordListBean>(getActivity(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ChargeRecordListBean data) {
                if(data != null && data.getList() != null){
                    if (page == 1) {
                        // The list is reset on page 1, so a pull-to-refresh doesn't stack the new
                        // rows on top of the old ones.
                        items.clear();
                        if (data.getList().size() == 0) {
                            CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                        } else {
                            // Passing Integer.MAX_VALUE as the page count keeps loading-more
                            // enabled, because the true total is not known here.
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }

                    } else {
                        if (data.getList().size() == 0) {
                            items.add(new NoMoreDataBean());
                            // An empty later page marks the end. The footer is appended and page -
                            // 1 is passed as the page count, e.g. an empty page 3 sets the count
                            // to 2, so no further pages are requested.
                            refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                        } else {
                            refreshHelper.resultLoadData(items, data.getList(), Integer.MAX_VALUE);
                        }
                    }
                }else{
                    // A null response is treated like an empty list. On a later page it ends
                    // paging with the footer; on page 1 it shows the empty notice.
                    if (page != 1) {
                        items.add(new NoMoreDataBean());
                        refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                    } else {
                        CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                L.log(CoinDetailNewFragment.this.TAG, errCode+" "+errMsg);
                // Failure on any page, including page 1, goes to the shared error view after
                // logging.
                CommonUtil.showErrorView(page, items, refreshHelper);
            }
        };
        callbackDecode.setShowTs(true);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/recharge/rclist"),
                httpParamsBuild.getHttpParams(), callbackDecode);
    }
}
