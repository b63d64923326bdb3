package com.liang530.views.convenientbanner.listener;

/** Stand-in for liang530's banner: a tap on a page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
