package com.quasanex.app.huov7.rebate.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 充值订单: the recharge orders behind a rebate, filtered by game, server, role or rebate
 * application id (null filters are left out); canSelect lets the user pick orders.
 */
public class UserChargeOrderListActivity extends TitlePageActivity {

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
}
