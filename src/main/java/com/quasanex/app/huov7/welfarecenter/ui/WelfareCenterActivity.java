/*
 * Shows the welfare center as one list of section cards and reloads it through a chain of network
 * requests. loadRechargeCards fetches the gift-bag section and then calls loadCoupons. On a
 * non-null coupon result, loadCoupons calls loadDetail when isLogin is set; otherwise it falls
 * back to the UnLoginData defaults. loadDetail replaces allData with the server data. Every path
 * ends in refreshList, which rebuilds the shared items list from allData, giftBagBean and
 * couponBean, then stops the refresh spinner and loading dialog. Login, logout, swipe-to-refresh
 * and RefreshWelfareCenterEvent all restart the chain at loadRechargeCards.
 */
package com.quasanex.app.huov7.welfarecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean;
import com.quasanex.app.huov7.welfarecenter.model.DaliyWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.FreeCouponWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.GiftBagWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.HonorVipWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.PlatformWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.RefreshWelfareCenterEvent;
import com.quasanex.app.huov7.welfarecenter.model.ScoreWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.UnLoginData;
import com.quasanex.app.huov7.welfarecenter.model.WeekWelfareBean;
import com.quasanex.app.huov7.welfarecenter.model.WelfareCenterAllData;
import com.quasanex.app.huov7.welfarecenter.provider.DaliyWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.FreeCouponWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.GiftBagWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.HonorVipWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.PlatformWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.ScoreWelfareProvider;
import com.quasanex.app.huov7.welfarecenter.provider.WeekWelfareProvider;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.LoadingDialogView;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利中心Activity
 */
public class WelfareCenterActivity extends ImmerseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private MultiTypeAdapter adapter;
    /**
     * Backing list owned by the adapter; refreshList clears and refills this same instance before
     * notifying, so it must never be replaced by another list.
     */
    private Items items = new Items();
    RecyclerView recyclerView;
    private LoadingDialogView loadingDialog;
    /**
     * Chooses, inside loadCoupons, between the server detail request and the not-logged-in
     * defaults; set from the launch extra, then by the login and logout events.
     */
    boolean isLogin = false;
    private WelfareCenterAllData allData;
    private LinearLayout closeLayout;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    
    /**
     * These two section beans are reused across refreshes and mutated in place, while the week,
     * platform and honor VIP beans are created anew on each rebuild.
     */
    private DaliyWelfareBean daliyWelfare = new DaliyWelfareBean();
    private ScoreWelfareBean scoreWelfare = new ScoreWelfareBean();

    /**
     * Hold the last non-null gift-bag and coupon results; a failed or null response leaves the
     * earlier value in place, so an old section can still be shown after a failed reload.
     */
    private GiftBagWelfareBean giftBagBean;
    private FreeCouponWelfareBean couponBean;
    /**
     * Second step of the reload chain, always reached from loadRechargeCards whether or not the
     * gift-bag request succeeded.
     */
    private void loadCoupons() {
        HttpParams httpParams = AppApi.getCommonHttpParams("WelfareCenter/couponList");
        NetRequest request = NetRequest.request(this);
        request.setShowDialog(false);
        request.setParams(httpParams);
        request.execute(AppApi.getUrl("WelfareCenter/couponList"), new HttpJsonCallBackDialog<FreeCouponWelfareBean>() {
            @Override
            public void onDataSuccess(FreeCouponWelfareBean Bean) {
                if (Bean != null) {
                    Log.e("猜你喜欢的数据：",Bean.toString());
                    couponBean = Bean;
                    // Only a non-null coupon result can lead on to the logged-in detail request.
                    if (isLogin){
                        loadDetail();
                    } else {
                        allData = UnLoginData.getAllData();
                        refreshList(false);
                    }
                } else {
                    allData = UnLoginData.getAllData();
                    refreshList(false);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String strDetail) {
                super.onFailure(errorNo, strMsg, strDetail);
                L.log("优惠券错误：" + strMsg);
                // A coupon failure shows the not-logged-in defaults even when isLogin is true,
                // because loadDetail is never reached on this path.
                allData = UnLoginData.getAllData();
                refreshList(false);
            }
        });
    }
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.welfare_enter, R.anim.welfare_enter_before);
        setContentView(R.layout.activity_welfare_center);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Filled by start(); defaults to false when the activity is launched without the extra.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // 加载动画
        loadingDialog = new LoadingDialogView(mContext);
        //点外部，禁止dialog消失
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在生成您的专属福利，请稍等...");
        closeLayout = (LinearLayout) findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scrollView = (NestedScrollView) findViewById(R.id.nscview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rl_welfare_list);
        adapter = new MultiTypeAdapter(items);
        adapter.register(DaliyWelfareBean.class, new DaliyWelfareProvider());
        adapter.register(ScoreWelfareBean.class, new ScoreWelfareProvider());
        adapter.register(WeekWelfareBean.class, new WeekWelfareProvider());
        adapter.register(PlatformWelfareBean.class, new PlatformWelfareProvider());
        adapter.register(GiftBagWelfareBean.class, new GiftBagWelfareProvider(mContext));
        adapter.register(FreeCouponWelfareBean.class, new FreeCouponWelfareProvider());
        adapter.register(HonorVipWelfareBean.class, new HonorVipWelfareProvider());
        // An IndexOutOfBoundsException thrown while laying out children is printed and dropped
        // instead of ending the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);// recyclerView禁止滑动
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        recyclerView.setAdapter(adapter);
        // Keeps up to 40 off-screen item views cached, so the small fixed set of section cards is
        // not rebound while the outer scroll view moves.
        recyclerView.setItemViewCacheSize(40);

        // Start from the not-logged-in defaults. loadDetail compares the server result against
        // this value and rebuilds the list in either case.
        allData = UnLoginData.getAllData();
        // Only the first load and a login show the blocking dialog; the other reloads pass false
        // and rely on the swipe spinner.
        loadRechargeCards(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String event) {
        // Only the string event equal to LoginActivityV1.LOGIN_SUCCESS counts. Other String events posted on
        // the bus are ignored.
        if (LoginActivityV1.LOGIN_SUCCESS.equals(event)) {
            // Setting the flag before reloading makes the coming loadCoupons call take the
            // loadDetail branch.
            isLogin = true;
            if (scrollView != null) {
                // 停止惯性滚动
                scrollView.fling(0);
                // 滚动到顶部
                scrollView.smoothScrollTo(0, 0);
            }
            loadRechargeCards(true);
        }
    }
    /**
     * 已登录加载
     */
    public void loadDetail() {
        // An empty request bean is serialized to JSON; HttpParamsBuild turns it into the post
        // parameters and the authkey that the decoding callback needs.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpNoLoginCallbackDecode<WelfareCenterAllData> httpCallBackDecode = new HttpNoLoginCallbackDecode<WelfareCenterAllData>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(final WelfareCenterAllData _allData) {

                if(_allData != null) {
                    L.log("福利中心所有数据：" + _allData.toString());
                    // Copies the top-level glory VIP level onto every today-welfare entry, so each
                    // daily item carries it when rendered; the null check in the loop condition
                    // makes a missing list skip this step.
                    for (int i = 0; _allData.getTodayWelfare() != null && i < _allData.getTodayWelfare().size(); i++) {
                        _allData.getTodayWelfare().get(i).setGloryVipLevel(_allData.getGloryVipLevel());
                    }
                    // If the data equals what is already shown, the list is still rebuilt, since
                    // the gift-bag or coupon data may have changed.
                    if (allData == null || allData.equals(_allData)) {
                        L.log("刷新数据数据相等：003" + allData.toString() );
                        L.log("刷新数据数据相等：004" + _allData.toString() );
                        allData = _allData;
                        refreshList(true);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        L.log("刷新数据数据相等：001" + allData.toString() );
                        L.log("刷新数据数据相等：002" + _allData.toString() );
                        // Both detail paths pass true, so the daily section appears only for
                        // logged-in data.
                        allData = _allData;
                        refreshList(true);
                    }

                } else {
                    allData = UnLoginData.getAllData();
                    refreshList(false);
                }
            }

            @Override
            public void onFailure(final String t, final String strMsg) {
                super.onFailure(t, strMsg);
                L.log("福利中心所有数据错误：" + strMsg);
                allData = UnLoginData.getAllData();
                refreshList(false);
            }
        };
        // The request runs silently, with no toast and no loading UI of its own; the activity's
        // dialog and spinner are closed in refreshList.
        httpCallBackDecode.setShowTs(false);
        httpCallBackDecode.setLoadingCancel(false);
        httpCallBackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("WelfareCenter/detail"), httpParamsBuild.getHttpParams(), httpCallBackDecode);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so the custom exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.welfare_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering login, logout and refresh events to a
        // destroyed activity and releases the bus's reference to it.
        EventBus.getDefault().unregister(this);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // With the flag cleared, the reload below ends on the not-logged-in defaults once the
        // coupon request returns.
        isLogin = false;
        loadRechargeCards(false);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner started by the user is stopped in refreshList at the end of the chain.
        loadRechargeCards(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh_data(RefreshWelfareCenterEvent event) {
        // Lets other screens request a silent reload of the whole list by posting this event.
        loadRechargeCards(false);
    }

    /**
     * First step of every reload; the optional dialog is dismissed only in refreshList.
     */
    private void loadRechargeCards(boolean isShowLoading) {
        if (isShowLoading) {
            loadingDialog.show();
        }
        HttpParams httpParams = AppApi.getCommonHttpParams("WelfareCenter/gameRechargeCardList");
        NetRequest request = NetRequest.request(this);
        request.setShowDialog(false);
        request.setParams(httpParams);
        request.execute(AppApi.getUrl("WelfareCenter/gameRechargeCardList"),new HttpJsonCallBackDialog<GiftBagWelfareBean>() {
            @Override
            public void onDataSuccess( GiftBagWelfareBean Bean) {
                if (Bean != null) {
                    Log.e("福利中心648的数据：",Bean.toString());
                    giftBagBean = Bean;
                }
                // Called whether or not Bean is null, so the chain always continues to the coupon
                // request.
                loadCoupons();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String strDetail) {
                super.onFailure(errorNo, strMsg, strDetail);
                L.log("福利中心648的数据错误：" + strMsg);
                loadCoupons();
            }
        });
    }

    /**
     * The isLogin extra written here is read back in initView.
     */
    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, WelfareCenterActivity.class);
        intent.putExtra("isLogin", isLogin);
        context.startActivity(intent);
    }

    /**
     * isDaliy controls whether the daily section may appear; the other sections depend on allData
     * and the cached gift-bag and coupon beans.
     */
    private void refreshList(boolean isDaliy) {
        items.clear();

        // When exactly four score entries arrive, they are placed in fixed slots by task code,
        // starting from the default list. For example, entries with codes 200006, 200001, 200009
        // and a 300000 parent code go to slots 2, 0, 1 and 3. An entry matching no rule leaves
        // that slot's default in place.
        if (allData.getScore().size() == 4) {
            scoreWelfare.setScoreDataBeans(UnLoginData.getAllData().getScore());
            for (int i = 0; i < allData.getScore().size(); i++) {
                if (allData.getScore().get(i).getTaskCode().equals("200001")) {
                    scoreWelfare.getScoreDataBeans().set(0, allData.getScore().get(i));
                } else if (allData.getScore().get(i).getTaskCode().equals("200009")) {
                    scoreWelfare.getScoreDataBeans().set(1, allData.getScore().get(i));
                } else if (allData.getScore().get(i).getTaskCode().equals("200006")) {
                    scoreWelfare.getScoreDataBeans().set(2, allData.getScore().get(i));
                } else if (allData.getScore().get(i).getTaskPcode().equals("300000")) {
                    scoreWelfare.getScoreDataBeans().set(3, allData.getScore().get(i));
                }
            }
        } else {
            scoreWelfare.setScoreDataBeans(allData.getScore());
        }

        // Total score and VIP flag come from allData even when the score list was rebuilt from
        // defaults.
        scoreWelfare.setTotalScore(allData.getTotalScore());
        scoreWelfare.setVip(allData.isVip());

        // Grouping runs on each rebuild, so the daily section reflects the current allData.
        if (isDaliy){
            ArrayList<ArrayList<DaliyDataBean>> grouplist = new ArrayList<>();
            grouplist = groupTodayWelfare(allData);
            daliyWelfare.setList(grouplist);
            /**
             * 没数据不显示
             */
            if (daliyWelfare != null && daliyWelfare.getList().size() != 0){
                items.add(daliyWelfare);
            }
        }
        // Section order is fixed: daily, score, week, platform, gift bag, coupon, honor VIP. The
        // score, week, platform and honor VIP cards are added on every rebuild.
        items.add(scoreWelfare);
        WeekWelfareBean weekWelfare = new WeekWelfareBean();
        items.add(weekWelfare);
        PlatformWelfareBean platformWelfare = new PlatformWelfareBean();
        items.add(platformWelfare);

        /**
         * 648礼包没数据不显示
         */
        if (giftBagBean != null && giftBagBean.getData() != null && giftBagBean.getData().size() != 0){
            items.add(giftBagBean);
        }

        if (couponBean != null && couponBean.getData() != null && couponBean.getData().size() != 0) {
            items.add(couponBean);
        }
        HonorVipWelfareBean honorVipWelfare = new HonorVipWelfareBean();
        items.add(honorVipWelfare);
        // Rebinding the whole list is needed because items was cleared and refilled; with the item
        // animator replaced, the rows are not animated as they rebind.
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);

        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
    /**
     * 将集合每3个分为一组，不足补null
     *
     * @param data data
     */
    private ArrayList<ArrayList<DaliyDataBean>> groupTodayWelfare(WelfareCenterAllData data) {
        // The result feeds the daily provider as rows of three. An empty or missing today list
        // yields an empty result, and refreshList then leaves out the daily section.
        ArrayList<ArrayList<DaliyDataBean>> todayWelfare = new ArrayList<>();

        ArrayList<DaliyDataBean> daliyDataBeanList = new ArrayList<>();
        if (data.getTodayWelfare() != null) {
            daliyDataBeanList.addAll(data.getTodayWelfare());
        }

        // Pads the list to a multiple of three. For example, 7 entries leave remainder 1, so two
        // nulls are added to make 9, and the last row becomes [entry7, null, null].
        if (daliyDataBeanList.size() % 3 == 1) {
            daliyDataBeanList.add(null);
            daliyDataBeanList.add(null);
        } else if (daliyDataBeanList.size() % 3 == 2) {
            daliyDataBeanList.add(null);
        }

        // 嵌套数组分类改变数据
        DaliyDataBean[] homeItemArr = new DaliyDataBean[daliyDataBeanList.size()];
        daliyDataBeanList.toArray(homeItemArr);
        int length = homeItemArr.length;
        // After padding, length is a multiple of three, so length / 3 rows cover every entry.
        // index advances across the rows in order, so entry k lands at row k / 3, column k % 3.
        DaliyDataBean[][] daliyDataBeanTable = new DaliyDataBean[length / 3][3];
        for (int i = 0, index = -1; i < length / 3; i++) {
            for (int j = 0; j < 3; j++) {
                index++;
                daliyDataBeanTable[i][j] = homeItemArr[index];
            }
        }

        // Converts each fixed array row into its own list, keeping the padding nulls for the
        // provider to handle.
        for (DaliyDataBean[] temp : daliyDataBeanTable) {
            ArrayList<DaliyDataBean> arr = new ArrayList<>();
            for (DaliyDataBean inner : temp) {
                arr.add(inner);
            }
            todayWelfare.add(arr);
        }
        return todayWelfare;
    }
}
