package com.quasanex.hlrefresh;

/**
 * Loads one page of a list; the refresh helper calls it with 1 on a pull or refresh() and with the next
 * page when the list is scrolled to its end. The answer goes back through BaseRefreshLayout.resultLoadData.
 */
public interface AdvRefreshListener {
    void getPageData(int page);
}
