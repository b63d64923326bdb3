/*
 * A horizontal RecyclerView that owns its list of image paths and its own BoxAdapter. addImage and
 * removeImage edit the list and redraw every cell. Image, delete and add taps are only reported to
 * the OnImageClickListener, which must call addImage or removeImage itself for the strip to
 * change.
 */
package com.quasanex.app.huov7.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A horizontal strip of picked screenshots: each cell shows the image with a delete mark, and an
 * add cell follows them until the box holds maxCount images.
 */
public class ZzImageBoxNew extends RecyclerView {
    private final ArrayList<String> images = new ArrayList<>();
    private int maxCount = 5;
    private OnImageClickListener onImageClickListener;

    public ZzImageBoxNew(@NonNull Context context) {
        this(context, null);
    }

    public ZzImageBoxNew(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new BoxAdapter());
    }

    public void addImage(String path) {
        // Null paths are dropped without notice, and so is any path past maxCount, such as a sixth
        // path when five are already held.
        if (path == null || images.size() >= maxCount) return;
        images.add(path);
        getAdapter().notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // Out-of-range positions are ignored, including -1, which getAdapterPosition returns for a
        // holder that has no current position.
        if (position < 0 || position >= images.size()) return;
        images.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    public ArrayList<String> getAllImages() {
        // Returns the live list itself, so edits made through it skip the adapter refresh that
        // addImage and removeImage perform.
        return images;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String path, ImageView imageView);

        void onDeleteClick(int position, String path);

        void onAddClick();
    }

    class BoxAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder here is RecyclerView.ViewHolder, which is abstract, hence the empty
            // anonymous subclass.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zz_image_box, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.iv_image);
            View delete = holder.itemView.findViewById(R.id.iv_delete);
            // The position one past the last image is the add cell: its delete mark is hidden and
            // a tap calls onAddClick.
            if (position >= images.size()) {
                image.setImageResource(R.mipmap.ic_image_box_add);
                delete.setVisibility(GONE);
                image.setOnClickListener(v -> {
                    if (onImageClickListener != null) onImageClickListener.onAddClick();
                });
                return;
            }
            String path = images.get(position);
            // Paths are loaded as local files.
            Glide.with(image.getContext()).load(new File(path)).into(image);
            delete.setVisibility(VISIBLE);
            image.setOnClickListener(v -> {
                // Positions are read at tap time, so they match the current list after removals.
                if (onImageClickListener != null) onImageClickListener.onImageClick(holder.getAdapterPosition(), path, image);
            });
            delete.setOnClickListener(v -> {
                if (onImageClickListener != null) onImageClickListener.onDeleteClick(holder.getAdapterPosition(), path);
            });
        }

        @Override
        public int getItemCount() {
            // Example with maxCount 5: three images give 4 cells, the last being the add cell;
            // five images give 5 cells and no add cell.
            return images.size() < maxCount ? images.size() + 1 : images.size();
        }
    }
}
