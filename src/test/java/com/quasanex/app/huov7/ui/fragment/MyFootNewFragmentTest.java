/*
 * Hosts MyFootNewFragment alone in a plain AppCompatActivity under a bare Application. It answers
 * user/footprint with the store's first two games and waits until the fragment's list has exactly
 * those two rows.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The footprints page lists the games user/footprint answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFootNewFragmentTest {

    @Test
    public void listsTheVisitedGames() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        JsonArray visited = new JsonArray();
        visited.add(Store.area("areaA").getAsJsonArray("games").get(0));
        visited.add(Store.area("areaA").getAsJsonArray("games").get(1));
        Store.area("areaA").getAsJsonObject("static").add("user/footprint", visited);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // activity is created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        MyFootNewFragment fragment = MyFootNewFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and load start before the
        // wait.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Await.until(() -> fragment.recyclerView != null && fragment.recyclerView.getAdapter().getItemCount() == 2);
    }
}
