// Stand-in for the GroupedRecyclerViewAdapter library (not served): a row holder with view lookups.
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** the view of the id, cached */
    public View get(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return v;
    }

    /** sets the text of a TextView */
    public BaseViewHolder setText(int id, String text) {
        ((TextView) get(id)).setText(text);
        return this;
    }

    /** sets the visibility of a view */
    public BaseViewHolder setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
        return this;
    }
}
