/*
 * Shows a list of game recharge cards fetched from "gameRechargeCard/list" and lets the user claim
 * one through "gameRechargeCard/get". onCreateViewLazy sets the layout, registers with EventBus
 * and calls initViews, which builds the adapter over the shared gameGiftBags list and starts the
 * first load. An item click passes the card id to receiveGift; a status of 2 opens the reused
 * success dialog with the returned cdk, and closing that dialog or a failed request reloads the
 * list. A login-success event scrolls the page back to the top, and onDestroyView ends the
 * EventBus registration.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.adapter.GiftBagAdapter;
import com.quasanex.app.huov7.activitesGiftBag.model.GameGiftBagBean;
import com.quasanex.app.huov7.activitesGiftBag.model.GiftBagBean;
import com.quasanex.app.huov7.activitesGiftBag.model.GiftBagGetRequestBean;
import com.quasanex.app.huov7.activitesGiftBag.model.GiftBagRequestBean;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.smallaccountrecycle.ui.DialogSwitchSuccess;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftBagFragment extends AutoLazyFragment {
    @BindView(R.id.rl_game_list)
    RecyclerView rl_game_list;
    @BindView(R.id.nscview)
    NestedScrollView nscview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_gift_record)
    TextView tv_gift_record;

    /**
     * Created once in initViews and reused for every successful claim; each show call attaches a
     * new listener for that claim.
     */
    private DialogSwitchSuccess switchSuccessDialog;

    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll rather than replaced, or the adapter would keep showing the old list.
     */
    List<GameGiftBagBean> gameGiftBags;
    GiftBagAdapter giftBagAdapter;

    /**
     * Runs without a loading dialog and replaces the whole list on success, so the reloads after a
     * claim do not duplicate rows; on failure the current rows stay as they are.
     */
    private void loadGiftList() {

        HttpParams params = AppApi.getCommonHttpParams("gameRechargeCard/list");

        NetRequest request = NetRequest.request(this);
        request.setShowDialog(false);
        request.setParams(params);
        request.execute(AppApi.getUrl("gameRechargeCard/list"), new HttpJsonCallBackDialog<GiftBagBean>() {
            @Override
            public void onDataSuccess(GiftBagBean data) {
                if (data != null) {
                    L.log("648游戏列表：" + data.toString());
                    // Clearing first makes each response the full new contents, for example three
                    // cards followed by a reload returning two leaves exactly two rows.
                    gameGiftBags.clear();
                    gameGiftBags.addAll(data.getData().getList());
                    giftBagAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(int errorNo, String strMsg, String url) {
                super.onFailure(errorNo, strMsg, url);
                L.log("648游戏列表错误：" + strMsg);
            }

        });
    }

    private void initViews() {
        switchSuccessDialog = new DialogSwitchSuccess();

        tv_gift_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out rapid repeat taps so the record screen is not opened
                // twice.
                if (!CommonUtil.isFastClick()) {
                    MineGiftCouponListActivityNew.start(context, 1);
                }
            }
        });
        ll_back.setVisibility(View.GONE);
        // Any IndexOutOfBoundsException raised during a layout pass is caught and printed instead
        // of ending the app.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };


        // The list has to exist before the adapter is built around it and before loadGiftList can
        // write into it.
        gameGiftBags = new ArrayList<>();
        rl_game_list.setLayoutManager(linearLayoutManager1);
        giftBagAdapter = new GiftBagAdapter(gameGiftBags);
        giftBagAdapter.setItemOnClickListener(new GiftBagAdapter.ItemOnClickLisener() {
            @Override
            public void onItemClick(String gameRechargeCardId) {
                receiveGift(gameRechargeCardId);
            }
        });
        rl_game_list.setAdapter(giftBagAdapter);

        // Called last, after the adapter is attached, so the success callback always has an
        // adapter to notify.
        loadGiftList();

    }


    public static GiftBagFragment newInstance() {
        return new GiftBagFragment();
    }


    /**
     * Delivered on the main thread; every other string posted on the bus is ignored, and the null
     * check covers events that arrive when no view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String string) {
        if (LoginActivityV1.LOGIN_SUCCESS.equals(string)) {
            if (nscview != null) {
                // fling(0) stops any scroll still in motion so the smooth scroll to the top is not
                // overridden by it.
                nscview.fling(0);
                nscview.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activites_gift_bag);
        // Registration happens only once the lazy view is created; the isRegistered check in
        // onDestroyView skips unregistering when this step never ran.
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
    }

    /**
     * Serialises the card id to JSON, wraps it in HttpParamsBuild and posts it; the callback is
     * built with the same builder's auth key so it can decode this request's response.
     */
    private void receiveGift(String gameRechargeCardId){
        GiftBagGetRequestBean giftBagGetRequestBean = new GiftBagGetRequestBean(gameRechargeCardId);
        String bodyJson = GsonUtil.getGson().toJson(giftBagGetRequestBean);
        HttpParamsBuild dataMap = new HttpParamsBuild(bodyJson);
        HttpCallbackDecode<GiftBagRequestBean> mExchangeCodeCallback = new HttpCallbackDecode<GiftBagRequestBean>(context, dataMap.getAuthkey()) {
            @Override
            public void onDataSuccess(GiftBagRequestBean data) {
                L.log(TAG, "领取648结果: " + (data == null ? "" : data.toString()));
                // A null result does nothing, and any status other than 2 only shows a failure
                // toast.
                if (null != data) {
                    // 兑换成功
                    if (data.getStatus() == 2) {
                        switchSuccessDialog.show(context, data.getCdk(), new DialogSwitchSuccess.ConfirmDialogListener() {

                            @Override
                            public void onConfirm() {
                                switchSuccessDialog.dismiss();
                                // Reloading after the dialog closes refreshes the list so it
                                // reflects the card just claimed.
                                loadGiftList();
                            }

                            //点击查看按钮
                            @Override
                            public void onViewClick() {
                                MineGiftCouponListActivityNew.start(context, 1);
                                switchSuccessDialog.dismiss();
                                loadGiftList();
                            }
                        });
                    } else {
                        T.show(context, "领取失败");
                    }

                }
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                super.onFailure(errCode, errMessage);
                // Shows the server message to the user, then reloads so the list matches the
                // server state after the failed claim.
                Log.e(TAG, "领取648错误: " + errMessage);
                Toast.makeText(context, errMessage, Toast.LENGTH_SHORT).show();
                loadGiftList();
            }
        };
        // The callback's own toast and loading views are turned off because onFailure shows its
        // own message.
        mExchangeCodeCallback.setShowTs(false);
        mExchangeCodeCallback.setLoadingCancel(false);
        mExchangeCodeCallback.setShowLoading(false);
        // Sent directly through RxVolley rather than NetRequest, so the card id travels in the
        // built params and not in the common params used by loadGiftList.
        RxVolley.post(AppApi.getUrl("gameRechargeCard/get"), dataMap.getHttpParams(), mExchangeCodeCallback);
    }

}
