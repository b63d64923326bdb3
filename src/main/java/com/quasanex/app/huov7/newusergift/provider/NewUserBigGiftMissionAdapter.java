/*
 * Binds each day task to a row of item_new_user_big_gift_mission and sends taps on its button to
 * one listener. The adapter holds the list by reference, so the owner changes it and then notifies
 * the adapter. The listener can be set at any time, because each tap reads it at that moment.
 */
package com.quasanex.app.huov7.newusergift.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.newusergift.model.BigGiftdayListBean;

import java.util.List;

/**
 * The day tasks of the 128 big gift: title, "+N积分" and the state button (status 1 未完成, 2 领取, 3 已领取); 领取 reports
 * onTakeScore(id) and an unfinished task reports onSignin(id).
 */
public class NewUserBigGiftMissionAdapter extends RecyclerView.Adapter<NewUserBigGiftMissionAdapter.ViewHolder> {
    /**
     * Held, not copied; its size drives getItemCount, so a null list would throw there.
     */
    private final List<BigGiftdayListBean> items;
    private OnClickLisener onClickLisener;

    public NewUserBigGiftMissionAdapter(List<BigGiftdayListBean> items) {
        this.items = items;
    }

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_user_big_gift_mission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BigGiftdayListBean bean = items.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // A score of 20 shows as +20积分; a negative score such as -5 would show as +-5积分.
        holder.tvScore.setText("+" + bean.getScore() + "积分");
        // Status is read once at bind time and captured by the click lambda, so a later change to
        // the bean only takes effect after the row is rebound.
        int status = bean.getStatus();
        holder.tvButton.setText(status == 2 ? "领取" : status == 3 ? "已领取" : "未完成");
        // Only status 3 disables the button; any other value, including 0 or an unknown one, shows
        // 未完成 and stays tappable.
        holder.tvButton.setEnabled(status != 3);
        holder.tvButton.setOnClickListener(v -> {
            // A tap before a listener is set is dropped, not queued.
            if (onClickLisener == null) return;
            // Status 2 reports onTakeScore and 1 reports onSignin; other values, such as 0, do
            // nothing on tap.
            if (status == 2) onClickLisener.onTakeScore(bean.getId());
            else if (status == 1) onClickLisener.onSignin(bean.getId());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnClickLisener {
        void onTakeScore(String id);

        void onSignin(String id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvScore;
        final TextView tvButton;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvButton = itemView.findViewById(R.id.tv_button);
        }
    }
}
