/*
 * Lists the user's VIP purchases. It reuses the shared record-list layout with its own title, then
 * passes the list, the refresh layout and the vip/buyRecord endpoint to RecordList.bind, which
 * does the loading.
 */
package com.quasanex.app.huov7.vip.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.google.gson.JsonObject;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.RecordList;

/**
 * 购买记录: the user's VIP purchases (vip/buyRecord), newest first, pull to refresh.
 */
public class VipBuyRecordActivity extends ImmerseActivity {
    ImageView ivBack;
    TextView tvTitleName;
    RecyclerView recyclerView;
    SwipeRefreshLayout swiperefresh;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipBuyRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_record_list);
        // The layout is shared with the growth-detail screen, so the title is what tells them
        // apart.
        tvTitleName.setText("购买记录");
        ivBack.setOnClickListener(v -> finish());
        // An empty JsonObject sends the request with no extra parameters.
        RecordList.bind(this, recyclerView, swiperefresh, "vip/buyRecord", new JsonObject());
    }
}
