/*
 * Binds one download task to a row. The live status, percent and progress are read from the
 * TasksManager singleton at bind time rather than from the model, so the row shows what the
 * manager knows when it is bound and changes only when the list rebinds it. The delete tap goes
 * out through an optional listener, and the caller does the removal.
 */
package com.quasanex.app.huov7.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.down.TasksManagerModel;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A download task row of the download manager: icon, name and suffix, status text, percent and
 * progress; 删除 hands the task to the delete listener.
 */
public class DownloadCompleteProvider extends ItemViewProvider<TasksManagerModel, DownloadCompleteProvider.ViewHolder> {
    /**
     * Glide loads are tied to this fragment, so icon loads follow its lifecycle.
     */
    private final Fragment fragment;
    /**
     * May be null or set after binding, because the click handler reads it when tapped, not when
     * bound.
     */
    private OnDeleteListener onDeleteListener;

    public DownloadCompleteProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_download_task, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TasksManagerModel model) {
        Glide.with(fragment).load(model.getGameIcon()).into(holder.ivIcon);
        holder.tvName.setText(model.getGameName());
        holder.tvSuffix.setText(model.getGameNameSuffix());
        // TextUtils.isEmpty covers both null and "", so a game without a suffix hides the label
        // instead of leaving an empty gap.
        holder.tvSuffix.setVisibility(TextUtils.isEmpty(model.getGameNameSuffix()) ? View.GONE : View.VISIBLE);
        TasksManager manager = TasksManager.getInstance();
        // Status is looked up by game id, while percent and progress use the task key; the two
        // keys differ, so a model needs both set for the row to fill in.
        holder.tvStatus.setText(manager.getStatusText(model.getGameId()));
        holder.tvPercent.setText(manager.getPercent(model.getTaskKey()) + "%");
        // If the progress value has a fraction, the cast drops it, e.g. 42.9 shows as 42.
        holder.progressBar.setProgress((int) manager.getProgress(model.getTaskKey()));
        holder.tvDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) onDeleteListener.onDelete(model);
        });
    }

    public interface OnDeleteListener {
        void onDelete(TasksManagerModel data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSuffix;
        final TextView tvStatus;
        final TextView tvPercent;
        final TextView tvDelete;
        final ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSuffix = itemView.findViewById(R.id.tv_suffix);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvPercent = itemView.findViewById(R.id.tv_percent);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            progressBar = itemView.findViewById(R.id.pb_download);
        }
    }
}
