/*
 * Shows game categories as text cells whose selected state mirrors each model's isSelected flag. A
 * tap only reports the row's position, so the listener must change the flags and notify the
 * adapter for the selection to move.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameClassifyListModel;

import java.util.List;

/**
 * The category cells of the server-opening category popup; the selected one shows selected, a
 * tap hands its position on.
 */
public class StartServerGameCategoryAdapter extends RecyclerView.Adapter<StartServerGameCategoryAdapter.ViewHolder> {
    private final List<GameClassifyListModel.GameClassify> categories;
    private OnItemClickListener onItemClickListener;

    public StartServerGameCategoryAdapter(List<GameClassifyListModel.GameClassify> categories) {
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tag layout is reused here; its root is a TextView, which the holder's cast relies
        // on.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameClassifyListModel.GameClassify category = categories.get(position);
        holder.tvName.setText(category.getTypename());
        holder.tvName.setSelected(category.isSelected());
        // The listener is looked up at click time, so it may be set after rows are bound; without
        // one, a tap does nothing.
        holder.tvName.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the row is clicked rather than captured at bind, so it
                // stays right after rows move. It is RecyclerView.NO_POSITION (-1) if the row was
                // removed before the click was handled.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView;
        }
    }
}
