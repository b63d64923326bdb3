/*
 * Shows four image entries for trading, lucky buy, game transfer and account recycle. Each entry
 * is shown or hidden by a native-page switch in AppModuleConfig once the layout is set. Clicks
 * pass through a fast-click guard. Trading and lucky buy open their activities directly. The
 * transfer and recycle entries first post a login check to user/isLogin, and open
 * SmallAccountRecycleActivity with 0 or 1 only when that check succeeds.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.luckybuy.ui.LuckyBuyActivity;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.shop.ui.DealNewActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.SmallAccountRecycleActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

public class NewHomeDealFragment extends AutoLazyFragment {

    /**
     * Injected by the generated NewHomeDealFragment_ViewBinding; these fields are null before
     * binding and after unbind.
     */
    @BindView(R.id.iv_deal)
    ImageView iv_deal;
    @BindView(R.id.iv_luckybuy)
    ImageView iv_luckybuy;
    @BindView(R.id.iv_reback)
    ImageView iv_reback;
    @BindView(R.id.iv_move_game)
    ImageView iv_move_game;

    /**
     * Each entry is set explicitly to GONE or VISIBLE, so calling this again after a config change
     * also brings back entries hidden earlier. It runs only from onCreateViewLazy, so changes take
     * effect when the view is rebuilt.
     */
    private void updateMenuVisibility() {
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)) {
            iv_move_game.setVisibility(View.GONE);
        } else {
            iv_move_game.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            iv_reback.setVisibility(View.GONE);
        } else {
            iv_reback.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRADE)) {
            iv_deal.setVisibility(View.GONE);
        } else {
            iv_deal.setVisibility(View.VISIBLE);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_LUCK_BUY)) {
            iv_luckybuy.setVisibility(View.GONE);
        } else {
            iv_luckybuy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_deal, R.id.iv_luckybuy, R.id.iv_move_game, R.id.iv_reback})
    public void onClick(View view) {
        // Returns early on a rapid repeat tap. This check is on top of the debouncing listener
        // that the binding installs.
        if (CommonUtil.isFastClick())
            return;
        switch (view.getId()) {
            // Both cases share the login check; checkLoginAndOpen picks the target screen from the
            // clicked view's id.
            case R.id.iv_move_game: //转游戏
            case R.id.iv_reback:    //小号回收
                checkLoginAndOpen(view);
                break;
            case R.id.iv_deal: //交易中心
                DealNewActivity.start(context, 0);
                break;
            case R.id.iv_luckybuy: //幸运购
                LuckyBuyActivity.start(context);
                break;
        }
    }

    private void checkLoginAndOpen(View view) {
        CommPageRequstBean params = new CommPageRequstBean();
        // An empty CommPageRequstBean is serialized as the request body, and the callback gets its
        // auth key from this same HttpParamsBuild.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(params));
        //登录校验
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(getActivity(), httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(Object data) {
                // Uses the view captured from the enclosing call: move-game opens with 0 and
                // reback with 1. Any other id opens nothing.
                if (view.getId() == R.id.iv_move_game) {
                    SmallAccountRecycleActivity.start(NewHomeDealFragment.this.context, 0);
                } else if (view.getId() == R.id.iv_reback) {
                    SmallAccountRecycleActivity.start(NewHomeDealFragment.this.context, 1);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(NewHomeDealFragment.this.TAG, code + " " + msg);
                // A message is shown to the user only for code "500". code must be non-null here,
                // because equals is called on it.
                if (code.equals("500")) {
                    T.show(NewHomeDealFragment.this.context, msg);
                }
            }

            @Override
            public void onDataSuccess(Object data, String subcode, String msg) {
                super.onDataSuccess(data, subcode, msg);
            }
        };
        // The flags are set before the post so they are already in place when the reply arrives;
        // no loading indicator is shown for this check.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"),
                httpParamsBuild.getHttpParams(), callback);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home_new_deal);
        updateMenuVisibility();
    }
}
