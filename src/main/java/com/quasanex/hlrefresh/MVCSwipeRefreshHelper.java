/*
 * Drives paging for a SwipeRefreshLayout and the first RecyclerView found inside it. A pull or
 * refresh() asks the listener for page 1, and scrolling near the end asks for page+1.
 * resultLoadData records which page arrived, merges it into the caller's list and notifies the
 * adapter. Only one load is out at a time, and a refresh that comes during a later page waits for
 * that page's answer.
 */
package com.quasanex.hlrefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * BaseRefreshLayout over a SwipeRefreshLayout whose content is a RecyclerView (found inside it): a pull
 * reloads page 1, scrolling to within loadMoreOffset rows of the end asks for the next page until the last
 * page is reached. An empty text given to the constructor is toasted when a first page comes back empty.
 */
public class MVCSwipeRefreshHelper<T> implements BaseRefreshLayout<T> {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final String emptyText;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private AdvRefreshListener listener;
    /**
     * Last page that arrived; it stays 0 until a first page succeeds, and while it is 0 no further
     * pages are loaded.
     */
    private int page;
    private int loadingPage;
    private int maxPage = Integer.MAX_VALUE;
    private int loadMoreOffset = 1;
    private boolean loading;
    /**
     * Set when refresh() comes while a later page is loading; the answer to that page is then
     * dropped and page 1 is asked for instead.
     */
    private boolean refreshPending;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        this(swipeRefreshLayout, null);
    }

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout, String emptyText) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyText = emptyText;
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView = findRecyclerView(swipeRefreshLayout);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // Only scrolling down or right triggers a check, so scrolling back never asks
                    // for a page.
                    if (dy > 0 || dx > 0) {
                        loadMoreIfAtEnd();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        // The list is looked for again in case it was added after construction; only the
        // constructor adds the scroll listener.
        if (recyclerView == null) {
            recyclerView = findRecyclerView(swipeRefreshLayout);
        }
        if (recyclerView != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setAdvRefreshListener(AdvRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        // A refresh during a page-1 load just asks for page 1 again. During a later page it waits
        // until that page answers, with the spinner kept on.
        if (loading && loadingPage > 1) {
            refreshPending = true;
            return;
        }
        load(1);
    }

    @Override
    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void setLoadMoreOffset(Integer offset) {
        loadMoreOffset = offset == null ? 1 : Math.max(1, offset);
    }

    /** Asks for the next page when the last visible row is within loadMoreOffset of the end. */
    void loadMoreIfAtEnd() {
        // Nothing is asked while a load is out, before page 1 has arrived, or once the last page
        // is reached.
        if (loading || page >= maxPage || page == 0 || adapter == null || recyclerView == null) {
            return;
        }
        int last = lastVisiblePosition(recyclerView.getLayoutManager());
        // With 20 rows and an offset of 1, the next page is asked for once row 19, the last row,
        // is visible; an offset of 3 asks from row 17. With no rows the threshold is -1, so even a
        // position of -1 passes.
        if (last >= adapter.getItemCount() - loadMoreOffset) {
            load(page + 1);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // Managers other than linear (grid included, since it extends LinearLayoutManager) and
        // staggered give -1.
        return -1;
    }

    private void load(int p) {
        if (listener == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loading = true;
        loadingPage = p;
        listener.getPageData(p);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resultLoadData(List data, List newData, Integer maxPage) {
        loading = false;
        // The answer to a page overtaken by refresh() is ignored entirely: page 1 is asked for and
        // the spinner stays on.
        if (refreshPending) {
            refreshPending = false;
            load(1);
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // A null page means failure. page and maxPage keep their values, so the same next page is
        // asked for on the next scroll.
        if (newData == null) {
            return;
        }
        page = loadingPage;
        // A null maxPage makes this page the last one, which stops further loads.
        this.maxPage = maxPage == null ? page : maxPage;
        if (data != null && data != newData) {
            // Page 1 replaces the list and later pages append to it. When the caller passes the
            // same list for both arguments, it is left unchanged and only the adapter is notified.
            if (page == 1) {
                data.clear();
            }
            data.addAll(newData);
            if (page == 1 && data.isEmpty() && emptyText != null && !emptyText.isEmpty()) {
                Toast.makeText(swipeRefreshLayout.getContext(), emptyText, Toast.LENGTH_SHORT).show();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
