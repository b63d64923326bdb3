/*
 * Lists recharge orders and, in select mode, submits the checked ones as a rebate application.
 * start packs five string filters and the canSelect flag into the intent. onPageCreated turns the
 * non-null strings into request filters, builds a RebateListPage over an OrderListRcyAadapter and
 * loads once. The adapter field is shared with apply, which collects the checked rows' ids and
 * posts them. On success apply shows a toast and closes the screen.
 */
package com.quasanex.app.huov7.rebate.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.rebate.adapter.OrderListRcyAadapter;
import com.quasanex.app.huov7.rebate.model.GameRebateOrderListResualtBean;
import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 充值订单: the recharge orders (rebate/orderList) filtered by game, server, role or rebate
 * application id (null filters are left out). With canSelect the rows carry check boxes and
 * 提交申请 posts the checked orders as a rebate application (rebate/apply).
 */
public class UserChargeOrderListActivity extends TitlePageActivity {
    /**
     * Set in onPageCreated and read by apply, so apply depends on the page having been created.
     */
    private OrderListRcyAadapter adapter;

    /**
     * Any string may be null. RebateActivity passes all five as null, which sends no filters at
     * all.
     */
    public static void start(Context context, String gameId, String gameName, String serverName, String roleName,
                             String applyId, boolean canSelect) {
        Intent intent = new Intent(context, UserChargeOrderListActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("serverName", serverName);
        intent.putExtra("roleName", roleName);
        intent.putExtra("applyId", applyId);
        intent.putExtra("canSelect", canSelect);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "充值订单";
    }

    @Override
    protected void onPageCreated() {
        // Defaults to false, so a launch without the flag shows the list without the submit
        // button.
        boolean canSelect = getIntent().getBooleanExtra("canSelect", false);
        JsonObject filters = new JsonObject();
        // These names are both intent extras and request fields, so a new filter needs changes
        // both here and in start.
        for (String key : new String[]{"gameId", "gameName", "serverName", "roleName", "applyId"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) filters.addProperty(key, value);
        }
        adapter = new OrderListRcyAadapter(canSelect);
        RebateListPage page = new RebateListPage(flPage, adapter, "rebate/orderList", filters);
        page.tvEmpty.setText("暂无充值订单");
        page.tvBottom.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        page.tvBottom.setText("提交申请");
        page.tvBottom.setOnClickListener(v -> apply());
        // Loads once on creation; after that only a pull reloads.
        page.load();
    }

    private void apply() {
        JsonArray ids = new JsonArray();
        // Reads the checked flag of each held row. For example, rows A, B and C with only B and C
        // checked send the ids of B and C, in list order.
        for (GameRebateOrderListResualtBean.ListBean bean : adapter.getData()) if (bean.checked) ids.add(bean.getId());
        // With nothing checked the user gets a toast and no request is sent.
        if (ids.size() == 0) {
            T.show(this, "请选择充值订单");
            return;
        }
        JsonObject json = new JsonObject();
        // The body has the form {"orderIds": [...]}.
        json.add("orderIds", ids);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                T.show(UserChargeOrderListActivity.this, "申请已提交");
                // Closing returns to the opener. When the opener is RebateActivity, its list
                // reloads in onResume.
                finish();
            }
        };
        callback.setShowTs(true);
        RxVolley.post(AppApi.getUrl("rebate/apply"), build.getHttpParams(), callback);
    }
}
