/*
 * Binds each SwitchGiftListBean to item_switch_gift and sends a tap on the get button to the
 * GetGiftLisener with that row's bean. The host does the actual exchange. The game id is kept
 * alongside the context and the listener.
 */
package com.quasanex.app.huov7.smallaccountrecycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGiftListBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A gift of the transfer game that points buy: its name, content and price in transfer points;
 * 兑换 hands it to the listener.
 */
public class SwitchGiftGameListProvider extends ItemViewProvider<SwitchGiftListBean, SwitchGiftGameListProvider.ViewHolder> {
    private final String gameId;
    private final Context context;
    private final GetGiftLisener lisener;

    public SwitchGiftGameListProvider(String gameId, Context context, GetGiftLisener lisener) {
        this.gameId = gameId;
        this.context = context;
        this.lisener = lisener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_switch_gift, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SwitchGiftListBean bean) {
        holder.tvName.setText(bean.getName());
        holder.tvContent.setText(bean.getContent());
        // The price is joined to the unit, so 50 shows as "50转游点".
        holder.tvPrice.setText(bean.getExchangePrice() + "转游点");
        // Only the get button reacts; a tap elsewhere on the row does nothing.
        holder.tvGet.setOnClickListener(v -> {
            // With a null listener the tap is ignored instead of throwing.
            if (lisener != null) lisener.onGetGift(bean);
        });
    }

    /**
     * Receives the tapped gift; the host does the exchange.
     */
    public interface GetGiftLisener {
        void onGetGift(SwitchGiftListBean bean);
    }

    /**
     * Looks up the views once per holder for reuse across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvContent;
        final TextView tvPrice;
        final TextView tvGet;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGet = itemView.findViewById(R.id.tv_get);
        }
    }
}
