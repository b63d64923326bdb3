/*
 * Holds the user's profile from the detail reply: names and portrait, player and session ids,
 * victory and score counters, coupon and message counts, three balances kept as strings, a nested
 * VipInfo, and the month card, whose type comes from the monthcard package. Every field is
 * read-only; numbers default to 0, and strings and nested objects default to null.
 */
package com.quasanex.app.huov7.model;

import com.quasanex.app.huov7.monthcard.model.ExtentionMonthCardInfo;

/** Reply of user/detail. */
public class UserInfoResultBean {
    private String username;
    private String nickname;
    private String portrait;
    private String realname;
    private String playerId;
    private String sessionId;
    private int victoryCountInToday;
    private int victoryCount;
    private int victoryRate;
    private int lowScore;
    private int highScore;
    private int leastMember;
    private int couponCount;
    private boolean hasFeedbackNews;
    private int douYinIsTook;
    /**
     * ptbcnt, flbCount and myintegral are strings, not numbers, so code that does arithmetic on
     * them must parse them and handle null or non-numeric text.
     */
    private String ptbcnt;
    private String flbCount;
    private String myintegral;
    private int newmsg;
    /**
     * Null unless set, so check it before reading the VIP status, level or expiry.
     */
    private VipInfo vipInfo;
    private ExtentionMonthCardInfo monthlycard;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRealname() {
        return realname;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getVictoryCountInToday() {
        return victoryCountInToday;
    }

    public int getVictoryCount() {
        return victoryCount;
    }

    public int getVictoryRate() {
        return victoryRate;
    }

    public int getLowScore() {
        return lowScore;
    }

    public int getHighScore() {
        return highScore;
    }

    public int getLeastMember() {
        return leastMember;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public boolean isHasFeedbackNews() {
        return hasFeedbackNews;
    }

    public int getDouYinIsTook() {
        return douYinIsTook;
    }

    public String getPtbcnt() {
        return ptbcnt;
    }

    public String getFlbCount() {
        return flbCount;
    }

    public String getMyintegral() {
        return myintegral;
    }

    public int getNewmsg() {
        return newmsg;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public ExtentionMonthCardInfo getMonthlycard() {
        return monthlycard;
    }

    /**
     * The user's VIP state: status and level as ints and an expiry time as a long, read-only like
     * the outer class.
     */
    public static class VipInfo {
        private int vipStatus;
        private int vipLevel;
        private long expireTime;

        public int getVipStatus() {
            return vipStatus;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
