package com.quasanex.app.huov7.task.provider;

import android.app.AlertDialog;
import android.content.Context;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.task.model.UpdateScoreEvent;
import com.quasanex.app.huov7.task.ui.VerifyTipDialogUtil;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.ExchangeGameGiftDetailDialogUtil;
import com.quasanex.app.huov7.util.ExchangeVerifyOrBindDialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The exchange a score-mall row offers. First the account checks: a game gift (kind 2) needs a bound
 * phone and then a real name (ExchangeVerifyOrBindDialogUtil tips 1 and 2), the other kinds a real
 * name (VerifyTipDialogUtil); a verification under review is toasted. Then confirm "用N积分兑换X" and
 * post score/exchange with the goods id and kind (1 recharge goods, 2 game gift, 3 VIP); success
 * toasts 兑换成功 and posts UpdateScoreEvent so the balance and lists reload; a failure toasts the
 * server's message.
 */
class ScoreExchange {
    static void confirm(Context context, String goodsId, int goodsType, String name, Object score) {
        AuthLoginUtil.getInstance().checkVerify(context, new AuthLoginUtil.OnVerifyListener() {
            @Override
            public void onVerifying() {
                T.show(context, "实名认证审核中，请稍后再试");
            }

            @Override
            public void onPhoneBoundOnly() {
                if (goodsType == 2) ExchangeVerifyOrBindDialogUtil.Companion.getInstance().showTip(context, 2);
                else new VerifyTipDialogUtil().showDialog(context);
            }

            @Override
            public void onRealNameOnly() {
                if (goodsType == 2) ExchangeVerifyOrBindDialogUtil.Companion.getInstance().showTip(context, 1);
                else ask(context, goodsId, goodsType, name, score);
            }

            @Override
            public void onNoneVerified() {
                if (goodsType == 2) ExchangeVerifyOrBindDialogUtil.Companion.getInstance().showTip(context, 1);
                else new VerifyTipDialogUtil().showDialog(context);
            }

            @Override
            public void onAllVerified() {
                ask(context, goodsId, goodsType, name, score);
            }
        });
    }

    static void ask(Context context, String goodsId, int goodsType, String name, Object score) {
        new AlertDialog.Builder(context)
                .setMessage("确定使用" + score + "积分兑换" + name + "吗？")
                .setPositiveButton("兑换", (d, w) -> exchange(context, goodsId, goodsType))
                .setNegativeButton("取消", null)
                .show();
    }

    static void exchange(Context context, String goodsId, int goodsType) {
        JsonObject json = new JsonObject();
        json.addProperty("goodsId", goodsId);
        json.addProperty("goodsType", goodsType);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                T.show(context, "兑换成功");
                ExchangeGameGiftDetailDialogUtil.Companion.getInstance().dismiss();
                EventBus.getDefault().post(new UpdateScoreEvent());
            }
        };
        callback.setShowTs(true);
        RxVolley.post(AppApi.getUrl("score/exchange"), build.getHttpParams(), callback);
    }
}
