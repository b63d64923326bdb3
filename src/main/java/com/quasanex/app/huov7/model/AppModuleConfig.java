package com.quasanex.app.huov7.model;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which build of the box this is (module id; 1, the full box, by default) and which native pages the
 * server's config hides. The startup code sets both from the server's answer with setConfig; until then
 * every page shows.
 */
public class AppModuleConfig {
    private static final AppModuleConfig INSTANCE = new AppModuleConfig();
    private int moduleId = 1;
    private final Set<String> hidePages = new HashSet<>();

    public static AppModuleConfig instance() {
        return INSTANCE;
    }

    public int getModuleId() {
        return moduleId;
    }

    /** Takes the server's config: the module id and the ActionConfig keys of the pages to hide. */
    public synchronized void setConfig(int moduleId, List<String> hidePages) {
        this.moduleId = moduleId;
        this.hidePages.clear();
        if (hidePages != null) {
            this.hidePages.addAll(hidePages);
        }
    }

    public synchronized boolean isNativePageHide(String action) {
        return hidePages.contains(action);
    }

    /** Keys of the native pages the server's config can hide. */
    public static final class ActionConfig {
        public static final String ACCOUNT_LUCK_BUY = "account_luck_buy";
        public static final String ACCOUNT_RECYCLE = "account_recycle";
        public static final String DISCOUNT_GAME = "discount_game";
        public static final String DISCOUNT_PAGE_PLACEHOLDER = "discount_page_placeholder";
        public static final String GAME_VIDEO = "game_video";
        public static final String GLORY_VIP = "glory_vip";
        public static final String MONTH_CARD = "month_card";
        public static final String NEW_GAME = "new_game";
        public static final String PERSONAL_CENTER_PAGE_PLACEHOLDER = "personal_center_page_placeholder";
        public static final String RANK_GAME = "rank_game";
        public static final String RECOMMEND_GAME = "recommend_game";
        public static final String RECOMMEND_PAGE_BANNER = "recommend_page_banner";
        public static final String RECOMMEND_PAGE_PLACEHOLDER = "recommend_page_placeholder";
        public static final String SCORE = "score";
        public static final String SCORE_LUCK_BUY = "score_luck_buy";
        public static final String SIGN = "sign";
        public static final String TASK_CENTER = "task_center";
        public static final String TASK_MAKE_MONEY = "task_make_money";
        public static final String TIKTOK = "tiktok";
        public static final String TRADE = "trade";
        public static final String TRANSFER_GAME = "transfer_game";
        public static final String VIP = "vip";
        public static final String VIP_WELFARE = "vip_welfare";
        public static final String WELFARE_CENTER = "welfare_center";

        private ActionConfig() {
        }
    }
}
