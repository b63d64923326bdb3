/*
 * Supplies MultiType rows that show a NoMoreDataBean's text inside a layout with a RelativeLayout
 * container. onCreateViewHolder inflates the layout, and when itemHeight is nonzero it fixes the
 * container's height and paints it white. onBindViewHolder only copies the bean's text into
 * tv_no_more_data. The holder's views are filled by ButterKnife.bind in the ViewHolder
 * constructor.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NoMoreDataBean;

import me.drakeet.multitype.ItemViewProvider;

public class TranNoMoreDataProvider extends ItemViewProvider<NoMoreDataBean, TranNoMoreDataProvider.ViewHolder> {

    private int itemHeight;

    public TranNoMoreDataProvider() {
    }

    @NonNull
    @Override
    protected TranNoMoreDataProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.no_more_data_layout_trans, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // At zero the container keeps whatever height and background the layout gives it.
        if (itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.rl_container.getLayoutParams();
            // With no existing params, a new set is built at full parent width by itemHeight;
            // otherwise only the height of the current params is changed.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            } else {
                layoutParams.height = itemHeight;
            }
            holder.rl_container.setLayoutParams(layoutParams);
            holder.rl_container.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull TranNoMoreDataProvider.ViewHolder holder, @NonNull NoMoreDataBean noMoreDataBean) {
        holder.tv_no_more_data.setText(noMoreDataBean.getText());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_more_data)
        TextView tv_no_more_data;
        @BindView(com.adxyz11.xyzapp.R.id.rl_container)
        RelativeLayout rl_container;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs after super() so both fields are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
