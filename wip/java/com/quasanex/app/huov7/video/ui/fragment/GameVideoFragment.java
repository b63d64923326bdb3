package com.quasanex.app.huov7.video.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.video.model.GameVideoBean;
import com.quasanex.app.huov7.video.model.VideoCommentShowEvent;
import com.quasanex.app.huov7.video.provider.RecommendVideoProviderDK;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Page 2 of the main screen: the game video feed, one full-page RecommendVideoProviderDK row at a
 * time. currentPosition is the row on screen, playPosition the row whose video plays. A row's
 * comment button opens VideoCommentDialogFragment (tag "videoFragment").
 */
public class GameVideoFragment extends AutoLazyFragment {
    public static final String TAG_VIDEO = "videoFragment";
    public static int currentPosition = 0;
    public static int playPosition = 0;
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /** The reply of video/list. */
    static class VideoListResult {
        List<GameVideoBean> data;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new MultiTypeAdapter(items);
        adapter.register(GameVideoBean.class, new RecommendVideoProviderDK(context, 0, TAG_VIDEO));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (currentPosition >= 0) {
                        playPosition = currentPosition;
                    }
                }
            }
        });
        EventBus.getDefault().register(this);
        loadVideos();
    }

    private void loadVideos() {
        HttpParams params = AppApi.getCommonHttpParams("video/list");
        params.put("page", 1);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("video/list"), new HttpJsonCallBackDialog<VideoListResult>() {
            @Override
            public void onDataSuccess(VideoListResult data) {
                items.clear();
                if (data != null && data.data != null) {
                    items.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentShowEvent(VideoCommentShowEvent event) {
        if (TAG_VIDEO.equals(event.getTag()) && getFragmentManager() != null) {
            VideoCommentDialogFragment.newInstance(event.getGameId(), event.getCommentNum())
                    .show(getActivity().getSupportFragmentManager(), TAG_VIDEO);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }
}
