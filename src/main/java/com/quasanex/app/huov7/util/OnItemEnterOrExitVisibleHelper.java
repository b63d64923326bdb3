/*
 * Tracks which adapter positions enter or leave the visible window of an AbsListView or a
 * RecyclerView and reports each one through OnScrollStatusListener. Both scroll listeners reduce
 * their view's state to a first and last visible position and pass them to notifyVisibleRange.
 * That method compares the pair with the previous one, held in firstPosition and lastPosition, and
 * emits enter or exit events for the positions in between. The first qualifying call reports the
 * whole visible range as entered.
 */
package com.quasanex.app.huov7.util;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnItemEnterOrExitVisibleHelper {
    /**
     * -1 marks that no range has been recorded yet; lastPosition is read only after this has been
     * set.
     */
    private int firstPosition = -1;
    private int lastPosition;
    private OnScrollStatusListener listener;

    public interface OnScrollStatusListener {
        void onItemExit(int position);

        void onItemEnter(int position);
    }

    private AbsListView.OnScrollListener absListScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int firstPosition1 = view.getFirstVisiblePosition();
            int lastPosition1 = view.getLastVisiblePosition();
            notifyVisibleRange(firstPosition1, lastPosition1);
        }
    };

    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager;
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // The cast requires a LinearLayoutManager or a subclass; any other layout manager
                // throws ClassCastException here.
                int firstPosition1 = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastPosition1 = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The count is 0 when only one item is visible, when the last visible position is
                // 0, or when the list is empty (both positions are NO_POSITION, -1). No
                // notification is sent in those cases.
                int count = lastPosition1 == 0 ? 0 : lastPosition1 - firstPosition1;
                if (count != 0) {
                    notifyVisibleRange(firstPosition1, lastPosition1);
                }
            }
        }
    };

    private void notifyVisibleRange(int firstPosition1, int lastPosition1) {
        //表明有item出现了。这个场景有进入视图，有离开视图。
        if (lastPosition1 - firstPosition1 > 0) {
            if (firstPosition == -1) {//第一次出现
                //记录首尾位置
                firstPosition = firstPosition1;
                lastPosition = lastPosition1;
                int start = firstPosition1;
                // end is exclusive, so the loop enters every position from first to last
                // inclusive: 3 to 7 enters 3, 4, 5, 6 and 7.
                int end = lastPosition + 1;
                for (int i = start; i < end; i++) {
                    if (listener != null) {
                        listener.onItemEnter(i);
                    }
                }
            } else {
                if (firstPosition1 != firstPosition) {
                    // A larger first position means items left at the top. Going from 2 to 4 exits
                    // 2 and 3; going from 4 to 2 enters 2 and 3.
                    if (firstPosition1 > firstPosition) {
                        int start = firstPosition;
                        int end = firstPosition1;
                        for (int i = start; i < end; i++) {
                            if (listener != null) {
                                listener.onItemExit(i);
                            }
                        }
                    } else {
                        int start = firstPosition1;
                        int end = firstPosition;
                        for (int i = start; i < end; i++) {
                            if (listener != null) {
                                listener.onItemEnter(i);
                            }
                        }
                    }
                    firstPosition = firstPosition1;
                }

                //当前的位置跟记下的不一致
                if (lastPosition1 != lastPosition) {
                    // The loops run over the old-to-new gap and report i + 1, so the old last
                    // position itself is never re-reported. Going from 6 to 8 enters 7 and 8;
                    // going from 8 to 6 exits 7 and 8.
                    if (lastPosition1 > lastPosition) {
                        int start = lastPosition;
                        int end = lastPosition1;
                        for (int i = start; i < end; i++) {
                            if (listener != null) {
                                listener.onItemEnter(i + 1);
                            }
                        }
                    } else {
                        int start = lastPosition1;
                        int end = lastPosition;
                        for (int i = start; i < end; i++) {
                            if (listener != null) {
                                listener.onItemExit(i + 1);
                            }
                        }
                    }
                    lastPosition = lastPosition1;
                }
            }
        }
    }
}
