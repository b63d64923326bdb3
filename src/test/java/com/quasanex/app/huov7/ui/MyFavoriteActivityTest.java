/*
 * Checks 我的收藏 logged in as user 1001, with its data written into Store before the activity is
 * built. The activity puts one fragment in fl_container. That fragment keeps a child fragment for
 * each tab and hides the inactive one instead of removing it. The games tab lists the game ids
 * saved for the user. The goods tab binds each favourite's goods record from Store; tapping a row
 * opens the goods detail, and cancelling removes the favourite from Store and the row from the
 * list.
 */
package com.quasanex.app.huov7.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.ui.GoodsDetailNewActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏: the games tab lists the favourite games the server kept; the goods tab lists, opens and cancels the favourite goods. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Test
    public void gamesTabListsTheFavouritesAndTheGoodsTabSwitches() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // Replaces areaA's whole favourites map with one entry, user 1001's list holding game id
        // "2".
        JsonArray ids = new JsonArray();
        ids.add("2");
        JsonObject favourites = new JsonObject();
        favourites.add("1001", ids);
        Store.area("areaA").add("favourites", favourites);

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        Fragment likes = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The child tab fragments are added after the parent's view exists, so the wait needs
        // both.
        Await.until(() -> likes.getView() != null && likes.getView().findViewById(R.id.tv_like_game) != null
                && !likes.getChildFragmentManager().getFragments().isEmpty());
        Fragment games = likes.getChildFragmentManager().getFragments().get(0);
        // One saved id gives one row.
        Await.until(() -> games.getView() != null && ((RecyclerView) games.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The selected tab's button is disabled, so it cannot be tapped again.
        assertFalse(likes.getView().findViewById(R.id.tv_like_game).isEnabled());

        likes.getView().findViewById(R.id.tv_like_good).performClick();
        // Runs the looper so the child fragment transaction started by the tap commits.
        ShadowLooper.idleMainLooper();
        List<Fragment> tabs = likes.getChildFragmentManager().getFragments();
        // Switching keeps both tabs, hiding the games one rather than removing it.
        assertEquals(2, tabs.size());
        assertEquals(true, games.isHidden());
        // No favourite goods are set up in this test, so the goods tab shows its empty text.
        Await.until(() -> tabs.get(1).getView() != null && tabs.get(1).getView().findViewById(R.id.tv_empty) != null
                && tabs.get(1).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无收藏", ((TextView) tabs.get(1).getView().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void goodsTabListsTheFavouriteGoodsOpensOneAndCancelsIt() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        File shot = File.createTempFile("goods", ".png");
        // A 30-wide by 40-tall PNG, taller than wide; tapping the row is later expected to send
        // verticalImage as true.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", shot);
        JsonArray images = new JsonArray();
        images.add(Uri.fromFile(shot).toString());
        // Goods 9001's image list now points at the temporary file, so loading the image stays
        // local.
        Store.find(Store.list("areaB", "myGoods"), "id", "9001").add("image", images);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("userId", 1001);
        favourite.addProperty("account_deal_id", "9001");
        // Links user 1001 to deal 9001, which makes that goods record a favourite.
        Store.list("areaB", "favoriteGoods").add(favourite);

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        Fragment likes = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Await.until(() -> likes.getView() != null && likes.getView().findViewById(R.id.tv_like_good) != null);
        likes.getView().findViewById(R.id.tv_like_good).performClick();
        Await.until(() -> likes.getChildFragmentManager().getFragments().size() == 2);
        Fragment goods = likes.getChildFragmentManager().getFragments().get(1);
        // The row's holder exists only once data has arrived and the list has laid out its
        // children.
        Await.until(() -> goods.getView() != null && ((RecyclerView) goods.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = goods.getView().findViewById(R.id.recyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满级剑圣", ((TextView) row.findViewById(R.id.tv_sell_title)).getText().toString());
        // Title and price come from goods record 9001 in Store.
        assertEquals("200", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        row.performClick();
        Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the first started intent, whatever it is, and
        // the next lines check that it is the detail page.
        Await.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(GoodsDetailNewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("9001", opened[0].getStringExtra("id"));
        assertTrue(opened[0].getBooleanExtra("verticalImage", false));

        row.findViewById(R.id.tv_cancle_favorite).performClick();
        // The row goes once the cancel succeeds, leaving the list empty.
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The server removed the only favourite record from Store.
        assertEquals(0, Store.list("areaB", "favoriteGoods").size());
        assertEquals(View.VISIBLE, goods.getView().findViewById(R.id.tv_empty).getVisibility());
    }
}
