/*
 * Binds comment beans into the comment-row layout: nickname, text, and a reply button shown or
 * hidden by the constructor's flag. There are two click paths. The reply button hands the tapped
 * view and bean to the host's listener, and a tap on the row opens that comment's reply list with
 * its id and glory VIP level.
 */
package com.quasanex.app.huov7.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.CommentBean;
import com.quasanex.app.huov7.comment.ui.CommentOfReplyListActivity;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A game comment row: author and text; 回复 asks the host to open the reply input, a tap on the
 * row opens its replies. showReply false hides the reply button.
 */
public class CommentListProvider extends ItemViewProvider<CommentBean, CommentListProvider.ViewHolder> {
    private final Context context;
    private final boolean showReply;
    private OnReplyClickListener onReplyClickListener;

    public CommentListProvider(Context context, boolean showReply) {
        this.context = context;
        this.showReply = showReply;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentBean bean) {
        holder.tvNickname.setText(bean.getNickname());
        holder.tvContent.setText(bean.getContent());
        holder.tvReply.setVisibility(showReply ? View.VISIBLE : View.GONE);
        holder.tvReply.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after binding; with none set,
            // the button does nothing.
            if (onReplyClickListener != null) {
                onReplyClickListener.onReplyClick(v, bean);
            }
        });
        // Starts the reply list with the constructor's context, not the view's; the id goes over
        // as a string.
        holder.itemView.setOnClickListener(v -> CommentOfReplyListActivity.start(context, String.valueOf(bean.getId()), bean.getGloryVipLevel()));
    }

    public interface OnReplyClickListener {
        void onReplyClick(View view, CommentBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNickname;
        final TextView tvContent;
        final TextView tvReply;

        ViewHolder(View itemView) {
            super(itemView);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvContent = itemView.findViewById(R.id.tv_content);
            // All three views come from the shared comment layout, which the activity list rows
            // also use.
            tvReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
