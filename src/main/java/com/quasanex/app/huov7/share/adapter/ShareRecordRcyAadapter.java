/*
 * Lists invited users in a recycler view and is filled through the IDataAdapter interface.
 * notifyDataChanged either replaces or extends the single backing list, then redraws every row.
 * Each bind looks up the row's three text views and fills them from one bean.
 */
package com.quasanex.app.huov7.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.liang530.views.refresh.mvc.IDataAdapter;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.share.model.ShareUserListBean;
import com.quasanex.app.huov7.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The invited users: name, registration date (reg_time in seconds) and the reward they brought.
 */
public class ShareRecordRcyAadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDataAdapter<List<ShareUserListBean.DataBean.ListBean>> {
    /**
     * The only list this adapter reads. getData returns this same object, so changes made through
     * it show on the next redraw.
     */
    private final List<ShareUserListBean.DataBean.ListBean> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the VIP record row layout. The empty anonymous subclass is needed because
        // ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Views are looked up on every bind because the holder keeps no references. reg_time is in
        // seconds and is multiplied by 1000 for milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000.
        ShareUserListBean.DataBean.ListBean bean = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getUsername());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(DateUtil.formatDate(bean.getReg_time() * 1000L, "yyyy-MM-dd HH:mm"));
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(bean.getReward());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void notifyDataChanged(List<ShareUserListBean.DataBean.ListBean> data, boolean isRefresh) {
        // A refresh empties the list first; otherwise the page is appended. For example, 20 held
        // rows plus 10 new rows give 30.
        if (isRefresh) items.clear();
        // A null page adds nothing, but a refresh with null still clears the list.
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<ShareUserListBean.DataBean.ListBean> getData() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
