// Stand-in for the GroupedRecyclerViewAdapter library (not served): a RecyclerView adapter over groups,
// each an optional header, its children and an optional footer.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Item counting, view types and binding are all this stub keeps; the library also offers header,
 * child and footer click listeners and group-level notify methods.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER = 1, FOOTER = 2, CHILD = 3;
    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int g) {
        return getChildrenCount(g) + (hasHeader(g) ? 1 : 0) + (hasFooter(g) ? 1 : 0);
    }

    /** {group, kind, child} of an adapter position */
    private int[] locate(int position) {
        for (int g = 0, n = getGroupCount(); g < n; g++) {
            int size = groupSize(g);
            if (position < size) {
                if (hasHeader(g)) {
                    if (position == 0) return new int[]{g, HEADER, -1};
                    position--;
                }
                if (position < getChildrenCount(g)) return new int[]{g, CHILD, position};
                return new int[]{g, FOOTER, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) count += groupSize(g);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // getChildLayout always gets the fixed value 3 here, where the library passes the type
        // from an overridable getChildViewType.
        return at[1] == HEADER ? getHeaderLayout(at[0]) : at[1] == FOOTER ? getFooterLayout(at[0]) : getChildLayout(CHILD);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == HEADER) onBindHeaderViewHolder(holder, at[0]);
        else if (at[1] == FOOTER) onBindFooterViewHolder(holder, at[0]);
        else onBindChildViewHolder(holder, at[0], at[2]);
    }
}
