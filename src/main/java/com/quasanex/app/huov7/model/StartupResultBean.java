package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of the start-up call. */
public class StartupResultBean {
    private UpdateInfo updateInfo;
    private List<HomeTopNavConfigBean> homeTopNavConfig;
    /** The build of the box (AppModuleConfig) and the ActionConfig keys of the native pages it hides. */
    private int moduleId = 1;
    private List<String> hideNativePages;
    /** The platform welfare video (WealActivity). */
    private String videoUrl;
    /** 1 shows the home first-recharge icon; mourning day greys the home; the home opens on the 0.1折 tab. */
    private int isShowWeal;
    private boolean isMourningDay;
    private boolean isFirstShowDiscountGame;
    /** 1 shows the snatch-treasure entries (我的, score mall). */
    private int isShowSnatchTreasure;

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public List<HomeTopNavConfigBean> getHomeTopNavConfig() {
        return homeTopNavConfig;
    }

    public int getModuleId() {
        return moduleId;
    }

    public List<String> getHideNativePages() {
        return hideNativePages;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getIsShowWeal() {
        return isShowWeal;
    }

    public boolean isMourningDay() {
        return isMourningDay;
    }

    public boolean isFirstShowDiscountGame() {
        return isFirstShowDiscountGame;
    }

    public int getIsShowSnatchTreasure() {
        return isShowSnatchTreasure;
    }

    /** A new version: up_status 1 = optional, 2 = forced. */
    public static class UpdateInfo {
        private String up_status;
        private String url;
        private String content;
        private String version;

        public String getUp_status() {
            return up_status;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getVersion() {
            return version;
        }
    }

    /** A web tab of the home page. */
    public static class HomeTopNavConfigBean {
        private String name;
        private String url;
        private int isShow;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getIsShow() {
            return isShow;
        }
    }
}
