/*
 * Shows three screenshot slots taken from a list of image URLs, skipping the first URL. The last
 * slot is marked with the number of images not shown. The constructor fixes the three slots once.
 * onBindViewHolder loads each slot and, for non-empty slots, opens the media viewer with the full
 * image list.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 共显示3张截图，当又超过4个张时显示+X
 */
public class SellScreenshortAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<SellScreenshortAdapter.ViewHolder> {

    /**
     * Holds exactly three entries after construction; an empty string marks a slot with no image.
     */
    private List<String> screenshots = new ArrayList<>();
    private List<String> allImages = new ArrayList<>();

    public SellScreenshortAdapter(ArrayList<String> imgs) {
        this.allImages = imgs;
        // Slots map to imgs indices 1 to 3. With 2 images the slots are imgs[1], "", "", and with
        // 0 or 1 image all three are empty. imgs must not be null, or size() throws.
        if (imgs.size() <= 3){
            screenshots.add(imgs.size() > 1 ? imgs.get(1) : "");
            screenshots.add(imgs.size() > 2 ? imgs.get(2) : "");
            screenshots.add("");
        } else{
            screenshots.add(imgs.get(1));
            screenshots.add(imgs.get(2));
            screenshots.add(imgs.get(3));
        }
    }

    @Override
    public int getItemCount() {
        return screenshots == null ? 0 : screenshots.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.loadSized(holder.ivGameImg, screenshots.get(position), R.mipmap.default_icon_3,Integer.MIN_VALUE,Integer.MIN_VALUE);
        // Reset first because a recycled holder may still show a count from another position.
        holder.tv_number.setVisibility(View.GONE);
        if (position == screenshots.size() - 1){
            //最后一个条目显示剩余数
            int remainNumber = allImages.size() - screenshots.size() - 1;
            if (remainNumber > 0){
                holder.tv_number.setVisibility(View.VISIBLE);
                holder.tv_number.setText("+"+(remainNumber));
            } else{
                // An empty last slot keeps the count view visible, with empty text.
                if (TextUtils.isEmpty(screenshots.get(position))){
                    holder.tv_number.setVisibility(View.VISIBLE);
                    holder.tv_number.setText("");
                } else{
                    holder.tv_number.setVisibility(View.GONE);
                }
            }
        }

        // Empty slots get no listener. Slot position shows imgs[position+1], so position+1 is its
        // index in allImages, which is passed to the viewer with every URL wrapped as a
        // MediaResource.
        if (!TextUtils.isEmpty(screenshots.get(position))){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MediaResource> list = new ArrayList<>();
                    for (String path : allImages) {
                        list.add(new MediaResource(path, 1));
                    }
                    GameMediaResourceDetailActivity.start(v.getContext(), list, position+1, 2);
                }
            });
        }
    }

    @Override
    public SellScreenshortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.adapter_sell_screenshort, parent, false);
        return new SellScreenshortAdapter.ViewHolder(v);
    }

    static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.iv_game_img)
        ImageView ivGameImg;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




}
