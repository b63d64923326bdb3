/*
 * Turns a list of type-tag strings into a row of chips, each a grey TextView built in code with no
 * layout file.
 */
package com.quasanex.app.huov7.smallaccountrecycle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's type tags as a row of small grey chips.
 */
public class GameTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> types;

    public GameTypeAdapter(Context context, List<String> types) {
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        this.types = types == null ? new ArrayList<>() : types;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        // setTextSize(float) takes sp, while the padding and the right margin below are raw
        // pixels.
        chip.setTextSize(11);
        chip.setTextColor(0xFF888888);
        chip.setBackgroundColor(0xFFF3F3F3);
        chip.setPadding(10, 2, 10, 2);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = 10;
        chip.setLayoutParams(lp);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the chip.
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(types.get(position));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
