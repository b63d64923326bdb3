/*
 * Builds the privilege detail screen from the tab index in the launching intent, as a vertical
 * LinearLayout inside a NestedScrollView. onPageCreated reads the centre info cached on
 * HonorVipCenterActivity, or uses an empty VipActivityInfo when none of that type is there. It
 * then adds a card list for tab 3 or a coupon list for tab 4. For tabs 0 to 3 it also adds a
 * record list and calls loadRecords, whose callback passes the reply to showRecords. showRecords
 * appends the rows into the records Items that recordAdapter draws. start supplies the level and
 * tab extras that onPageCreated reads; a missing extra falls back to 0.
 */
package com.quasanex.app.huov7.honor_vip.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.honor_vip.adapter.HalfPriceCouponAdapter;
import com.quasanex.app.huov7.honor_vip.adapter.HonorVipAwardRecordBeanProvider;
import com.quasanex.app.huov7.honor_vip.adapter.HonorVipDoubleCardAdater;
import com.quasanex.app.huov7.honor_vip.adapter.HonorVipDoubleCardRecordBeanProvider;
import com.quasanex.app.huov7.honor_vip.model.HonorVipAwardRecordBean;
import com.quasanex.app.huov7.honor_vip.model.HonorVipDoubleCardRecordBean;
import com.quasanex.app.huov7.honor_vip.model.HonorVipInfoResultBean;
import com.quasanex.app.huov7.honor_vip.model.LastIdRequestBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.pay.ChargeActivityForWap;
import com.quasanex.app.huov7.ui.TitlePageActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 特权详情: one honor-VIP privilege (the tab) at the given level. The award tabs list the award
 * records; the multiplier-card tab the cards on sale (bought on the web pay page) and the card
 * records; the half-price tab the coupons. Cards and coupons come from the honor centre data
 * (gloryVip/center) kept on HonorVipCenterActivity, records from their lists, by lastId.
 */
public class HonorVipPrivilegeDetailActivity extends TitlePageActivity {
    /**
     * The tab extra indexes this array for the subtitle, so it must lie in 0..9.
     */
    static final String[] TAB_NAMES = {"升级奖励", "周末红包", "生日福利", "积分倍卡", "半价券", "特权6", "特权7", "特权8", "特权9", "幸运抽奖"};
    static final int TAB_COUNT = TAB_NAMES.length, TAB_DOUBLE_CARD = 3, TAB_HALF_PRICE = 4;

    /**
     * Backing list shared by recordAdapter and showRecords; rows are only appended and never
     * cleared, so each reply adds to the end.
     */
    private final Items records = new Items();
    /**
     * Stays null for tabs above 3, because onPageCreated returns before creating it; showRecords
     * is reached only through loadRecords, which runs after it is set.
     */
    private MultiTypeAdapter recordAdapter;

    public static void start(Context context, int level, int tab) {
        Intent intent = new Intent(context, HonorVipPrivilegeDetailActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "特权详情";
    }

    @Override
    protected void onPageCreated() {
        int tab = getIntent().getIntExtra("tab", 0);
        tvPageText.setVisibility(View.VISIBLE);
        tvPageText.setText("荣誉V" + getIntent().getIntExtra("level", 0) + " · " + TAB_NAMES[tab]);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // The scroll view gets the LinearLayout as its single direct child, which NestedScrollView
        // requires, so all lists scroll as one page.
        addPageView(new NestedScrollView(this)).addView(page);
        Object info = HonorVipCenterActivity.Companion.getVipActivityInfo();
        // The fallback lets the getters below be called without a null check on the object itself;
        // the lists it returns can still be null, and that is handled per list.
        HonorVipInfoResultBean.VipActivityInfo activityInfo = info instanceof HonorVipInfoResultBean.VipActivityInfo
                ? (HonorVipInfoResultBean.VipActivityInfo) info : new HonorVipInfoResultBean.VipActivityInfo();
        if (tab == TAB_DOUBLE_CARD) {
            // The cards are copied into a new ArrayList, and a null list becomes an empty one, so
            // the adapter has its own list to hold.
            HonorVipDoubleCardAdater cards = new HonorVipDoubleCardAdater(activityInfo.getDoubleCardList() == null
                    ? new ArrayList<>() : new ArrayList<>(activityInfo.getDoubleCardList()));
            // For cardType 2 this opens the web pay page at the base URL +
            // "gloryVip/buyDoubleCard?type=2".
            cards.setOnBuyCardListener(cardType -> ChargeActivityForWap.start(this,
                    AppApi.getUrl("gloryVip/buyDoubleCard") + "?type=" + cardType, "购买倍卡", null));
            addList(page, cards);
        } else if (tab == TAB_HALF_PRICE) {
            addList(page, new HalfPriceCouponAdapter(activityInfo.getHalfPriceCouponList() == null
                    ? new ArrayList<>() : new ArrayList<>(activityInfo.getHalfPriceCouponList())));
        }
        // Tabs 4 to 9 stop here: the half-price tab shows only coupons, and tabs 5 to 9 stay
        // empty. Tab 3 continues, so its card records go under the cards, while tabs 0 to 2 get
        // award records.
        if (tab > TAB_DOUBLE_CARD) return;
        recordAdapter = new MultiTypeAdapter(records);
        // Both record types are registered on the one adapter; which type actually arrives depends
        // on the flag passed to loadRecords.
        recordAdapter.register(HonorVipAwardRecordBean.class, new HonorVipAwardRecordBeanProvider(this));
        recordAdapter.register(HonorVipDoubleCardRecordBean.class, new HonorVipDoubleCardRecordBeanProvider(this));
        addList(page, recordAdapter);
        // The flag is true only for tab 3, which loads card records; tabs 0 to 2 load award
        // records.
        loadRecords(tab == TAB_DOUBLE_CARD);
    }

    private void addList(LinearLayout page, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer NestedScrollView does the scrolling. With
        // LayoutParams(-1, -2), that is MATCH_PARENT width and WRAP_CONTENT height, each list lays
        // out at its full height.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        page.addView(list, new LinearLayout.LayoutParams(-1, -2));
    }

    private void loadRecords(boolean cards) {
        // The body is a new LastIdRequestBean with nothing set here, so the screen asks for a
        // single page and never loads more.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new LastIdRequestBean()));
        // Each branch fixes the record type in its own anonymous subclass, so the reply is typed
        // as a RecordPage of that bean. Both subclasses share build's authkey.
        HttpNoLoginCallbackDecode<?> callback = cards
                ? new HttpNoLoginCallbackDecode<RecordPage<HonorVipDoubleCardRecordBean>>(this, build.getAuthkey()) {
                    @Override
                    public void onDataSuccess(RecordPage<HonorVipDoubleCardRecordBean> data) {
                        showRecords(data);
                    }
                }
                : new HttpNoLoginCallbackDecode<RecordPage<HonorVipAwardRecordBean>>(this, build.getAuthkey()) {
                    @Override
                    public void onDataSuccess(RecordPage<HonorVipAwardRecordBean> data) {
                        showRecords(data);
                    }
                };
        callback.setShowTs(false);
        // The load runs in the background without the loading display, and setShowTs is switched
        // off as well.
        callback.setShowLoading(false);
        // The endpoint follows the same flag as the callback type, so card records are never
        // decoded as award records.
        RxVolley.post(AppApi.getUrl(cards ? "gloryVip/doubleCardRecordList" : "gloryVip/awardRecordList"), build.getHttpParams(), callback);
    }

    private void showRecords(RecordPage<?> page) {
        // A null reply or a null list is ignored. Otherwise the rows are appended and the whole
        // adapter is refreshed.
        if (page == null || page.list == null) return;
        records.addAll(page.list);
        recordAdapter.notifyDataSetChanged();
    }

    /** A page of records. */
    static class RecordPage<T> {
        /**
         * This is the only field read from the reply; any other fields are dropped.
         */
        List<T> list;
    }
}
