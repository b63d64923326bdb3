package com.liang530.views.convenientbanner.holder;

/** Stand-in for liang530's banner: makes one Holder per page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
