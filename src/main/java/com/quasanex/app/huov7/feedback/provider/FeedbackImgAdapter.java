/*
 * Backs a RecyclerView with one item_feedback_img cell per image string, each loaded through
 * Glide. On a tap it wraps every string in a MediaResource and starts
 * GameMediaResourceDetailActivity at the tapped index, so the viewer gets the whole set.
 */
package com.quasanex.app.huov7.feedback.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;

import java.util.ArrayList;

/**
 * The image grid of one work-order message: a thumbnail per image; a tap opens the viewer over all
 * of them at that image.
 */
public class FeedbackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> images;

    public FeedbackImgAdapter(ArrayList<String> images) {
        // A null list becomes an empty one, so getItemCount and binding never dereference null.
        this.images = images == null ? new ArrayList<>() : images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty braces make an anonymous subclass because RecyclerView.ViewHolder is abstract.
        // No fields are needed, since the ImageView is looked up at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_img, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
        Glide.with(imageView.getContext()).load(images.get(position)).into(imageView);
        imageView.setOnClickListener(v -> {
            ArrayList<MediaResource> list = new ArrayList<>();
            for (String image : images) list.add(new MediaResource(image, 1));
            // getAdapterPosition is read at tap time, so the start index follows the cell's
            // current place rather than the place it was bound at.
            GameMediaResourceDetailActivity.start(v.getContext(), list, holder.getAdapterPosition(), 2);
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
