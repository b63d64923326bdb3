/*
 * Lists one game's coupons and walks the user through claiming one. Tapping a coupon shows a
 * blocking loading dialog, records the coupon in selectedCoupon and starts a chain of requests
 * that each callback continues. The chain runs login check, then an honor-VIP level check only
 * when the coupon requires a level, then a real-name check, then the small-account list, and
 * finally the claim for the account the user picks. Each step that ends the chain cancels the
 * loading dialog. A successful claim reloads the coupon list.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.adapter.GameDetailCouponAdapter;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.coupon.model.ConponAccountBean;
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent;
import com.quasanex.app.huov7.coupon.model.GetConponAccountList;
import com.quasanex.app.huov7.coupon.model.GetConponAccountListRequest;
import com.quasanex.app.huov7.coupon.ui.dialog.DialogConponGetAccount;
import com.quasanex.app.huov7.coupon.ui.dialog.DialogConponNotTake;
import com.quasanex.app.huov7.databinding.ActivityGameCouponBinding;
import com.quasanex.app.huov7.honor_vip.model.HonorVipLevelResultBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GiftAccount_grid_bean;
import com.quasanex.app.huov7.model.NewTookCouponRequestBean;
import com.quasanex.app.huov7.model.OptStatusBean;
import com.quasanex.app.huov7.model.WelfareCouponBean;
import com.quasanex.app.huov7.model.WelfareCouponResultBean;
import com.quasanex.app.huov7.snatchtreasure.view.TreasureVerifyOrBindDialogUtil;
import com.quasanex.app.huov7.ui.dialog.Apply_honor_coupon_fail_dialog;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.LoadingDialogView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads its game data from Intent extras, so it should be opened through start, which writes the
 * extras that initViews reads.
 */
public class GameCouponActivity extends ImmerseActivity {

    private ActivityGameCouponBinding binding;
    private GameDetailCouponAdapter adapter;
    private LoadingDialogView loadingDialog;
    private DialogConponGetAccount accountDialog;
    /**
     * Set only by the coupon tap listener, and read later by loadSmallAccounts and takeCoupon,
     * which both expect it to be non-null.
     */
    private WelfareCouponBean selectedCoupon;
    private List<WelfareCouponBean> couponList = new ArrayList<>();
    private String gameId = null;
    private String gameName = null;
    private String gameNameSuffix = null;
    /**
     * Written only by checkHonorVipLevel with the level the server returns. The comparisons use
     * the coupon's required level, which is passed along as a parameter.
     */
    private int honorVipLevel = 0; // 荣誉会员等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Must run after setContentView, because it wires up views taken from binding.
     */
    private void initViews() {
        gameId = getIntent().getStringExtra("gameId");
        gameName = getIntent().getStringExtra("gameName");
        gameNameSuffix = getIntent().getStringExtra("gameNameSuffix");
        getIntent().getBooleanExtra("isEnterTrailer", false);
        // 初始化 loading 对话框
        loadingDialog = new LoadingDialogView(mContext);
        // Not cancelable, so the user can't start a second claim while a request chain is still
        // running. Each chain step is responsible for closing it.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("请稍候...");
        // 初始化 RecyclerView
        binding.rlvCoupons.setLayoutManager(new MyLinearLayoutManager(mContext));
        binding.rlvCoupons.setItemAnimator(new RecyclerViewNoAnimator());
        // Every item gets a bottom gap of 15dp, converted by dip2px. Only the item at layout
        // position 0 also gets a top offset, and that value is 15 raw pixels.
        binding.rlvCoupons.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = BaseAppUtil.dip2px(view.getContext(), 15);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = 15;
                }
            }
        });
        // The adapter keeps the same couponList instance, so loadCouponList changes that list in
        // place and then notifies the adapter instead of replacing it.
        adapter = new GameDetailCouponAdapter(couponList, gameName, gameNameSuffix);
        binding.rlvCoupons.setAdapter(adapter);
        // 设置优惠券点击监听
        adapter.setOnTookListener((couponBean, view) -> {
            // 显示 loading 对话框
            loadingDialog.show();
            selectedCoupon = couponBean;
            // 1. 未登录弹登录框，已登录继续
            checkLoginAndVip(couponBean.getGloryVipLevel());
        });

        binding.ivTitleLeft.setOnClickListener(view -> finish());
        loadCouponList();

    }

    /**
     * Called once at startup and again after each successful claim, so that the coupons' claimed
     * state is refreshed.
     */
    private void loadCouponList() {
        // 获取优惠券列表
        HttpParams httpParams = AppApi.getCommonHttpParams("game/coupon/listV2");
        httpParams.put("gameId", gameId);
        NetRequest netRequest = NetRequest.request(this);
        netRequest.setParams(httpParams);
        netRequest.execute(AppApi.getUrl("game/coupon/listV2"), new HttpJsonCallBackDialog<WelfareCouponResultBean>() {
            @Override
            public void onDataSuccess(WelfareCouponResultBean clientResultBean) {
                // The list is replaced only when the response has at least one coupon. A null or
                // empty result leaves the coupons already shown on screen.
                if (clientResultBean != null && clientResultBean.getData() != null && clientResultBean.getData().size() > 0) {
                    couponList.clear();
                    couponList.addAll(clientResultBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                super.onFailure(code, msg, response);
            }
        });
    }

    /**
     * 荣誉会员等级为0时，当普通用户来处理
     */
    private void checkLoginAndVip(int honorVipLevel) {
        // 1. 未登录弹登录框，已登录继续
        AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                if (honorVipLevel == 0) {
                    // 2. 检查是否完全实名认证
                    checkRealNameVerify();
                } else {
                    // 2. 检查荣誉会员等级是否满足
                    checkHonorVipLevel(honorVipLevel);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                // On a login failure the login screen is opened and the chain stops here, so the
                // user must tap the coupon again after logging in.
                AuthLoginUtil.getInstance().login(mContext, false);
                // 取消 loading 对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        });

    }

    /**
     * 检查荣誉VIP等级
     *
     * @param honorVipLevel 要求的荣誉VIP等级
     */
    public void checkHonorVipLevel(int honorVipLevel) {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpNoLoginCallbackDecode<HonorVipLevelResultBean> callback = new HttpNoLoginCallbackDecode<HonorVipLevelResultBean>(mContext, build.getAuthkey()) {

            @Override
            public void onDataSuccess(HonorVipLevelResultBean data) {
                // A null body ends the chain silently, and the only visible effect is that the
                // loading dialog closes.
                if (data != null) {
                    L.debug("荣誉会员等级：" + data.toString());
                    // 更新 this.honorVipLevel
                    GameCouponActivity.this.honorVipLevel = data.getLevel();
                    if (honorVipLevel > GameCouponActivity.this.honorVipLevel) {
                        // 隐藏 loading 对话框
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        // 荣誉会员等级不足，显示提示弹窗
                        new Apply_honor_coupon_fail_dialog().showDialog(GameCouponActivity.this.mContext);
                    } else {
                        // 检查是否完全实名认证
                        checkRealNameVerify();
                    }
                } else if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                super.onFailure(error_code, msg);
                // 隐藏 loading 对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                L.debug("获取荣誉会员数据错误：" + msg);
            }
        };
        // The activity's own loadingDialog covers the whole chain, so the callback's built-in
        // loading display is turned off.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("gloryVip/getGloryVipLevel"), build.getHttpParams(), callback);
    }

    // 2. 检查是否完全实名认证
    private void checkRealNameVerify() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<OptStatusBean> callback = new HttpCallbackDecode<OptStatusBean>(mContext, build.getAuthkey()) {
            @Override
            public void onDataSuccess(OptStatusBean data) {
                // data is dereferenced without a null check, unlike the honor-level callback
                // above.
                int status = data.getStatus();
                if (status == 0 || status == 1) {
                    // 隐藏 loading 对话框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    // 显示实名弹框
                    new TreasureVerifyOrBindDialogUtil().showDialog(GameCouponActivity.this.mContext);
                } else if (status == 2 || status == 3 || status == 4) {
                    loadSmallAccounts();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(GameCouponActivity.this.TAG, "code = " + code + "\n  msg = " + msg);
                // 隐藏 loading 对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // 请求失败提示
                T.show(GameCouponActivity.this.mContext, "请求实名失败");
            }
        };
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isFullVerify"), build.getHttpParams(), callback);
    }

    /**
     * Asks for the user's small accounts for the selected coupon's game and batch code, then
     * either offers a download prompt when none exist or opens the account picker.
     */
    private void loadSmallAccounts() {
        GetConponAccountListRequest request = new GetConponAccountListRequest(selectedCoupon.getGameId(), selectedCoupon.getCouponBatchCode());
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(request));
        HttpCallbackDecode<GetConponAccountList> callback = new HttpCallbackDecode<GetConponAccountList>(mContext, build.getAuthkey()) {
            @Override
            public void onDataSuccess(GetConponAccountList list) {
                Log.e(GameCouponActivity.this.TAG, "我的小号列表: " + (list == null ? "" : list.toString()));
                // 隐藏 loading 对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // No small accounts means the coupon can't be claimed, so the user is offered the
                // game download instead. The fast-click guard keeps a double tap from posting two
                // DownLoadGameEvents.
                if (list == null || list.getList() == null || list.getList().size() == 0) {
                    // 提示对话框
                    DialogConponNotTake dialog = new DialogConponNotTake();
                    dialog.showDialog(GameCouponActivity.this.mContext, () -> {
                        // 点击下载
                        if (!CommonUtil.isFastClick()) {
                            EventBus.getDefault().post(new DownLoadGameEvent(true));
                        }
                    });
                    return;
                }
                // 小号列表转换为 List<GiftAccount_grid_bean>
                List<GiftAccount_grid_bean> gridBeanList = new ArrayList<>();
                for (int i = 0; i < list.getList().size(); i++) {
                    GiftAccount_grid_bean bean = new GiftAccount_grid_bean(((ConponAccountBean) list.getList().get(i)).getNickname(), false, ((ConponAccountBean) list.getList().get(i)).getSmallAccountId(), ((ConponAccountBean) list.getList().get(i)).isTook());
                    gridBeanList.add(bean);
                }
                // 显示领取优惠券对话框
                accountDialog = new DialogConponGetAccount();
                accountDialog.showDialog(GameCouponActivity.this.mContext, gridBeanList, new DialogConponGetAccount.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(int goodAccountId) {
                        Log.e(GameCouponActivity.this.TAG, "选中小号ID: " + goodAccountId);
                        // 领取优惠券
                        takeCoupon(goodAccountId + "");
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // 隐藏 loading 对话框
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // 请求失败提示
                T.show(GameCouponActivity.this.mContext, "请求失败");
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("game/coupon/smallAccountList"), build.getHttpParams(), callback);
    }

    /**
     * Writes the four extras that initViews reads. isEnterTrailer is stored, but initViews
     * discards the value it reads back.
     */
    public static void start(Context context, String gameId, String gameName, String gameNameSuffix, boolean isEnterTrailer) {
        context.startActivity(new Intent(context, GameCouponActivity.class)
                .putExtra("gameId", gameId)
                .putExtra("gameName", gameName)
                .putExtra("gameNameSuffix", gameNameSuffix)
                .putExtra("isEnterTrailer", isEnterTrailer));
    }

    /**
     * Claims selectedCoupon for the chosen small account. Both outcomes show the server's message
     * and close the account dialog, and only success reloads the coupon list.
     */
    private void takeCoupon(String goodAccountId) {
        NewTookCouponRequestBean request = new NewTookCouponRequestBean();
        request.setMgMemId(goodAccountId);
        request.setCouponBatchCode(selectedCoupon.getCouponBatchCode());
        request.setCouponId(selectedCoupon.getCouponId() + "");

        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(request));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(mContext, build.getAuthkey()) {
            // Left empty because the success path is handled by the three-argument overload below,
            // which also receives the server's message.
            @Override
            public void onDataSuccess(Object data) {
            }

            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                T.show(GameCouponActivity.this.mContext, msg);
                // accountDialog is always set here, because takeCoupon is reached only through
                // that dialog's confirm listener.
                accountDialog.dismiss();
                // 重新加载优惠券列表
                loadCouponList();
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(GameCouponActivity.this.TAG, code + " " + msg);
                T.show(GameCouponActivity.this.mContext, msg);
                // 取消 accountDialog 对话框
                accountDialog.dismiss();
            }
        };
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("game/coupon/tookV2"), build.getHttpParams(), callback);
    }

}
