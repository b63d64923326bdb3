/*
 * Lists a game's past activities. It builds a multitype list with one GameActivityProvider, then
 * requests game/gameActivityList for the given game with type 2. It appends the returned items and
 * refreshes the list, showing a dialog while the request runs.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GameActivityBean;
import com.quasanex.app.huov7.model.GameActivityResultBean;
import com.quasanex.app.huov7.provider.GameActivityProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The past activities of a game (game/gameActivityList, type 2), opened from the detail's
 * activities tab.
 */
public class GameActivityPage extends ImmerseActivity {
    /**
     * Backs the adapter. The reply's items are appended to this list in place, so the adapter sees
     * them after the refresh.
     */
    private final Items items = new Items();

    /**
     * gameId picks the game. enterTrailer is handed to the row provider.
     */
    public static void start(Context context, String gameId, boolean enterTrailer) {
        Intent intent = new Intent(context, GameActivityPage.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("enterTrailer", enterTrailer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_list);
        ((TextView) findViewById(R.id.tv_titleName)).setText("历史活动");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The project's own linear layout manager draws the rows as a vertical list.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        // The provider is built with enterTrailer, read as false when absent.
        adapter.register(GameActivityBean.class, new GameActivityProvider(getIntent().getBooleanExtra("enterTrailer", false)));
        recyclerView.setAdapter(adapter);
        // The common parameters are built for the same path that is posted to below.
        HttpParams params = AppApi.getCommonHttpParams("game/gameActivityList");
        params.put("gameId", getIntent().getStringExtra("gameId"));
        // type is fixed at 2 for this page.
        params.put("type", 2);
        // The dialog callback type shows a progress dialog for the request.
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("game/gameActivityList"), new HttpJsonCallBackDialog<GameActivityResultBean>() {
            @Override
            public void onDataSuccess(GameActivityResultBean data) {
                // Any missing level of the reply (data, its data or its list) leaves items
                // unchanged instead of throwing.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    items.addAll(data.getData().getList());
                }
                // The list is refreshed even when nothing was added.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
