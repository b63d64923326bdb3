package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的收藏: the games tab lists the favourite games the server kept; the goods tab takes its place. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Test
    public void gamesTabListsTheFavouritesAndTheGoodsTabSwitches() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        JsonArray ids = new JsonArray();
        ids.add("2");
        JsonObject favourites = new JsonObject();
        favourites.add("1001", ids);
        Store.area("areaA").add("favourites", favourites);

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        Fragment likes = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Await.until(() -> likes.getView() != null && likes.getView().findViewById(R.id.tv_like_game) != null
                && !likes.getChildFragmentManager().getFragments().isEmpty());
        Fragment games = likes.getChildFragmentManager().getFragments().get(0);
        Await.until(() -> games.getView() != null && ((RecyclerView) games.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertFalse(likes.getView().findViewById(R.id.tv_like_game).isEnabled());

        likes.getView().findViewById(R.id.tv_like_good).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> tabs = likes.getChildFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertEquals(true, games.isHidden());
        Await.until(() -> tabs.get(1).getView() != null && tabs.get(1).getView().findViewById(R.id.tv_empty) != null);
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.tv_empty).getVisibility());
        assertEquals("暂无收藏", ((TextView) tabs.get(1).getView().findViewById(R.id.tv_empty)).getText().toString());
    }
}
