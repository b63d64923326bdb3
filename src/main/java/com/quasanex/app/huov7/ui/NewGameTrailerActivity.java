/*
 * Lists coming games and lets the user book or unbook each one. onCreate builds one
 * NewGameTrailerProvider with two listeners: tapping an item opens the game detail with a metric
 * key and value, and the remind button calls prebook once a login check passes. loadTrailers posts
 * an empty base request to game/trailerList and refills the shared items list on success; success
 * and failure both stop the pull-to-refresh spinner. prebook flips the booking on the server and,
 * after success only, updates the bean and the row's two TextViews.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameTrailerDataBean;
import com.quasanex.app.huov7.provider.NewGameTrailerProvider;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Coming games (game/trailerList) with booking: 预约 after the login check tells the server
 * (game/gamePrebook, typeId 1 to book, 0 to cancel) and updates the button and the count.
 */
public class NewGameTrailerActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.srfl_game_trailer)
    SwipeRefreshLayout srfl_game_trailer;
    @BindView(R.id.rcy_game_trailer)
    RecyclerView rcy_game_trailer;
    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewGameTrailerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game_trailer);
        ((TextView) findViewById(R.id.tv_titleName)).setText("新游预告");
        iv_titleLeft.setOnClickListener(v -> finish());
        NewGameTrailerProvider provider = new NewGameTrailerProvider();
        // The detail screen gets the game id plus the metric key newgame_trailer and the value
        // "新游预告_" followed by the game name.
        provider.onEnterDetailListener = (position, bean) -> GameDetailActivity.start(this,
                new MetricGameDetailParam().buildGameId(bean.getGameId()).buildMetricKey("newgame_trailer").buildMetricValue("新游预告_" + bean.getName()));
        // The provider hands over the bean and that row's two TextViews, so prebook can update
        // just that row without a reload.
        provider.onRemindClickListener = (bean, reservation, reservationCount) ->
                AuthLoginUtil.getInstance().checkLogin(this, new AuthLoginUtil.OnLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        prebook(bean, reservation, reservationCount);
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        // When the check fails, the login flow opens instead. A booking is made
                        // only on a later tap that passes the check.
                        AuthLoginUtil.getInstance().login(NewGameTrailerActivity.this, false);
                    }
                });
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewGameTrailerDataBean.class, provider);
        rcy_game_trailer.setLayoutManager(new MyLinearLayoutManager(this));
        rcy_game_trailer.setAdapter(adapter);
        // Pull-to-refresh reloads through the same method as the first load.
        srfl_game_trailer.setOnRefreshListener(this::loadTrailers);
        loadTrailers();
    }

    private void loadTrailers() {
        // The body is the JSON of a default BaseRequestBean, with no paging or filters set here.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        RxVolley.post(AppApi.getUrl("game/trailerList"), build.getHttpParams(), new HttpCallbackDecode<List<NewGameTrailerDataBean>>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(List<NewGameTrailerDataBean> data) {
                // The spinner stops here and in onFailure. On failure the old list stays as it
                // was.
                srfl_game_trailer.setRefreshing(false);
                items.clear();
                // A null list leaves the list empty instead of failing.
                if (data != null) {
                    items.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                srfl_game_trailer.setRefreshing(false);
            }
        });
    }

    private void prebook(NewGameTrailerDataBean bean, TextView reservation, TextView reservationCount) {
        // The request is the opposite of the current state: a booked game sends typeId 0 to
        // cancel, and an unbooked one sends 1 to book.
        boolean book = !bean.isReservation();
        Map<String, Object> body = new HashMap<>();
        body.put("gameId", bean.getGameId());
        body.put("typeId", book ? 1 : 0);
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(body));
        RxVolley.post(AppApi.getUrl("game/gamePrebook"), build.getHttpParams(), new HttpCallbackDecode<Object>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                // Local state changes only after the server accepts, so a failed call leaves the
                // row unchanged.
                bean.setReservation(book);
                // The count moves by one in the chosen direction. For example, 120 becomes 121
                // after booking and 119 after cancelling, and CommonUtil.formatCount then formats
                // it for display.
                bean.setPrebookCount(bean.getPrebookCount() + (book ? 1 : -1));
                reservation.setText(book ? "已预约" : "预约");
                reservationCount.setText(CommonUtil.formatCount(bean.getPrebookCount()) + "人已预约");
                T.show(NewGameTrailerActivity.this, book ? "预约成功" : "已取消预约");
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure, only the server message is toasted. The bean and the views keep
                // their old values.
                T.show(NewGameTrailerActivity.this, msg);
            }
        });
    }
}
