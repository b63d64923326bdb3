/*
 * Keeps the anchor, items and listener given at construction and builds a fresh ListView and
 * PopupWindow on each showPop call. Names are copied from the items in order, so a tapped row's
 * position indexes items directly.
 */
package com.quasanex.app.huov7.game_activites.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quasanex.app.huov7.game_activites.model.ApplySelectItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list under its anchor view: one row per item name; a tap hands the item to the
 * listener and closes the list.
 */
public class ApplyRewardSelectPop {
    private final View anchor;
    private final List<ApplySelectItemBean> items;
    private final OnItemSelectListener listener;
    private PopupWindow popupWindow;

    public ApplyRewardSelectPop(View anchor, List<ApplySelectItemBean> items, OnItemSelectListener listener) {
        this.anchor = anchor;
        this.items = items;
        this.listener = listener;
    }

    public void showPop() {
        List<String> names = new ArrayList<>();
        for (ApplySelectItemBean item : items) names.add(item.getName());
        ListView listView = new ListView(anchor.getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, names));
        // WRAP_CONTENT is -2, so the max always takes the anchor's width: a 300 px anchor gives a
        // 300 px list, and an anchor not yet laid out gives 0.
        popupWindow = new PopupWindow(listView, Math.max(anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable lets the outside-touchable window close on a tap outside
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list is already gone by the time the listener runs.
            popupWindow.dismiss();
            if (listener != null) listener.onItemSelected(items.get(position));
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    public interface OnItemSelectListener {
        void onItemSelected(ApplySelectItemBean item);
    }
}
