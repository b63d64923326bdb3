package com.quasanex.app.huov7.shop.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 商品详情: one listed account, opened with its id and whether its first image is upright.
 */
public class GoodsDetailNewActivity extends TitlePageActivity {

    public static void start(Context context, Object id, boolean verticalImage) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("verticalImage", verticalImage);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "商品详情";
    }
}
