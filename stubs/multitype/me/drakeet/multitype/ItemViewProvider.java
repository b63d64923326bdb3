/*
 * Stand-in for MultiType 2.x (not served): makes and binds the rows of one item class.
 */
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewProvider<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter adapter;
    int position = -1;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T t);

    /** Adapter position of the row being bound. */
    protected final int getPosition() {
        return position;
    }

    /** The rows of the adapter this provider is registered with. */
    protected final List<?> getItems() {
        return adapter == null ? null : adapter.getItems();
    }

    protected final MultiTypeAdapter getAdapter() {
        return adapter;
    }
}
