/* Stand-in for liang530's banner: makes one Holder per page. */
package com.liang530.views.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
