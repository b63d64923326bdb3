/*
 * Draws one server of a game's server list. A server not yet open also gets a remind button, and a
 * tap on it hands the bean to a caller-supplied listener. The provider only reflects the bean's
 * reservation flag and never flips the text itself, so the caller changes the bean and rebinds to
 * swap 提醒 and 取消提醒.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.StartServerGameBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A server cell of the game detail's server list: name, opening time, and for a server not yet
 * open a 提醒 / 取消提醒 button handed to the reservation listener.
 */
public class GameDetailStartServerItemViewProvider extends ItemViewProvider<StartServerGameBean, GameDetailStartServerItemViewProvider.ViewHolder> {
    private OnReservationListener onReservationListener;

    public void setOnReservationListener(OnReservationListener listener) {
        onReservationListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_game_detail_start_server, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StartServerGameBean bean) {
        holder.tvName.setText(bean.getSerName());
        holder.tvTime.setText(bean.getStartTime());
        // Status "2" marks an opened server. Comparing from the literal means a null status counts
        // as not opened, so the button stays visible.
        boolean opened = "2".equals(bean.getStatus());
        holder.tvRemind.setVisibility(opened ? View.GONE : View.VISIBLE);
        holder.tvRemind.setText(bean.isReservation() ? "取消提醒" : "提醒");
        // The listener is read at click time, so a tap before setOnReservationListener has been
        // called does nothing.
        holder.tvRemind.setOnClickListener(v -> {
            if (onReservationListener != null) {
                onReservationListener.onReservation(bean);
            }
        });
    }

    public interface OnReservationListener {
        void onReservation(StartServerGameBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvTime;
        final TextView tvRemind;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_server_name);
            tvTime = itemView.findViewById(R.id.tv_start_server_time);
            tvRemind = itemView.findViewById(R.id.tv_remind);
        }
    }
}
