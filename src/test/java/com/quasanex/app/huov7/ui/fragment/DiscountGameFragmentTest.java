/*
 * Opens the main screen through HomeFragmentTest.openHome, switches the home pager to index 3 and
 * checks that sub-tab's feed. The first load has 17 items whose first six types are fixed. Two
 * end-of-list scrolls through RankFragmentTest.scrollToEnd grow it to 19 and then 20, ending in a
 * NoMoreDataBean. Other checks cover a first-release row's intent extras, the banner's game cards,
 * the tab's popup, and the new-user icon. That icon is tried under AppModuleConfig module 2,
 * restored to 1 in a finally block. Lists are measured and laid out at 1080x1920 by hand so the
 * rows needed have view holders.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.NewGameFirstReleaseDataBean;
import com.quasanex.app.huov7.model.NewGameRecommendTopBean;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.model.TitleBean;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 0.1折专区 sub-tab of home: its blocks, then the future games ten a page to the end marker. */
@RunWith(RobolectricTestRunner.class)
public class DiscountGameFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void discountFeedPagesFutureGamesByTen() {
        MainActivity activity = HomeFragmentTest.openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(3);
        Await.until(() -> activity.findViewById(R.id.recy_main_newgame) != null);
        RecyclerView list = activity.findViewById(R.id.recy_main_newgame);
        // Only the first six of the 17 items are checked, by class and in order.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 17);
        List<Class<?>> head = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) list.getAdapter()).getItems().subList(0, 6)) head.add(o.getClass());
        assertEquals(Arrays.asList(NewGameRecommendTopBean.class, SplitLine.class, MainRecommendListResultBean.class,
                TitleBean.class, NewGameFirstReleaseDataBean.class, NewGameFirstReleaseDataBean.class), head);

        RankFragmentTest.scrollToEnd(list);
        // The first end-scroll adds two items (17 to 19). The second adds one, the end marker at
        // index 19 (19 to 20).
        Await.until(() -> list.getAdapter().getItemCount() == 19);
        RankFragmentTest.scrollToEnd(list);
        Await.until(() -> list.getAdapter().getItemCount() == 20
                && ((MultiTypeAdapter) list.getAdapter()).getItems().get(19) instanceof NoMoreDataBean);

        // A first-release row opens the game's detail with its video.
        list.scrollToPosition(4);
        // A fixed 1080x1920 measure and layout after scrollToPosition makes the RecyclerView bind
        // row 4, so its view holder is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Idling runs the click's queued work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both extras come from the row's data: game id "1" and that game's video url.
        assertEquals("1", detail.getStringExtra("gameId"));
        assertEquals("http://127.0.0.1/v/1.mp4", detail.getStringExtra("videoUrl"));
    }

    /** The banner games show as game cards (background, score, players) opening their game. */
    @Test
    public void bannerGamesShowAsGameCards() {
        MainActivity activity = HomeFragmentTest.openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(3);
        Await.until(() -> activity.findViewById(R.id.recy_main_newgame) != null);
        RecyclerView list = activity.findViewById(R.id.recy_main_newgame);
        // Waits until the first item is the banner block, not just until the list is non-empty.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((MultiTypeAdapter) list.getAdapter()).getItems().get(0) instanceof NewGameRecommendTopBean);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The banner row holds its own RecyclerView of cards. Laying out the outer list lays out
        // this inner one too.
        RecyclerView cards = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcy_list);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("8.5评分", ((android.widget.TextView) card.findViewById(R.id.tv_game_rating)).getText().toString());
        assertEquals("1000人在玩", ((android.widget.TextView) card.findViewById(R.id.tv_played_count)).getText().toString());
        card.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("gameId"));
    }

    /** Selecting the tab shows its announcement popups; the new-user icon (shown outside module 1) starts the task and opens the gifts. */
    @Test
    public void tabPopupsAndTheNewUserIcon() throws Exception {
        com.liang530.control.LoginControl.saveLogin(1001, "13800000001", com.quasanex.standin.Store.newSession(1001));
        com.liang530.log.SP.putString("idString", "").commit();
        // Adds one popup entry to the replies for activity/special/popupActivity: id 9, login
        // required, target type "4", target "3". The final click on iv_huodong is expected to open
        // a detail with gameId "3", the same value as target_url.
        com.quasanex.standin.Store.area("areaA").getAsJsonObject("static").add("activity/special/popupActivity", com.google.gson.JsonParser.parseString(
                "[{\"id\":9,\"image\":\"\",\"login_require\":1,\"target_url_type\":\"4\",\"target_url\":\"3\"}]"));
        MainActivity activity = HomeFragmentTest.openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(3);
        Await.until(() -> activity.findViewById(R.id.iv_newuser_welfare) != null);
        // Module 2 is set for the icon checks only. The finally block puts module 1 back so later
        // tests and other classes see the default.
        com.quasanex.app.huov7.model.AppModuleConfig.instance().setConfig(2, null);
        try {
            // Cleared first, so the later true can only come from the icon click.
            com.game.sdk.SdkConstant.isStartTask = false;
            // Posted after the config change; the icon's visibility is asserted right after this
            // event.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.quasanex.app.huov7.model.UpdateKingkongEvent(true));
            View icon = activity.findViewById(R.id.iv_newuser_welfare);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            // The gift screen opens after further steps, so the next started intent is peeked, not
            // consumed, until it names AllUserGiftActivity.
            Await.until(() -> {
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().endsWith("AllUserGiftActivity");
            });
            assertEquals(true, shadowOf(activity).getNextStartedActivity().getBooleanExtra("isLogin", false));
            assertEquals(true, com.game.sdk.SdkConstant.isStartTask);
        } finally {
            com.quasanex.app.huov7.model.AppModuleConfig.instance().setConfig(1, null);
        }

        // Resets the static click time before the tab click below, as the earlier icon click set
        // it.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(1);
        ((View) ((com.flyco.tablayout.SlidingTabLayout) activity.findViewById(R.id.tablayout)).getTitleView(3).getParent()).performClick();
        // The tab is selected by clicking its title's parent view, the path a user's tap takes.
        // The test then waits for a showing dialog that contains iv_huodong.
        Await.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_huodong) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_huodong).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", detail.getStringExtra("gameId"));
    }
}
