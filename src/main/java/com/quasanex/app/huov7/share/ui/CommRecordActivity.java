/*
 * Shows the reward records of one record type in a pull-to-refresh list. start puts the type in
 * the intent. onPageCreated inflates the list layout into the page frame and sends the type as the
 * only request field. It then passes the two views, the path and the fields to RecordList.bind.
 */
package com.quasanex.app.huov7.share.ui;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.RecordList;
import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 奖励记录: the rewards earned by sharing (share/rewardList), of the given record type (1 invitation
 * rewards).
 */
public class CommRecordActivity extends TitlePageActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CommRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "奖励记录";
    }

    @Override
    protected void onPageCreated() {
        // Attached to flPage, so the view lookups below search within flPage.
        getLayoutInflater().inflate(R.layout.fragment_record_list, flPage, true);
        JsonObject params = new JsonObject();
        // A launch without the extra asks for type 1.
        params.addProperty("type", getIntent().getIntExtra("type", 1));
        RecyclerView recyclerView = flPage.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = flPage.findViewById(R.id.swiperefresh);
        RecordList.bind(this, recyclerView, refresh, "share/rewardList", params);
    }
}
