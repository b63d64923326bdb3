/*
 * Shows a dropdown popup under the anchor with one row per string, in a ListView using the
 * platform's one-line item layout. The popup is focusable, has a white background and allows
 * outside touches, so tapping outside it or pressing back closes it.
 */
package com.quasanex.app.huov7.honor_vip.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Lists every award line of a record in a popup under its anchor.
 */
public class HonorVipAwardRecordMorePopUtil {
    public void showPop(View anchor, List<String> awardDetail) {
        ListView listView = new ListView(anchor.getContext());
        listView.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, awardDetail));
        PopupWindow pop = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
    }
}
