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

import org.greenrobot.eventbus.EventBus;

/**
 * The exchange a score-mall row offers: confirm "用N积分兑换X", post score/exchange with the goods id
 * and kind (1 recharge goods, 2 game gift, 3 VIP); success toasts 兑换成功 and posts UpdateScoreEvent
 * so the balance and lists reload; a failure toasts the server's message.
 */
class ScoreExchange {
    static void confirm(Context context, String goodsId, int goodsType, String name, Object score) {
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
                EventBus.getDefault().post(new UpdateScoreEvent());
            }
        };
        callback.setShowTs(true);
        RxVolley.a(AppApi.getUrl("score/exchange"), build.getHttpParams(), callback);
    }
}
