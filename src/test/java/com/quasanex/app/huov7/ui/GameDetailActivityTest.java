package com.quasanex.app.huov7.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A game's detail from a game row: loads, then the favourite toggle keeps its state on the server. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    private GameDetailActivity open(String gameId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameId", gameId);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        LoadStatusView loadview = activity.findViewById(R.id.loadview);
        Await.until(() -> loadview.getVisibility() == View.GONE);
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
    public void favouriteToggleAddsThenRemoves() {
        GameDetailActivity activity = open("2");
        activity.findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonArray fav = Store.area("areaA").getAsJsonObject("favourites").getAsJsonArray("1001");
        assertTrue(fav.contains(new JsonPrimitive("2")));

        activity.findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> "取消收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, fav.size());
    }
}
