// Stand-in for the GroupedRecyclerViewAdapter library (not served): a RecyclerView adapter over groups,
// each an optional header, its children and an optional footer.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER = 1, FOOTER = 2, CHILD = 3;
    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** group count */
    public abstract int c();

    /** children of a group */
    public abstract int d(int groupPosition);

    /** whether the group has a header */
    public abstract boolean l(int groupPosition);

    /** whether the group has a footer */
    public abstract boolean k(int groupPosition);

    /** header layout */
    public abstract int h(int groupPosition);

    /** footer layout */
    public abstract int e(int groupPosition);

    /** child layout */
    public abstract int c(int viewType);

    /** binds a footer */
    public abstract void a(BaseViewHolder holder, int groupPosition);

    /** binds a header */
    public abstract void b(BaseViewHolder holder, int groupPosition);

    /** binds a child */
    public abstract void a(BaseViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int g) {
        return d(g) + (l(g) ? 1 : 0) + (k(g) ? 1 : 0);
    }

    /** {group, kind, child} of an adapter position */
    private int[] locate(int position) {
        for (int g = 0, n = c(); g < n; g++) {
            int size = groupSize(g);
            if (position < size) {
                if (l(g)) {
                    if (position == 0) return new int[]{g, HEADER, -1};
                    position--;
                }
                if (position < d(g)) return new int[]{g, CHILD, position};
                return new int[]{g, FOOTER, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, n = c(); g < n; g++) count += groupSize(g);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] == HEADER ? h(at[0]) : at[1] == FOOTER ? e(at[0]) : c(CHILD);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == HEADER) b(holder, at[0]);
        else if (at[1] == FOOTER) a(holder, at[0]);
        else a(holder, at[0], at[2]);
    }
}
