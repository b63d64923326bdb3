/*
 * Hosts the welfare-coin bill fragment under a title bar with a back button; the fragment fills
 * the container.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.WelfareCoinAndRechargeDetailFragment;

/**
 * The welfare-coin bill of the user centre: income and spend tabs.
 */
public class WelfareCoinBillsActivity extends ImmerseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelfareCoinBillsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared container layout supplies the title bar and the fl_container used below.
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("福利币明细");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        // On recreation the FragmentManager restores the fragment by itself. Adding it again here
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, WelfareCoinAndRechargeDetailFragment.newInstance()).commit();
        }
    }
}
