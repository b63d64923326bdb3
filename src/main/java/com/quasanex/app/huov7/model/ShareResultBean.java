package com.quasanex.app.huov7.model;

/** Reply of the share request of a video. */
public class ShareResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** What a share of the video carries: its title, text, link and picture. */
    public static class DataBean {
        private String title;
        private String content;
        private String url;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }
}
