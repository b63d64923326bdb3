/*
 * Hosts the weekly welfare screen. start() opens it with an explicit intent. onCreate inflates the
 * layout, places a new WeekWelfareFragment in fl_container and makes ll_close finish the activity.
 * initStatusBar sets a transparent status bar and calls setLightStatusBar with true.
 */
package com.quasanex.app.huov7.weekWelfare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.util.StatusBarUtils;

/**
 * 周周领福利
 */
public class WeekWelfareActivity extends ImmerseActivity {


    public static void start(Context context){
        Intent intent = new Intent(context,WeekWelfareActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekwelfare_layout);

        // replace rather than add, so fl_container holds only this fragment once the commit runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, WeekWelfareFragment.newInstance())
                .commit();


        findViewById(R.id.ll_close).setOnClickListener(view -> {
            finish();
        });

    }


}
