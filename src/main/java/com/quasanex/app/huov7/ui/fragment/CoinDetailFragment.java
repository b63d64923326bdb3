/*
 * Shows a paged list of recharge records, fetched 20 at a time from the "user/recharge/rclist"
 * endpoint. onCreateViewLazy sets the layout and then calls setupViews. setupViews builds a
 * swipe-refresh helper around the list adapter, makes this fragment the helper's listener and
 * starts a refresh. Page requests then come through getPageData. Its network callback puts rows,
 * an empty notice or an error state into the items list, which the adapter and the helper share.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ChargeRecordListBean;
import com.quasanex.app.huov7.model.ChargeRrcordListRequestBean;
import com.quasanex.app.huov7.provider.CoinDetailListProvider;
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

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
*@功能：网游币明细FRAGMENT
*/

public class CoinDetailFragment extends AutoLazyFragment implements AdvRefreshListener
{
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setupViews. The callbacks in getPageData use it, so getPageData must not run
     * before setupViews.
     */
    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter adapter;
    /**
     * Backing list shared by the adapter and the refresh helper. resultLoadData and the CommonUtil
     * empty/error helpers write their rows straight into it.
     */
    Items items = new Items();

    private void setupViews()
    {
        // The helper must exist before the adapter registrations, because EmptyProvider is given
        // it.
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        adapter.register(ChargeRecordListBean.DataBean.class,new CoinDetailListProvider());
        //          空的view
        adapter.register(EmptyBean.class, new EmptyProvider(refreshHelper));
        // The adapter and listener are attached before refresh() so the first load has both a
        // target list and a receiver for page requests.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }

    public static CoinDetailFragment newInstance(){
        return new CoinDetailFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreateViewLazy(savedInstanceState);
        // setupViews uses swrefresh and recyclerView, so the layout has to be set before it is
        // called.
        setContentView(com.quasanex.app.huov7.R.layout.fragment_coin_detail);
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
        // Page size is 20, and the 20.0 divisor in onDataSuccess must match it.
        bean.setOffset(20);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The callback is built with the auth key from the same params builder whose params are
        // posted, so both come from one encoded request.
        HttpCallbackDecode<ChargeRecordListBean> callbackDecode = new HttpCallbackDecode<ChargeRecordListBean>(getActivity(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ChargeRecordListBean data) {
                if(data != null && data.getList() != null){
                    // The total count is turned into a page count, e.g. count 45 gives 45 / 20.0 =
                    // 2.25, rounded up to 3 pages. A count of 0 gives 0 pages.
                    int pageCount = (int) Math.ceil(data.getCount() / 20.0);
                    refreshHelper.resultLoadData(items, data.getList(), pageCount);
                }else{
                    // A null response or null list shows the empty notice for this page instead of
                    // loading rows.
                    CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                L.log(CoinDetailFragment.this.TAG, errCode+" "+errMsg);
                // Any failure logs the code and message, then hands the page to the shared error
                // view.
                CommonUtil.showErrorView(page, items, refreshHelper);
            }
        };
        callbackDecode.setShowTs(true);
        callbackDecode.setLoadingCancel(false);
        // No loading dialog is shown for this request.
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/recharge/rclist"),
                httpParamsBuild.getHttpParams(), callbackDecode);
    }
}
