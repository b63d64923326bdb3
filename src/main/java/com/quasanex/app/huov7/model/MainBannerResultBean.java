/*
 * Wraps the home banner reply. DataBean carries the banners as one AdImageKeyBean and the activity
 * entries as a separate AdImage list, each read through its own getter.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/bannerList. */
public class MainBannerResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdImageKeyBean bannerList;
        private List<AdImage> activityList;

        public AdImageKeyBean getBannerList() {
            return bannerList;
        }

        public List<AdImage> getActivityList() {
            return activityList;
        }
    }
}
