/*
 * Builds a Dialog from dialog_select_game, posts the search keyword to feedback/gameList and fills
 * an ArrayAdapter with display names from the reply. The games list and the adapter are cleared
 * and refilled together, so adapter row i is always games entry i and a tap can index games
 * directly. Each edit of the search field starts a new request, and a sequence number drops any
 * reply that a later request has superseded.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.model.GameListBean;
import com.quasanex.app.huov7.http.AppApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the game a feedback is about: a search field over the list of games (feedback/gameList,
 * filtered by keyword); a tap hands the game to the listener, which dismisses the dialog.
 */
public class SelectGameDialog {
    /**
     * Replaced on each show() call, so dismiss() closes only the most recent dialog.
     */
    private Dialog dialog;
    private final List<GameListBean> games = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;
    /**
     * Numbers the requests; only a reply whose number still equals this value may change the list.
     */
    private int requestSeq;

    public void show(Context context, GameSelectLisener lisener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_select_game);
        EditText etSearch = dialog.findViewById(R.id.et_search);
        ListView listView = dialog.findViewById(R.id.lv_game);
        tvEmpty = dialog.findViewById(R.id.tv_empty);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (lisener != null) lisener.onGameSelected(games.get(position));
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke posts a request with the trimmed text.
                loadGames(context, s.toString().trim());
            }
        });
        dialog.show();
        // The first load posts an empty keyword once the dialog is on screen.
        loadGames(context, "");
    }

    private void loadGames(Context context, String keyword) {
        final int seq = ++requestSeq;
        JsonObject json = new JsonObject();
        json.addProperty("keyword", keyword);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<List<GameListBean>> callback = new HttpCallbackDecode<List<GameListBean>>(context, build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(List<GameListBean> data) {
                // Example: typing "a" then "ab" posts requests 2 and 3. If reply 2 arrives after
                // reply 3, then 2 != 3 and it is ignored, so the list never falls back to the
                // older keyword.
                if (seq != requestSeq) return;
                games.clear();
                adapter.clear();
                if (data != null) games.addAll(data);
                for (GameListBean game : games) {
                    // A non-empty suffix is appended after a space, so name "X" with suffix "Y"
                    // shows as "X Y". Without a suffix the bare name is shown.
                    adapter.add(TextUtils.isEmpty(game.getGameNameSuffix()) ? game.getName() : game.getName() + " " + game.getGameNameSuffix());
                }
                tvEmpty.setText(games.isEmpty() ? "暂无游戏" : "");
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request leaves the previous list in place and only shows the error
                // message.
                if (seq != requestSeq) return;
                tvEmpty.setText(msg);
            }
        };
        RxVolley.post(AppApi.getUrl("feedback/gameList"), build.getHttpParams(), callback);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface GameSelectLisener {
        void onGameSelected(GameListBean item);
    }
}
