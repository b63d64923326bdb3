/*
 * A full-width popup that shows the game categories in a five-column grid under an anchor view.
 * Constructing it shows it at once. Picking an item marks only that category selected, reports it
 * to the listener and closes the popup, and a tap on the fill view also closes it. The categories
 * list is shared with the caller and mutated in place.
 */
package com.quasanex.app.huov7.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.StartServerGameCategoryAdapter;
import com.quasanex.app.huov7.model.GameClassifyListModel;
import com.quasanex.app.huov7.view.MyGridLayoutManager;

import java.util.List;

/**
 * 分类弹窗
 *
 */
public class StartServerGameCategoryPop extends PopupWindow {
    private View anchorView;
    private List<GameClassifyListModel.GameClassify> categories;
    private OnRequestDataListener listener;

    public interface OnRequestDataListener {
        void onCategorySelected(GameClassifyListModel.GameClassify category);
    }

    public StartServerGameCategoryPop(Context context, View anchorView, List<GameClassifyListModel.GameClassify> beans, OnRequestDataListener listener) {
        super(context);
        this.anchorView = anchorView;
        this.categories = beans;
        this.listener = listener;
        // initView shows the popup, so the anchor must already be attached to a window when this
        // constructor runs.
        initView(context);
    }

    /**
     * A listener set here after construction still applies, because the click handler reads the
     * field when the click happens.
     */
    public void setListener(OnRequestDataListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_startserver_game_category_dialog, null);
        View viewFill = view.findViewById(R.id.view_fill);
        RecyclerView rlvGameCategory = view.findViewById(R.id.rlv_game_category);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with outside-touchable and focusable, lets outside
        // touches and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is shown before its adapter is set; the list fills in on the next layout.
        showAsDropDownCompat(this, anchorView, 0, 0);
        viewFill.setOnClickListener(view1 -> dismiss());
        StartServerGameCategoryAdapter adapter = new StartServerGameCategoryAdapter(categories);
        rlvGameCategory.setLayoutManager(new MyGridLayoutManager(context, 5));
        rlvGameCategory.setItemAnimator(new RecyclerViewNoAnimator());
        rlvGameCategory.setAdapter(adapter);
        // position indexes categories directly, so the adapter must show the same list. The loop
        // leaves exactly one category selected before the listener receives it.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onCategorySelected(categories.get(position));
            }
            dismiss();
        });
    }

    /**
     * On API 24 and later, the MATCH_PARENT height is replaced with the screen height minus the
     * anchor's visible bottom, so the popup ends at the screen's bottom. With heightPixels 2340
     * and an anchor bottom of 400, the height becomes 1940. Older versions keep MATCH_PARENT.
     */
    private void showAsDropDownCompat(PopupWindow pw, View parent, int offsetX, int offsetY) {
        // Android N (API 24) 及以上，按锚点下方剩余的屏幕空间设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(parent, offsetX, offsetY);
        } else {
            // 普通版本直接显示
            pw.showAsDropDown(parent, offsetX, offsetY);
        }
    }
}
