/*
 * Lists first-release games from game/newGameFirstRelease and reloads them whenever a
 * NewGameUpdateEvent arrives on the event bus. The fragment owns the games list the adapter shows,
 * so every load clears and refills it in place and then notifies the adapter. Both a row tap and
 * the play button go through openDetail, which starts the game detail screen with the game id, an
 * optional video URL, and a metric key and value. The fragment registers on the bus when its view
 * is built and unregisters in onDestroyViewLazy, so events only reach a live view.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.NewGameFirstReleaseAdapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameFirstReleaseDataBean;
import com.quasanex.app.huov7.model.NewGameFirstReleaseResultBean;
import com.quasanex.app.huov7.model.NewGameUpdateEvent;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 新游 sub-tab of home: the first-release games (NewGameFirstReleaseAdapter); re-tapping the
 * home tab (NewGameUpdateEvent) reloads it. A row or its play button opens the game detail.
 */
public class NewGameFragment extends AutoLazyFragment {
    /**
     * Final, so the list handed to the adapter through setDataList stays the same object across
     * reloads.
     */
    private final List<NewGameFirstReleaseDataBean> games = new ArrayList<>();
    private NewGameFirstReleaseAdapter adapter;
    private TextView tvEmpty;

    public static NewGameFragment newInstance() {
        return new NewGameFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new NewGameFirstReleaseAdapter();
        adapter.setDataList(games);
        // Both listeners ignore the position and the item view and open the same detail screen.
        adapter.onEnterDetailListener = (position, bean) -> openDetail(bean);
        adapter.onVideoPlayListener = (position, bean, itemView) -> openDetail(bean);
        recyclerView.setAdapter(adapter);
        // Registered here, after the views exist, and unregistered in onDestroyViewLazy. EventBus
        // throws if the same object is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        loadGames();
    }

    private void openDetail(@NonNull NewGameFirstReleaseDataBean bean) {
        // A game without a video sends a null video URL. The metric value is 新游首发_ followed by the
        // game name; a game named Foo, for example, gives 新游首发_Foo.
        GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(bean.getId())
                .buildVideoUrl(bean.getVideo() == null ? null : bean.getVideo().getVideoUrl())
                .buildMetricKey("newgame_first_release").buildMetricValue("新游首发_" + bean.getName()));
    }

    private void loadGames() {
        HttpParams params = AppApi.getCommonHttpParams("game/newGameFirstRelease");
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("game/newGameFirstRelease"),
                new HttpJsonCallBackDialog<NewGameFirstReleaseResultBean>() {
                    @Override
                    public void onDataSuccess(NewGameFirstReleaseResultBean data) {
                        games.clear();
                        if (data != null && data.getData() != null) {
                            games.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // On failure the old rows stay, so the empty text appears only if nothing
                        // had loaded before.
                        tvEmpty.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGameUpdateEvent(NewGameUpdateEvent event) {
        loadGames();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }
}
