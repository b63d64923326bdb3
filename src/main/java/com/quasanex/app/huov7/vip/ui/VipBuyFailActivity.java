/*
 * Shows the failed-payment screen. Back closes it; buy-again opens the VIP pay web page and closes
 * this screen, so leaving the pay page does not return to the failure screen.
 */
package com.quasanex.app.huov7.vip.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * 支付失败: back closes; 重新购买 opens the pay page again.
 */
public class VipBuyFailActivity extends ImmerseActivity {
    ImageView ivBack;
    TextView tvBuyAgain;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipBuyFailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy_fail);
        ivBack.setOnClickListener(v -> finish());
        tvBuyAgain.setOnClickListener(v -> {
            // Starts the pay page from this context before finishing, which takes the failure
            // screen off the back stack.
            VipBuyWebActivity.start(this);
            finish();
        });
    }
}
