/*
 * Lists the comments of one game, taken from the gameId argument. The list is built when the
 * fragment's view is created lazily, and it loads at once. loadComments asks comment/list for the
 * first page of up to 20 comments with topic type 1. Each successful reply replaces the list. The
 * empty label is shown whenever the list ends up with no rows, both after a success and after a
 * failure. The callbacks use adapter and tvEmpty, so loadComments must not run before
 * onCreateViewLazy has set them.
 */
package com.quasanex.app.huov7.comment.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.CommentListProvider;
import com.quasanex.app.huov7.comment.model.CommentBean;
import com.quasanex.app.huov7.comment.model.CommentListResultBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The comments of a game (comment/list, topic type 1, 20 a page), the 评价 tab of the game detail
 * and the video feed's comment sheet.
 */
public class CommentListFragment extends AutoLazyFragment {
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /**
     * Arguments go in a Bundle, so loadComments can read gameId through getArguments() on every
     * call. isGameDetail is stored, but this class never reads it.
     */
    public static CommentListFragment newInstance(String gameId, boolean isGameDetail) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putBoolean("isGameDetail", isGameDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无评论");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        adapter.register(CommentBean.class, new CommentListProvider(context, false));
        recyclerView.setAdapter(adapter);
        // Called last, after adapter and tvEmpty exist, because the response callbacks use both.
        loadComments();
    }

    /**
     * Public, so it can be called again to refresh. Each call asks again for page 1 only, 20 rows,
     * so later pages are never fetched here.
     */
    public void loadComments() {
        HttpParams params = AppApi.getCommonHttpParams("comment/list");
        params.put("topic_id", getArguments().getString("gameId"));
        params.put("topic_type", 1);
        params.put("page", 1);
        params.put("offset", 20);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("comment/list"), new HttpJsonCallBackDialog<CommentListResultBean>() {
            @Override
            public void onDataSuccess(CommentListResultBean data) {
                // Cleared before adding, so a refresh replaces the rows instead of doubling them.
                // A reply with no list leaves the list empty.
                items.clear();
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    items.addAll(data.getData().getList());
                }
                adapter.notifyDataSetChanged();
                // Example: a reply with 0 comments leaves items empty, so the "暂无评论" label shows;
                // with 5 comments it is hidden.
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // A failed request keeps the rows already shown; the label appears only if there
                // were none.
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
