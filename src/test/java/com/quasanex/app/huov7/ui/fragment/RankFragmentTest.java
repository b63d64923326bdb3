/*
 * Robolectric tests of the home rank page (pager item 2), the new-game page (item 0) and the two
 * lists that CommentFragmentActivity opens: the game hall for type 0 and the rankings for type 1.
 * The rank page creates each ranking fragment only when its tab is first picked, then hides and
 * shows the existing ones. The new-game page reloads when its selected tab is tapped again. The
 * hall list pages until an end marker. A recreated rankings screen ends up with one page attached.
 * scrollToEnd is package-visible and lays a list out at screen size before scrolling it.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.ui.CommentFragmentActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 排行榜 and 新游 sub-tabs of home, and the game hall list a category opens. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    @After
    public void tearDown() {
        // Runs posted work the test left behind before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out in a screen-sized box and scrolls it to its end (which asks for the next page). */
    static void scrollToEnd(RecyclerView list) {
        // The list needs a real size before it can scroll. Without a layout, scrollBy has no rows
        // to move past.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The offset is far beyond any content, so the list lands at its last row and asks for the
        // next page.
        list.scrollBy(0, 1_000_000);
    }

    /** The name in the first row of a ranking, once its list is in. */
    private static String firstName(Fragment ranking) {
        // The ranking's list loads asynchronously, so the name is read only after its first row is
        // in.
        RecyclerView list = ranking.getView().findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name)).getText().toString();
    }

    @Test
    public void rankTabsSwitchBetweenLazilyCreatedRankings() {
        MainActivity activity = HomeFragmentTest.openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(2);
        Await.until(() -> activity.findViewById(R.id.tv_new_rank) != null);
        RankFragment rank = (RankFragment) ((SViewPager) activity.findViewById(R.id.vp_home)).getAdapter()
                .instantiateItem((SViewPager) activity.findViewById(R.id.vp_home), 2);
        // Until a tab is picked only the hot ranking exists, so exactly one child fragment is
        // expected, with its list loaded.
        Await.until(() -> rank.getChildFragmentManager().getFragments().size() == 1
                && rank.getChildFragmentManager().getFragments().get(0).getView() != null
                && ((RecyclerView) rank.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView))
                .getAdapter().getItemCount() > 0);
        // Picking the new-game ranking adds a second child fragment of type 2 and hides the first
        // instead of replacing it. The picked tab is disabled while it is selected.
        activity.findViewById(R.id.tv_new_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> ranks = rank.getChildFragmentManager().getFragments();
        assertEquals(2, ranks.size());
        assertTrue(ranks.get(0).isHidden());
        assertEquals(2, ranks.get(1).getArguments().getInt("type"));
        assertTrue(!activity.findViewById(R.id.tv_new_rank).isEnabled());
        // each ranking is of its type: the most played first under 热门, the newest under 新游
        assertEquals("极速赛车", firstName(ranks.get(0)));
        assertEquals("海岛纪元", firstName(ranks.get(1)));
        // Switching back creates no third fragment. It swaps which of the two is hidden.
        activity.findViewById(R.id.tv_hot_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rank.getChildFragmentManager().getFragments().size());
        assertTrue(ranks.get(1).isHidden() && !ranks.get(0).isHidden());
    }

    @Test
    public void newGameTabListsTheFirstReleasesAndReloadsOnReTap() {
        MainActivity activity = HomeFragmentTest.openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(0);
        NewGameFragment page = (NewGameFragment) ((SViewPager) activity.findViewById(R.id.vp_home)).getAdapter()
                .instantiateItem((SViewPager) activity.findViewById(R.id.vp_home), 0);
        Await.until(() -> page.getView() != null && page.getView().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The layout gives row 1 a holder to tap.
        scrollToEnd(list);
        // The row's game id is passed to the detail screen as the string "2".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("gameId"));
        // Tapping the selected 新游 tab again reloads it.
        StandInServer.received().clear();
        ((View) ((com.flyco.tablayout.SlidingTabLayout) activity.findViewById(R.id.tablayout)).getTitleView(0).getParent()).performClick();
        // Tapping the already selected title requests the new-game list again.
        Await.until(() -> StandInServer.received().contains("game/newGameFirstRelease"));
    }

    @Test
    public void gameHallListEndsWithTheEndMarker() {
        // Type 0 with index 1 opens the game hall list.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentFragmentActivity.class)
                .putExtra("type", 0).putExtra("index", 1);
        CommentFragmentActivity activity = Robolectric.buildActivity(CommentFragmentActivity.class, intent).setup().get();
        // The first page has four items.
        Await.until(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        scrollToEnd(list);
        // The scroll asks for exactly one more page, so game/hall is requested twice in total.
        Await.until(() -> StandInServer.received().stream().filter("game/hall"::equals).count() == 2);
        // The second page adds no games, only the end marker, so there are five items and the
        // marker is at index 4.
        Await.until(() -> {
            List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
            return items.size() == 5 && items.get(4) instanceof NoMoreDataBean;
        });
    }

    /** Recreated (a rotation), the rankings screen keeps one rankings page, and it is on screen. */
    @Test
    public void recreatedRankingsScreenHasOnePageOnScreen() {
        // Type 1 opens the rankings screen.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentFragmentActivity.class).putExtra("type", 1);
        org.robolectric.android.controller.ActivityController<CommentFragmentActivity> controller =
                Robolectric.buildActivity(CommentFragmentActivity.class, intent).setup();
        Await.until(() -> controller.get().findViewById(R.id.tv_tab_rank) != null);
        // Recreating works like a rotation. The fragment manager restores the fragments that
        // existed before.
        controller.recreate();
        Await.until(() -> controller.get().findViewById(R.id.tv_tab_rank) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment main = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        List<Fragment> pages = main.getChildFragmentManager().getFragments();
        // A single child page means the restored page is reused and no second one is added next to
        // it.
        assertEquals(1, pages.size());
        // A parent view means the page's view is attached to the screen, not only kept in the
        // fragment manager.
        assertTrue(pages.get(0).getView().getParent() != null);
    }
}
