/*
 * Holds one game as filled from replies such as game detail and the guess-like list: names, icon,
 * size, score and counts, images and tag lists, plus nested blocks for the latest server,
 * discounts, publisher facts and rebate. Fields are set only by deserialisation and read through
 * getters, and a field the reply omits reads as null, 0 or false. isDynamicServer and
 * dynamicServerDescribe exist at top level and inside ServerInfo, and chargeDiscount at top level
 * and inside DiscountInfo; each getter reads its own copy, so the two can differ.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** A game. */
public class GameBean {
    /**
     * The id is kept as a String, so comparisons against it use equals rather than ==.
     */
    private String gameid;
    private String gamename;
    private String gameNameSuffix;
    private String icon;
    private String size;
    private String desc;
    /**
     * The score is text such as "8.5"; a caller that needs a number must parse it and handle null
     * or empty.
     */
    private String score;
    private int scoredCount;
    private int playerCount;
    private int prebookCount;
    private int chargeDiscount;
    /**
     * Kept as a long, wide enough for a millisecond timestamp without overflow.
     */
    private long gameIssueTime;
    private String startDate;
    private String videoUrl;
    private List<String> image;
    private List<String> gameTypeList;
    private List<String> gameLabelList;
    private List<TypeBean> type;
    private List<GameVipInfoBean> vipInfo;
    private String onlineWelfare;
    private int isCommon;
    /**
     * Kept as an int value rather than a boolean; the getter keeps the underscore name.
     */
    private int is_collect;
    private boolean isLogin;
    private int isRelease;
    private int isDynamicServer;
    private String dynamicServerDescribe;
    /**
     * Null when the reply has no server block; the getters of the nested class then cannot be
     * reached.
     */
    private ServerInfo serverInfo;
    private DiscountInfo discountInfo;
    private DownCertificationInfo downCertificationInfo;
    /**
     * Null when the reply omits it, so callers check it before reading isRebate.
     */
    private RebateParam rebateParam;
    private String downUrl;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public String getSize() {
        return size;
    }

    public String getDesc() {
        return desc;
    }

    public String getScore() {
        return score;
    }

    public int getScoredCount() {
        return scoredCount;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getPrebookCount() {
        return prebookCount;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public long getGameIssueTime() {
        return gameIssueTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getGameTypeList() {
        return gameTypeList;
    }

    public List<String> getGameLabelList() {
        return gameLabelList;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public List<GameVipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public String getOnlineWelfare() {
        return onlineWelfare;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public int getIsDynamicServer() {
        return isDynamicServer;
    }

    public String getDynamicServerDescribe() {
        return dynamicServerDescribe;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public DownCertificationInfo getDownCertificationInfo() {
        return downCertificationInfo;
    }

    public RebateParam getRebateParam() {
        return rebateParam;
    }

    /** A tag. */
    public static class TypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The latest server. */
    public static class ServerInfo {
        /**
         * A long, like the other time fields, so the value is not cut to 32 bits.
         */
        private long latestServerTime;
        private String latestServerName;
        private int isDynamicServer;
        private String dynamicServerDescribe;

        public long getLatestServerTime() {
            return latestServerTime;
        }

        public String getLatestServerName() {
            return latestServerName;
        }

        public int getIsDynamicServer() {
            return isDynamicServer;
        }

        public String getDynamicServerDescribe() {
            return dynamicServerDescribe;
        }
    }

    /** Discounts in tenths (first charge, later charges) and the share payable in welfare coins. */
    public static class DiscountInfo {
        /**
         * All three values are whole numbers; a discount in tenths cannot express fractions finer
         * than one tenth.
         */
        private int firstChargeDiscount;
        private int chargeDiscount;
        private int flbPercent;

        public int getFirstChargeDiscount() {
            return firstChargeDiscount;
        }

        public int getChargeDiscount() {
            return chargeDiscount;
        }

        public int getFlbPercent() {
            return flbPercent;
        }
    }

    /** Publisher facts. */
    public static class DownCertificationInfo {
        private String companyName;
        private String version;
        private String privacyUrl;

        public String getCompanyName() {
            return companyName;
        }

        public String getVersion() {
            return version;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }
    }

    /** Rebate: isRebate 1 = none; rebateGivenType 1 = applied for by hand. */
    public static class RebateParam {
        private int isRebate;
        private String rebateDescription;
        private int rebateGivenType;

        /**
         * The name has an is prefix but the method returns an int; per the class comment 1 means
         * no rebate, so callers compare against 1 instead of testing it as a boolean.
         */
        public int isRebate() {
            return isRebate;
        }

        public String getRebateDescription() {
            return rebateDescription;
        }

        public int getRebateGivenType() {
            return rebateGivenType;
        }
    }

    /**
     * Reads the downUrl field declared with the other top-level fields, even though this getter
     * comes after the nested classes.
     */
    public String getDownUrl() {
        return downUrl;
    }
}
