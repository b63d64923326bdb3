/*
 * Lists game gifts that can be exchanged for points, paged 20 at a time from score/gamePropList
 * through MVCSwipeRefreshHelper, with views injected into ButterKnife fields. The server reports
 * no total here, so the last page is inferred. A short first page ends paging at 1; otherwise the
 * limit stays at Integer.MAX_VALUE until an empty page reports page - 1. The fragment also listens
 * on EventBus for the login-success string and refreshes when it arrives, registering when the
 * view is created lazily and unregistering when it is destroyed.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.task.model.ExchangeGameGiftBean;
import com.quasanex.app.huov7.task.model.ExchangeGameGiftDataBean;
import com.quasanex.app.huov7.task.model.ExchangeGameGiftResultBean;
import com.quasanex.app.huov7.task.provider.ExchangeGameGiftBeanProvider;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.kymjs.rxvolley.client.HttpParams;
import com.wu.media.R;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeGameGiftFragment extends AutoLazyFragment implements AdvRefreshListener {
    MultiTypeAdapter adapter;
    BaseRefreshLayout refreshLayout;
    /**
     * Both view fields are filled in by ExchangeGameGiftFragment_ViewBinding. initViews
     * dereferences them, so that binding must happen before it runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    Items items = new Items();
    /**
     * Used both for the request's offset and for the short-first-page check, so changing it keeps
     * the two in step.
     */
    private int pageSize = 20;

    public static ExchangeGameGiftFragment newInstance() {
        return new ExchangeGameGiftFragment();
    }

    private void initViews() {
        this.refreshLayout = new MVCSwipeRefreshHelper(this.swrefresh);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                rect.bottom = BaseAppUtil.dip2px(view.getContext(), 15.0f);
                // Same spacing as the bargain list: 15dp under each row and 15dp above the first.
                if (recyclerView.getChildLayoutPosition(view) == 0) {
                    rect.top = rect.bottom;
                }
            }
        });
        this.recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        this.adapter = new MultiTypeAdapter(this.items);
        ExchangeGameGiftBeanProvider exchangeGameGiftBeanProvider = new ExchangeGameGiftBeanProvider();
        // The placeholder provider here receives the refresh helper, where the other exchange
        // lists pass null.
        this.adapter.register(EmptyBean.class, new EmptyProvider(this.refreshLayout));
        this.adapter.register(ExchangeGameGiftBean.class, exchangeGameGiftBeanProvider);
        this.refreshLayout.setAdapter(this.adapter);
        this.refreshLayout.setAdvRefreshListener(this);
        this.refreshLayout.refresh();
    }

    // Reloads the list once the user has logged in.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String str) {
        BaseRefreshLayout baseRefreshLayout;
        if (LoginActivityV1.LOGIN_SUCCESS.equals(str) && (baseRefreshLayout = this.refreshLayout) != null) {
            baseRefreshLayout.refresh();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_exchange_gamegift);
        // Paired with the unregister in onDestroyViewLazy, since EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override // com.quasanex.hlrefresh.AdvRefreshListener
    public void getPageData(final int page) {
        HttpParams params = AppApi.getCommonHttpParams("score/gamePropList");
        // The page number is sent as a string here, unlike the int used by ExchangeCoinFragment.
        params.put("page", String.valueOf(page));
        params.put("offset", this.pageSize);
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("score/gamePropList"), params, new HttpJsonCallBackDialog<ExchangeGameGiftResultBean>() {
            @Override
            public void onDataSuccess(ExchangeGameGiftResultBean exchangeGameGiftResultBean) {
                if (exchangeGameGiftResultBean != null && exchangeGameGiftResultBean.getData() != null) {
                    ExchangeGameGiftDataBean data = exchangeGameGiftResultBean.getData();
                    if (data.getList().size() > 0) {
                        // For example, a first page of 12 gifts sets the last page to 1. A first
                        // page of 20 leaves it at Integer.MAX_VALUE so the next page can be
                        // requested, and an empty page 3 later sets it to 2.
                        if (page == 1 && data.getList().size() < ExchangeGameGiftFragment.this.pageSize) {
                            ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, data.getList(), 1);
                            return;
                        } else {
                            ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, data.getList(), Integer.valueOf(Integer.MAX_VALUE));
                            return;
                        }
                    }
                    if (page == 1) {
                        // A page-1 result with no rows, or with no data object, shows the empty
                        // view with a no-gifts message through CommonUtil.
                        CommonUtil.showEmptyView(page, ExchangeGameGiftFragment.this.items, "暂没有可兑换的游戏礼包", ExchangeGameGiftFragment.this.refreshLayout);
                        return;
                    }
                    ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
                    return;
                }
                if (page == 1) {
                    CommonUtil.showEmptyView(page, ExchangeGameGiftFragment.this.items, "暂没有可兑换的游戏礼包", ExchangeGameGiftFragment.this.refreshLayout);
                    return;
                }
                ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (page == 1) {
                    ArrayList items = new Items();
                    // Only on page 1 does a failure replace the list with a white placeholder
                    // asking the user to tap to retry; later pages just stop at page - 1.
                    items.add(new EmptyBean("加载数据失败，请点击重试", com.quasanex.app.huov7.R.color.white));
                    ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, items, 1);
                    return;
                }
                ExchangeGameGiftFragment.this.refreshLayout.resultLoadData(ExchangeGameGiftFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
            }

            @Override
            public void onDataFailure(int code, String msg, String data) {
                // Delegating keeps server-reported and transport failures identical.
                onFailure(code, msg, data);
            }
        });
    }
}
