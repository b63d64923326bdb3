/*
 * Adapts rebate orders to selectable RecyclerView rows. Each ListBean carries its own checked
 * flag, which binding copies into the row's check box; tapping the row flips that box and writes
 * the result back. After each tap a SelectOrderEvent is posted on the default EventBus. Pages
 * arrive through notifyDataChanged, and getData exposes the live list along with those flags.
 */
package com.quasanex.app.huov7.rebate.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.rebate.model.GameRebateOrderListResualtBean;
import com.quasanex.app.huov7.rebate.model.SelectOrderEvent;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListRcyAadapter extends RecyclerView.Adapter implements IDataAdapter<List<GameRebateOrderListResualtBean.ListBean>> {

    /**
     * Set once in the constructor and applied to every row at bind.
     */
    private boolean showCheckBox;

    public OrderListRcyAadapter(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    List<GameRebateOrderListResualtBean.ListBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GameListViewHolder gameHolder = (GameListViewHolder) holder;

        gameHolder.cbOrder.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Restoring the state from the bean is what keeps selection correct when holders are
        // recycled; the check box itself is not the source of truth.
        gameHolder.cbOrder.setChecked(items.get(position).checked);

        gameHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new check state is read back from the view and stored in the bean at the
                // position captured at bind. Then an event with a null payload is posted so
                // listeners can react to the change.
                gameHolder.cbOrder.setChecked(!gameHolder.cbOrder.isChecked());
                items.get(position).checked = gameHolder.cbOrder.isChecked();
                EventBus.getDefault().post(new SelectOrderEvent(null));
            }
        });

        // Date and time come from the same seconds value, scaled by 1000L to milliseconds, and go
        // into two separate views.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(items.get(position).getCreate_time() * 1000L));
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(items.get(position).getCreate_time() * 1000L));

        gameHolder.tvDate.setText(date);
        gameHolder.tvTime.setText(time);
        gameHolder.tvName.setText(items.get(position).getGamename());
        if (TextUtils.isEmpty(items.get(position).getGameNameSuffix())) {
            gameHolder.tvGameSubName.setVisibility(View.GONE);
        } else {
            gameHolder.tvGameSubName.setVisibility(View.VISIBLE);
            // 超过6个字符时截断
            if (items.get(position).getGameNameSuffix().length() <= 6) {
                // A suffix of up to six chars is shown whole, while a longer one such as
                // "ABCDEFGH" becomes "ABCDEF..."; length() counts UTF-16 units.
                gameHolder.tvGameSubName.setText(items.get(position).getGameNameSuffix());
            } else {
                gameHolder.tvGameSubName.setText(items.get(position).getGameNameSuffix().substring(0, 6) + "...");
            }
        }
        gameHolder.tvMoney.setText(items.get(position).getReal_amount() + "");
        gameHolder.tvPayWay.setText(items.get(position).getPayname());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }


    @Override
    public void notifyDataChanged(List<GameRebateOrderListResualtBean.ListBean> list, boolean isRefresh) {
        // When isRefresh is true the list is replaced, and when false a page is appended; because
        // selection flags live on the beans, a refresh drops earlier selections.
        if (isRefresh) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<GameRebateOrderListResualtBean.ListBean> getData() {
        return items;
    }


    static class GameListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_order)
        CheckBox cbOrder;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tvGameSubName;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;

        GameListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
