/*
 * Exercises SearchNewActivity against the store the server reads, by typing into et_search or
 * clicking its views and then waiting with Await for the asynchronous results. Some tests add
 * games to the store before opening the screen, so that the search returns more rows than are
 * shown. Shared helpers open the screen with a hint, add the extra games, run short delays and lay
 * out a RecyclerView so that its rows can be read. The click guard is reset after each test,
 * because several tests click more than once.
 */
package com.quasanex.app.huov7.ui;

import android.app.Dialog;
import android.widget.EditText;

import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.TextView;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasanex.standin.Store;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home search box (suggestions, full search, no result, hot tags, close and clear), the goods search, and the history: saved without spaces, newest first, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    /**
     * Any hint is passed as the "gameName" extra. An empty hint means a blank search field has
     * nothing to fall back on.
     */
    private SearchNewActivity open(String hint) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchNewActivity.class);
        intent.putExtra("gameName", hint);
        SearchNewActivity activity = Robolectric.buildActivity(SearchNewActivity.class, intent).setup().get();
        return activity;
    }

    /** Five more games whose names hold 星, six in all. */
    private static void moreStarGames() {
        // The list is changed in place, so the server answers later searches with the added games.
        // Each copy is deep-copied from the first game, so the original stays unchanged; for
        // example, i=2 gives id "12" and name "星际远征2".
        JsonArray games = Store.list("areaA", "games");
        for (int i = 2; i <= 6; i++) {
            JsonObject g = games.get(0).getAsJsonObject().deepCopy();
            g.addProperty("id", String.valueOf(10 + i));
            g.addProperty("name", "星际远征" + i);
            games.add(g);
        }
    }

    private static void settle() {
        // Moves the main-looper clock 200 ms forward, which runs any work posted with a delay that
        // short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static View row(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition returns null. A 3000-pixel height leaves room to bind
        // the rows being read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void typingSuggestsTheTopFiveAndARowOpensTheGame() {
        moreStarGames();
        SearchNewActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.rcy_search_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("星");
        Await.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // Six games match "星", but the suggestion list stops at five.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0, R.id.full_container).getVisibility());
        // The first suggestion uses the full layout and the rows after it use the simple one.
        assertEquals(View.VISIBLE, row(list, 1, R.id.ll_simple_container).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GameDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The row click is also reported to the server as search/resultClick.
        Await.until(() -> StandInServer.received().contains("search/resultClick"));
    }

    @Test
    public void searchOnABlankFieldRunsTheHintInFull() {
        moreStarGames();
        SearchNewActivity activity = open("星");
        EditText field = activity.findViewById(R.id.et_search);
        // Focus, current focus and a shown soft input are set up first, so that the search button
        // can be seen to hide the keyboard.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        RecyclerView list = activity.findViewById(R.id.rcy_search_result);
        activity.findViewById(R.id.tv_search).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Unlike typed suggestions, the full search lists all six matches.
        Await.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 6);
        assertEquals("星", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        // The hint used for the search is also saved as the newest history tag.
        assertEquals("星", ((TextView) ((TagFlowLayout) activity.findViewById(R.id.tfl_history)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aSearchWithoutResultsShowsTheTextAndTheRecommendations() {
        SearchNewActivity activity = open("");
        TextView noResult = activity.findViewById(R.id.tv_search_no_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("无此 游戏");
        Await.until(() -> noResult.getText().length() > 0);
        assertEquals("“无此游戏”搜索无结果试玩下方推荐游戏", noResult.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_recommend_game).getVisibility());
        // With no results, the recommendations replace the swrefresh result area.
        assertEquals(View.GONE, activity.findViewById(R.id.swrefresh).getVisibility());
    }

    @Test
    public void aHotSearchTagOpensItsGame() {
        SearchNewActivity activity = open("");
        TagFlowLayout hot = activity.findViewById(R.id.tfl_hot_search);
        // The hot tags load asynchronously, so the test waits until all four are present before it
        // reads the second one.
        Await.until(() -> hot.getChildCount() == 4);
        assertEquals("仙侠奇缘", ((TextView) hot.getChildAt(1)).getText().toString());
        hot.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Back and × as a user meets them; the keyboard check on back measures the visible frame, which Robolectric never shrinks. */
    @Test
    public void theCrossClearsTheFieldAndBackCloses() {
        SearchNewActivity activity = open("");
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("星际");
        // Typing alone switches the screen to the swrefresh result area.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swrefresh).getVisibility());
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_container).getVisibility());
        // Clearing the field returns to sv_container and hides the results again.
        assertEquals(View.GONE, activity.findViewById(R.id.swrefresh).getVisibility());

        activity.findViewById(R.id.iv_titleLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsSearchPagesByLastIdInAGridWithItsOwnHistory() {
        SearchNewActivity games = open("");
        // The launcher only starts an intent, so the goods screen is built from the intent it
        // recorded.
        SearchNewActivity.launchGoodsSearch(games, true);
        SearchNewActivity activity = Robolectric.buildActivity(SearchNewActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_search_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("星海");
        // The first goods page fills 20 grid cells.
        Await.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 20);
        assertTrue(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        settle();
        // The large scroll reaches the end of the grid, which loads a second page of two more
        // items (22 in all).
        list.scrollBy(0, 100000);
        Await.until(() -> list.getAdapter().getItemCount() == 22);

        // Lets delayed main-thread work run for three seconds before the history tags are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TagFlowLayout history = activity.findViewById(R.id.tfl_history);
        assertEquals("星海", ((TextView) history.getChildAt(0)).getText().toString());
        games.refreshHistoryTags();
        // The game screen reloads its own history and finds it empty: goods keywords are kept
        // apart from game keywords.
        assertEquals(0, ((TagFlowLayout) games.findViewById(R.id.tfl_history)).getChildCount());

        ((EditText) activity.findViewById(R.id.et_search)).setText("无此商品");
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // A goods search with no match shows a single row that carries the empty text.
        assertEquals("没有发现相关商品", ((TextView) row(list, 0, R.id.tv_empty)).getText().toString());
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void keywordsAreSavedNewestFirstAndCleared() {
        SearchNewActivity activity = open("");
        // The space is removed on save, so the tag reads "星际远征".
        activity.saveSearchKeyword("星际 远征");
        activity.saveSearchKeyword("仙侠");
        TagFlowLayout tags = activity.findViewById(R.id.tfl_history);
        assertEquals(2, tags.getChildCount());
        // The later keyword comes first.
        assertEquals("仙侠", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("星际远征", ((TextView) tags.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.tv_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The clear only happens after tv_commit is pressed in the confirmation dialog.
        dialog.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void aHistoryTagRunsTheSearch() {
        SearchNewActivity activity = open("");
        activity.saveSearchKeyword("星际");
        TagFlowLayout tags = activity.findViewById(R.id.tfl_history);
        // A tag click puts its word into the field and searches for it.
        tags.getChildAt(0).performClick();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rcy_search_result);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("星际", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void switchingRecommendationsWrapsToTheFirstFour() {
        SearchNewActivity activity = open("");
        androidx.recyclerview.widget.RecyclerView games = activity.findViewById(R.id.recyclerView_recommend_game);
        Await.until(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        // Two switches with a second of idling after each bring the recommendations back round to
        // the first set of four.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.tv_exchange).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(4, games.getAdapter().getItemCount());
        // The null checks make a missing row show up as a failed equality rather than a
        // NullPointerException.
        TextView first = games.findViewHolderForAdapterPosition(0) == null ? null
                : games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_game_name);
        assertEquals("星际远征", first == null ? null : first.getText().toString());
    }
}
