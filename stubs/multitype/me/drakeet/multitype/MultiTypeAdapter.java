/*
 * Stand-in for MultiType 2.x (not served): a RecyclerView adapter that picks the provider of each row by the
 * row object's class (or its nearest registered superclass). Types registered in the global pool
 * (GlobalMultiTypePool.register) join an adapter through c().
 */
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewProvider<?, ?>> providers = new ArrayList<>();
    private List<?> items;

    public MultiTypeAdapter() {
        this(new Items());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void register(@NonNull Class<?> clazz, @NonNull ItemViewProvider<?, ?> provider) {
        int i = classes.indexOf(clazz);
        if (i >= 0) {
            providers.set(i, provider);
        } else {
            classes.add(clazz);
            providers.add(provider);
        }
        provider.adapter = this;
    }

    /** Adds the types of the global pool that this adapter has not registered itself. */
    public void applyGlobalMultiTypePool() {
        for (Map.Entry<Class<?>, ItemViewProvider<?, ?>> e : GlobalMultiTypePool.POOL.entrySet()) {
            if (!classes.contains(e.getKey())) {
                register(e.getKey(), e.getValue());
            }
        }
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /**
     * Only the item's class and its superclasses are looked up here, so a provider registered for
     * an interface is never matched; MultiType also accepts any registered class that the item's
     * class is assignable to.
     */
    int indexOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            int i = classes.indexOf(c);
            if (i >= 0) {
                return i;
            }
        }
        throw new IllegalStateException("No provider registered for " + clazz.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(items.get(position).getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providers.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewProvider<Object, RecyclerView.ViewHolder> p =
                (ItemViewProvider<Object, RecyclerView.ViewHolder>) providers.get(holder.getItemViewType());
        p.adapter = this;
        p.position = position;
        p.onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
