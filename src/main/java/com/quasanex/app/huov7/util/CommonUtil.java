package com.quasanex.app.huov7.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.hlrefresh.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: tap debouncing, counts and ids as text, and the empty / failed
 * rows of a paged list.
 */
public class CommonUtil {
    /** Taps closer together than this (ms) count as one. */
    static final long FAST_CLICK_WINDOW = 500;
    private static long lastClickTime;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    static final String LOAD_FAILED_TEXT = "加载数据失败，请点击重试";

    /** True when this tap follows the last accepted one within the window (it is then dropped). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_WINDOW) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A count for display: as it is below ten thousand, else in 万 with one decimal. */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", count / 10000f).replace(".0万", "万");
    }

    /** An id as the text the calendar reminders are matched by. */
    public static String formatId(long id) {
        return String.valueOf(id);
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /** Text length with a CJK or other non-ASCII character counted as 2. */
    public static int getTextLength(String text) {
        int len = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return len;
    }

    /** The longest start of the text whose getTextLength is at most maxLength. */
    public static String cutText(String text, int maxLength) {
        int len = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 1 : 2;
            if (len > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    /**
     * A page came back with nothing: on page 1 the list becomes one empty row with the text (tap to
     * reload); on a later page the list stops there.
     */
    public static void showEmptyView(int page, List items, String text, int bgColor, BaseRefreshLayout refreshLayout) {
        if (page <= 1) {
            List<Object> rows = new ArrayList<>();
            rows.add(new EmptyBean(TextUtils.isEmpty(text) ? "暂无数据" : text, bgColor));
            refreshLayout.resultLoadData(items, rows, 1);
        } else {
            refreshLayout.resultLoadData(items, new ArrayList<>(), page - 1);
        }
    }

    public static void showEmptyView(int page, List items, String text, BaseRefreshLayout refreshLayout) {
        showEmptyView(page, items, text, 0, refreshLayout);
    }

    /**
     * A page failed to load: on page 1 the list becomes one failed row (tap to reload); on a later page
     * the rows stay and the page is asked for again on the next scroll to the end.
     */
    public static void showErrorView(int page, List items, int bgColor, BaseRefreshLayout refreshLayout) {
        if (page <= 1) {
            List<Object> rows = new ArrayList<>();
            rows.add(new EmptyBean(LOAD_FAILED_TEXT, bgColor));
            refreshLayout.resultLoadData(items, rows, 1);
        } else {
            refreshLayout.resultLoadData(items, null, null);
        }
    }

    public static void showErrorView(int page, List items, BaseRefreshLayout refreshLayout) {
        showErrorView(page, items, 0, refreshLayout);
    }
}
