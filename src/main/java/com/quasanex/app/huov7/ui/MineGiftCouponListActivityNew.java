/*
 * A container screen for the user's gift list with a title bar. start stores a tab index and, in
 * its second form, a title. onCreate shows the given title, or 我的礼包 when none was passed, and the
 * back arrow closes the screen.
 */
package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The user's claimed gifts (tab 0) and recharge cards (tab 1); the title is the caller's, else 我的礼包. Its callers name only the screen: a title bar with back.
 */
public class MineGiftCouponListActivityNew extends ImmerseActivity {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MineGiftCouponListActivityNew.class);
        intent.putExtra("tab", tab);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Works like the first start but also stores a title extra. Passing a null title gives the
     * same screen as the first form.
     */
    public static void start(Context context, int tab, String title) {
        Intent intent = new Intent(context, MineGiftCouponListActivityNew.class);
        intent.putExtra("tab", tab);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both this screen and the other container screens use the shared activity_areaa_container
        // layout, whose title bar supplies tv_titleName and iv_titleLeft.
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText(getIntent().getStringExtra("title") == null ? "我的礼包" : getIntent().getStringExtra("title"));
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
    }
}
