/*
 * Wraps the single recommended game of the home page. DataBean holds its id, its name and name
 * suffix, an icon, a short description, a discount, and two string lists of categories and labels.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/singleRecommend. */
public class MainOnePushGameBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gameId;
        private String name;
        private String gameNameSuffix;
        private String icon;
        private String fineDescription;
        /**
         * Kept as the int the reply gives; it stays 0 unless set.
         */
        private int chargeDiscount;
        /**
         * Both string lists stay null unless the reply sets them, so check for null before
         * iterating.
         */
        private List<String> gameClassifyList;
        private List<String> gameLabelList;

        public String getGameId() {
            return gameId;
        }

        public String getName() {
            return name;
        }

        public String getGameNameSuffix() {
            return gameNameSuffix;
        }

        public String getIcon() {
            return icon;
        }

        public String getFineDescription() {
            return fineDescription;
        }

        public int getChargeDiscount() {
            return chargeDiscount;
        }

        public List<String> getGameClassifyList() {
            return gameClassifyList;
        }

        public List<String> getGameLabelList() {
            return gameLabelList;
        }
    }
}
