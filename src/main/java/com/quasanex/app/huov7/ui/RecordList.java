/*
 * Loads rows with a POST and shows them in a RecyclerView that can be reloaded. bind builds an
 * adapter over one rows list, wraps the request in a Runnable, attaches it to the
 * SwipeRefreshLayout and runs it once straight away. Each reply replaces the whole list and
 * redraws the adapter. The list is shared by the adapter and the callback, so only a reply changes
 * what is shown.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A record list (VIP purchases and growth, share rewards, recycle and transfer records): rows of
 * title, time and value posted from the given path with the given params; pull to refresh reloads;
 * an empty reply shows "暂无记录". With onRedeem, each row offers 赎回, which hands on the row.
 */
public class RecordList {
    /**
     * Receives the row's JsonObject as the server sent it when that row's redeem button is tapped.
     */
    public interface OnRedeem {
        void redeem(JsonObject row);
    }

    /**
     * Passes no redeem handler, so every redeem button stays hidden.
     */
    public static void bind(Context context, RecyclerView recyclerView, SwipeRefreshLayout refresh, String path, JsonObject params) {
        bind(context, recyclerView, refresh, path, params, null);
    }

    public static void bind(Context context, RecyclerView recyclerView, SwipeRefreshLayout refresh, String path, JsonObject params, OnRedeem onRedeem) {
        List<JsonObject> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_record, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView title = holder.itemView.findViewById(R.id.tv_title);
                TextView time = holder.itemView.findViewById(R.id.tv_time);
                TextView value = holder.itemView.findViewById(R.id.tv_value);
                View redeem = holder.itemView.findViewById(R.id.tv_redeem);
                // The button shows only when there is a handler and real rows, so the placeholder
                // row never gets one.
                redeem.setVisibility(onRedeem != null && !rows.isEmpty() ? View.VISIBLE : View.GONE);
                // Reads the position at tap time, because a recycled holder may sit at a different
                // row than when it was bound.
                redeem.setOnClickListener(v -> onRedeem.redeem(rows.get(holder.getAdapterPosition())));
                if (rows.isEmpty()) {
                    title.setText("暂无记录");
                    time.setText("");
                    value.setText("");
                    return;
                }
                JsonObject row = rows.get(position);
                title.setText(text(row, "title"));
                time.setText(text(row, "time"));
                value.setText(text(row, "value"));
            }

            @Override
            public int getItemCount() {
                // Reports at least one item so an empty list still draws the placeholder: 0 rows
                // gives 1 item, 3 rows give 3.
                return Math.max(1, rows.size());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        Runnable load = () -> {
            // A fresh build on each run turns the params JSON into request params and an auth key.
            // The callback gets the same key, so both must come from one build.
            HttpParamsBuild build = new HttpParamsBuild(params.toString());
            HttpCallbackDecode<List<JsonObject>> callback = new HttpCallbackDecode<List<JsonObject>>(context, build.getAuthkey(), true) {
                @Override
                public void onDataSuccess(List<JsonObject> data) {
                    // Clears first, so a null reply leaves the list empty and the placeholder row
                    // returns.
                    rows.clear();
                    if (data != null) rows.addAll(data);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    // The spinner stops in onFinish rather than in onDataSuccess, so stopping it
                    // does not depend on a successful reply.
                    super.onFinish();
                    refresh.setRefreshing(false);
                }
            };
            RxVolley.post(AppApi.getUrl(path), build.getHttpParams(), callback);
        };
        refresh.setOnRefreshListener(load::run);
        load.run();
    }

    static String text(JsonObject row, String key) {
        // A missing key or a JSON null gives an empty string, so that field of the row shows
        // blank.
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
