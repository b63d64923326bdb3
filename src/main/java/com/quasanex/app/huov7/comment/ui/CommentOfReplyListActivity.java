/*
 * Shows the replies to one comment. start() puts the comment id into the intent, and onCreate
 * builds the list and requests reply/list with that id. The request's callback then fills the
 * list. The items field is both the adapter's data and where the reply lands, so every change to
 * it has to be followed by an adapter notification.
 */
package com.quasanex.app.huov7.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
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
 * The replies of a comment (reply/list).
 */
public class CommentOfReplyListActivity extends ImmerseActivity {
    private final Items items = new Items();

    /**
     * The extra keys must match the ones onCreate reads back; commentId is read with
     * getStringExtra, so it has to be put as a String.
     */
    public static void start(Context context, String commentId, int gloryVipLevel) {
        Intent intent = new Intent(context, CommentOfReplyListActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("gloryVipLevel", gloryVipLevel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_list);
        ((TextView) findViewById(R.id.tv_titleName)).setText("回复");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        // Only CommentBean has a provider, so items may hold nothing but CommentBean rows.
        adapter.register(CommentBean.class, new CommentListProvider(this, false));
        recyclerView.setAdapter(adapter);
        // The same path, reply/list, goes to both getCommonHttpParams and getUrl; comment_id is
        // the only extra parameter.
        HttpParams params = AppApi.getCommonHttpParams("reply/list");
        params.put("comment_id", getIntent().getStringExtra("commentId"));
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("reply/list"), new HttpJsonCallBackDialog<CommentListResultBean>() {
            @Override
            public void onDataSuccess(CommentListResultBean data) {
                // The reply, its data and its list may each be null; if any is, nothing is added,
                // but the adapter is still notified and the list stays empty.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    // Appends rather than replaces; the request is made once per onCreate, so
                    // items is still empty when the first result arrives.
                    items.addAll(data.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
