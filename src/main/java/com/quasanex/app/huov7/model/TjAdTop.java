/*
 * Holds the banner images of the home banner row; the constructor keeps the given list and the
 * getter returns it as is.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** The home banner row. */
public class TjAdTop {
    private List<AdImage> bannerList;

    public TjAdTop(List<AdImage> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AdImage> getBannerList() {
        return bannerList;
    }
}
