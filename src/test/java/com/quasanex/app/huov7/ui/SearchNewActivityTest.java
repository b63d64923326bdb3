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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home search box: history saved without spaces, newest first, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    private SearchNewActivity open(String hint) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchNewActivity.class);
        SearchNewActivity activity = Robolectric.buildActivity(SearchNewActivity.class, intent).setup().get();
        return activity;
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
        activity.saveSearchKeyword("星际 远征");
        activity.saveSearchKeyword("仙侠");
        TagFlowLayout tags = activity.findViewById(R.id.tfl_history);
        assertEquals(2, tags.getChildCount());
        assertEquals("仙侠", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("星际远征", ((TextView) tags.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.tv_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void aHistoryTagRunsTheSearch() {
        SearchNewActivity activity = open("");
        activity.saveSearchKeyword("星际");
        TagFlowLayout tags = activity.findViewById(R.id.tfl_history);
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
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.tv_exchange).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(4, games.getAdapter().getItemCount());
        TextView first = games.findViewHolderForAdapterPosition(0) == null ? null
                : games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_game_name);
        assertEquals("星际远征", first == null ? null : first.getText().toString());
    }
}
