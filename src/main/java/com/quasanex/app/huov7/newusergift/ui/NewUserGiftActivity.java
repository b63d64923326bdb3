/*
 * Opens the 新人礼包 page through a static start helper that puts the caller's login state in the
 * isLogin extra; the page reuses TitlePageActivity and supplies only its title text.
 */
package com.quasanex.app.huov7.newusergift.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 新人礼包: opened with whether the user is logged in.
 */
public class NewUserGiftActivity extends TitlePageActivity {

    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, NewUserGiftActivity.class);
        intent.putExtra("isLogin", isLogin);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "新人礼包";
    }
}
