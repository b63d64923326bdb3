package com.quasanex.hlrefresh;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A paged list: pull to refresh, the next page on reaching the end, no more loads after the last page.
 */
public interface BaseRefreshLayout<T> {
    void setAdapter(RecyclerView.Adapter<?> adapter);

    void setAdvRefreshListener(AdvRefreshListener listener);

    /** Reloads from page 1. */
    void refresh();

    boolean isRefreshing();

    /** How many rows before the end the next page is asked for. */
    void setLoadMoreOffset(Integer offset);

    /**
     * Hands back the page asked for. {@code newData} null means it failed (the page can be asked for again);
     * otherwise page 1 replaces {@code data} and later pages are appended, and {@code maxPage} is the last page
     * there is.
     */
    void resultLoadData(List data, List newData, Integer maxPage);
}
