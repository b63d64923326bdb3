/*
 * Lists hot searched games as ranked rows. onBindViewHolder picks a rank badge by position, loads
 * the icon and name from the SearchHotBean at that position, and sets a click handler. The handler
 * first tells the optional OnItemClickListener the position, then opens GameDetailActivity for the
 * game's id. Row views are looked up once, in the ViewHolder constructor, through ButterKnife. The
 * list is kept by reference, so after changing it the caller must call the adapter's notify
 * methods.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.SearchHotBean;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ViewHolder> {
    private List<SearchHotBean> hotSearchList;
    /**
     * Optional; while null, a click only opens the detail page.
     */
    private OnItemClickListener itemClickListener;

    public HotSearchAdapter(List<SearchHotBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return hotSearchList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SearchHotBean searchHotBean = hotSearchList.get(position);
        // Positions 0 to 2 show a medal image and hide the number, and later rows do the reverse.
        // Each branch sets both views' visibility because holders are recycled across positions.
        if (position == 0) {
            holder.iv_hot_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setVisibility(View.GONE);
            holder.iv_hot_rank.setBackgroundResource(R.mipmap.hot_rank_one_icon);
        } else if (position == 1) {
            holder.iv_hot_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setVisibility(View.GONE);
            holder.iv_hot_rank.setBackgroundResource(R.mipmap.hot_rank_two_icon);
        }
        else if (position == 2) {
            holder.iv_hot_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setVisibility(View.GONE);
            holder.iv_hot_rank.setBackgroundResource(R.mipmap.hot_rank_three_icon);
        } else {
            holder.iv_hot_rank.setVisibility(View.GONE);
            holder.tv_rank.setVisibility(View.VISIBLE);
            // position + 1 is added as ints before the string concatenation, so position 3 shows
            // "4".
            holder.tv_rank.setText(position + 1 + "");
        }
        GlideUtils.loadImageOrGif(holder.riv_game_icon, searchHotBean.getIcon(), R.mipmap.default_icon_2);
        holder.tv_game_name.setText(searchHotBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // position is the value captured at bind time, not a live adapter position.
                    itemClickListener.onItemClick(position);
                }
                GameDetailActivity.start(view.getContext(), new MetricGameDetailParam().buildGameId(searchHotBean.getId()));
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_search, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_hot_rank)
        ImageView iv_hot_rank;
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(com.adxyz11.xyzapp.R.id.riv_game_icon)
        RoundedImageView riv_game_icon;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tv_game_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // HotSearchAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's bound position before the detail page opens.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
