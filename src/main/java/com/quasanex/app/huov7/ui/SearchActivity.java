/*
 * Searches games by name and lists them for picking. onCreate sets up the list with a provider in
 * goods-search mode, and the search button sends the typed text to search/index. Each reply
 * replaces the shown items.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.SearchResultBean;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Picks a game for a goods listing: the games of search/index for the typed name; a tap posts the
 * game (GoodsSearchEvent) and closes the screen.
 */
public class SearchActivity extends ImmerseActivity {
    /**
     * Backs the adapter. The search callback clears and refills this same object in place, so the
     * adapter never needs a new list.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pick);
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        EditText etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewGameModel.class, new NewGameItemProvider(this, NewGameItemProvider.MODE_GOODS_SEARCH));
        recyclerView.setAdapter(adapter);
        // Removes spaces anywhere in the text, not only at the ends: " ab c " is sent as "abc".
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().replace(" ", "")));
    }

    private void search(String keyword) {
        // Builds the common params for the same path the request is posted to.
        HttpParams params = AppApi.getCommonHttpParams("search/index");
        params.put("keyword", keyword);
        // searchType is always 1 for searches from this screen.
        params.put("searchType", 1);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("search/index"), new HttpJsonCallBackDialog<SearchResultBean>() {
            @Override
            public void onDataSuccess(SearchResultBean data) {
                items.clear();
                // A null reply or a null list leaves the items empty, so the list clears.
                if (data != null && data.getData() != null) {
                    items.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
