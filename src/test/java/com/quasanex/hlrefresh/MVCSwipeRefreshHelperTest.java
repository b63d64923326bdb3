/*
 * Robolectric tests that run MVCSwipeRefreshHelper over a real SwipeRefreshLayout and RecyclerView
 * in a fresh activity. The helper asks its AdvRefreshListener for a page number, and the listener
 * hands rows back through resultLoadData together with the Items list that the MultiTypeAdapter
 * shows. One test pages by scrolling until the last page. The other answers pages out of order
 * after a pull that comes during a next-page load.
 */
package com.quasanex.hlrefresh;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MVCSwipeRefreshHelperTest {
    /** Two pages of 20 rows, then an empty page: the app's callers then add the end row and name the last page. */
    static class Pages implements AdvRefreshListener {
        /**
         * Every page number the helper asks for, in order; the assertions compare this whole list,
         * so an extra or repeated ask fails them.
         */
        final List<Integer> asked = new ArrayList<>();
        /**
         * The test sets both fields before the first refresh; getPageData calls through both, so
         * if either is left null the first ask fails.
         */
        BaseRefreshLayout helper;
        Items items;

        @Override
        public void getPageData(int page) {
            asked.add(page);
            List<Object> rows = new ArrayList<>();
            // Integer.MAX_VALUE as the third argument leaves the last page unnamed, so the helper
            // may keep asking; page 3 instead passes 3 - 1 = 2, the final page that had rows.
            if (page <= 2) {
                for (int i = 0; i < 20; i++) {
                    rows.add("row " + page + "." + i);
                }
                helper.resultLoadData(items, rows, Integer.MAX_VALUE);
            } else {
                // The end row goes straight into items, not into the rows handed over, so it ends
                // up at index 40, after the 40 rows.
                items.add(new NoMoreDataBean());
                helper.resultLoadData(items, new ArrayList<>(), page - 1);
            }
        }
    }

    static class TextProvider extends ItemViewProvider<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setHeight(100);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, String s) {
            ((TextView) holder.itemView).setText(s);
        }
    }

    @Test
    public void pagingStopsAtTheLastPageWithTheEndRowShown() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on the activity before setup, so it is in place when setup runs onCreate.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new MyLinearLayoutManager(activity));
        swipe.addView(list);
        activity.setContentView(swipe);

        Pages pages = new Pages();
        pages.items = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter(pages.items);
        adapter.register(String.class, new TextProvider());
        adapter.register(NoMoreDataBean.class, new NoMoreDataProvider());
        MVCSwipeRefreshHelper<Object> helper = new MVCSwipeRefreshHelper<>(swipe);
        pages.helper = helper;
        helper.setAdapter(adapter);
        helper.setAdvRefreshListener(pages);
        helper.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), pages.asked);

        // Ten passes are more than the two further pages need, so the assertion below also checks
        // that no ask follows page 3.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            list.scrollBy(0, 10000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList(1, 2, 3), pages.asked);
        assertEquals(41, pages.items.size());
        assertTrue(pages.items.get(40) instanceof NoMoreDataBean);
        // This is null unless position 40 has been laid out, so it also checks that the end row is
        // in view after the scrolling.
        RecyclerView.ViewHolder end = list.findViewHolderForAdapterPosition(40);
        assertTrue(end instanceof NoMoreDataProvider.ViewHolder);
        assertEquals("没有更多数据了", ((TextView) end.itemView.findViewById(R.id.tv_no_more_data)).getText().toString());
    }

    /** A pull while the next page is on its way: the late next page does not stand in for page 1. */
    @Test
    public void aPullDuringANextPageLoadEndsOnPageOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new MyLinearLayoutManager(activity));
        swipe.addView(list);
        activity.setContentView(swipe);
        Items items = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(String.class, new TextProvider());
        MVCSwipeRefreshHelper<Object> helper = new MVCSwipeRefreshHelper<>(swipe);
        // Page numbers asked for and not yet answered; the listener only records them, and answer
        // acts as the server.
        List<Integer> open = new ArrayList<>();
        helper.setAdapter(adapter);
        helper.setAdvRefreshListener(open::add);
        helper.refresh();
        answer(helper, open, items, 1);
        shadowOf(Looper.getMainLooper()).idle();
        helper.loadMoreIfAtEnd();
        assertEquals(Arrays.asList(2), open);
        // Page 2 is still open, so after this pull both 2 and 1 are open.
        helper.refresh();
        // the server answers what is open, page 1 before the next page
        answer(helper, open, items, 1);
        // Page 1's answer is taken first, then the late page 2; the third call finds page 1 no
        // longer open and does nothing unless the helper asked for it again.
        answer(helper, open, items, 2);
        answer(helper, open, items, 1);
        // A list of only row 1 means page 1 replaced the list and the late page 2 was dropped
        // rather than appended.
        assertEquals(Arrays.asList("row 1"), items);
    }

    private static void answer(MVCSwipeRefreshHelper<Object> helper, List<Integer> open, Items items, int page) {
        // The cast selects remove(Object); remove(1) on an int would drop the element at index 1
        // instead.
        if (open.remove((Integer) page)) helper.resultLoadData(items, new ArrayList<>(Arrays.asList("row " + page)), Integer.MAX_VALUE);
    }
}
