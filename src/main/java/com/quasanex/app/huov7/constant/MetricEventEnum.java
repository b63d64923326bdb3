package com.quasanex.app.huov7.constant;

import java.util.Locale;

/**
 * Analytics events: each reports under its event key ("_" and the constant's name in lower case, like the
 * app's other event keys), with one map entry where the report carries a map: the group of events as map
 * key, the constant's name in lower case as map value.
 */
public enum MetricEventEnum {
    CATEGORY_TAB_CLICK_COUNT("tab"), HOMEPAGE_TAB_CLICK_COUNT("tab"), ME_TAB_CLICK_COUNT("tab"),
    NEWGAME_TAB_CLICK_COUNT("tab"), RANK_TAB_CLICK_COUNT("tab"), RECOMMEND_TAB_CLICK_COUNT("tab"),
    TRANSLATION_TAB_CLICK_COUNT("tab"), WEEKLY_WELFARE_TAB_CLICK_COUNT("tab"), WELFARE_CENTER_CLICK_COUNT("tab"),
    GAME_DATA_SOURCE_INFO("source"), GAME_DETAIL_PAGE_VIEW_INFO_KEY("source"), NEWGAME_REMIND_COUNT("newgame"),
    KING_KONG_GAME_VIDEO_INFO_KEY("king_kong"), KING_KONG_LUCKY_BUY_INFO_KEY("king_kong"),
    KING_KONG_MONTH_CARD_INFO_KEY("king_kong"), KING_KONG_ONE_YUAN_PLAY_INFO_KEY("king_kong"),
    KING_KONG_SIX_FOUR_EIGHT_GIFT_INFO_KEY("king_kong"), KING_KONG_SNATCH_COUPON_INFO_KEY("king_kong"),
    KING_KONG_SNATCH_TREASURE_INFO_KEY("king_kong"), KING_KONG_TASK_MAKE_MONEY_INFO_KEY("king_kong"),
    KING_KONG_VIP_WELFARE_INFO_KEY("king_kong"),
    NEW_USER_WELFARE_CLOSED_COUNT("new_user_welfare"), NEW_USER_WELFARE_DIALOG_ENTERED_COUNT("new_user_welfare"),
    NEW_USER_WELFARE_OPEN_COUNT("new_user_welfare"), NEW_USER_WELFARE_POP_COUNT("new_user_welfare"),
    NEW_USER_WELFARE_REDBAG_ENTERED_COUNT("new_user_welfare");

    private final String mapKey;

    MetricEventEnum(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getEventKey() {
        return "_" + name().toLowerCase(Locale.ROOT);
    }

    public String getMapKey() {
        return mapKey;
    }

    public String getMapValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
