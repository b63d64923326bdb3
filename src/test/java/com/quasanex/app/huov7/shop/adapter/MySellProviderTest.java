/*
 * Tests the seller's listing rows in MyTransactionFragment, hosted in a plain FragmentActivity:
 * which action buttons each status shows, and what going offline, deleting, editing, changing
 * price and tapping a row do. listings saves user 1001, adds the fragment, waits for 3 adapter
 * items and lays the list out 4000 pixels tall. Tests that change Store data call start
 * themselves, make the change, then call listings. The two listings sit at adapter positions 1 and
 * 2.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.ui.fragment.MyTransactionFragment;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySellProviderTest {

    /**
     * Starts StandInServer and builds the list; used by tests that need no Store changes before
     * loading.
     */
    private static RecyclerView myListings() throws Exception {
        StandInServer.start(0);
        return listings();
    }

    private static RecyclerView listings() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyTransactionFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes UNSPECIFIED specs, MeasureSpec value 0; layout then gives 4000
        // pixels of height so all three rows get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void anotherUserSeesNoneOfTheseListings() throws Exception {
        StandInServer.start(0);
        // Logs in as user 1002 instead of 1001; the adapter is expected to hold a single item
        // showing the empty-list text.
        LoginControl.saveLogin(1002, "guest2", Store.newSession(1002));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyTransactionFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Layout runs inside the poll because the holder at position 0 only exists after a layout
        // pass that follows the data load.
        Await.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder title = list.findViewHolderForAdapterPosition(0);
            TextView desc = title == null ? null : title.itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_desc);
            // contentEquals compares against the CharSequence from getText directly, so null is
            // checked first and no String conversion is needed.
            return desc != null && "暂无出售中的商品".contentEquals(desc.getText());
        });
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aListingOnSaleOffersOfflineOnlyAndGoesOffline() throws Exception {
        RecyclerView list = myListings();
        View onSale = list.findViewHolderForAdapterPosition(1).itemView; // 9001, status "2"
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.tv_sold_out).getVisibility());
        assertEquals(View.GONE, onSale.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, onSale.findViewById(R.id.tv_edit).getVisibility());

        onSale.findViewById(R.id.tv_sold_out).performClick();
        // The confirm button belongs to the latest dialog shown; the request is asynchronous, so
        // 9001's stored status is polled until it reads 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> "3".equals(Store.find(Store.list("areaB", "myGoods"), "id", "9001").get("status").getAsString()));
    }

    @Test
    public void aListingAwaitingReviewOffersDeleteAndEditAndTheEditCheckEnablesThePriceSuggestion() throws Exception {
        RecyclerView list = myListings();
        View toAudit = list.findViewHolderForAdapterPosition(2).itemView; // 9002, status "1"
        assertEquals("待审核", ((TextView) toAudit.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, toAudit.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, toAudit.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, toAudit.findViewById(R.id.tv_sold_out).getVisibility());
        assertEquals(View.GONE, toAudit.findViewById(R.id.tv_change_price).getVisibility());

        toAudit.findViewById(R.id.tv_edit).performClick();
        View onSale = list.findViewHolderForAdapterPosition(1).itemView;
        // charged 500 at a recycle percent of 60: 300, above the least sell amount of 10
        // (change price does nothing until a sell config is in: the page's or the edit check's)
        Await.until(() -> {
            // Change price is clicked on each poll only while game/accountCharge has not been
            // requested; after that the loop stops clicking and waits for an alert dialog.
            if (!StandInServer.received().contains("game/accountCharge")) onSale.findViewById(R.id.tv_change_price).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        assertTrue(suggestion().endsWith("建议售价：¥300"));

        // at 1 percent the 5 it gives is below the least sell amount, which is suggested instead
        Store.area("areaB").getAsJsonObject("gameAccount/recycle/percent").addProperty("currentRecyclePercent", 1);
        // Clearing the recorded alert dialogs makes the next wait end only on the dialog opened by
        // this second click.
        ShadowAlertDialog.reset();
        onSale.findViewById(R.id.tv_change_price).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(suggestion().endsWith("建议售价：¥10"));
    }

    @Test
    public void aSoldListingOffersNothingARejectedOneShowsTheReasonAndIsDeleted() throws Exception {
        StandInServer.start(0);
        JsonArray goods = Store.list("areaB", "myGoods");
        // goods index 0 is shown at adapter position 1 and index 1 at position 2, as the status
        // and reason checks below bear out.
        goods.get(0).getAsJsonObject().addProperty("status", "4");
        goods.get(1).getAsJsonObject().addProperty("status", "5");
        goods.get(1).getAsJsonObject().addProperty("reason", "截图不清晰");
        RecyclerView list = listings();
        View sold = list.findViewHolderForAdapterPosition(1).itemView; // 9001 made "4"
        assertEquals("已出售", ((TextView) sold.findViewById(R.id.tv_status)).getText().toString());
        // Status 4 must hide all four action buttons.
        for (int id : new int[]{R.id.tv_delete, R.id.tv_sold_out, R.id.tv_edit, R.id.tv_change_price}) {
            assertEquals(View.GONE, sold.findViewById(id).getVisibility());
        }
        View rejected = list.findViewHolderForAdapterPosition(2).itemView; // 9002 made "5"
        assertEquals("审核失败", ((TextView) rejected.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_edit).getVisibility());
        assertEquals("驳回原因：截图不清晰", ((TextView) rejected.findViewById(R.id.tv_fail_msg)).getText().toString());

        rejected.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Store.find returns null once 9002 has been removed from goods, which ends the wait.
        Await.until(() -> Store.find(goods, "id", "9002") == null);
    }

    private static String suggestion() {
        // The suggestion is found by walking the dialog's views from its decor view rather than by
        // id.
        return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the text of the first TextView containing 建议售价, or null when no
     * view under v has it.
     */
    private static String find(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains("建议售价")) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = find(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void aListingWithoutImagesOpensItsDetailOnTap() throws Exception {
        StandInServer.start(0);
        // An empty image array is set on 9002 after start and before listings, so the row is bound
        // without images.
        Store.find(Store.list("areaB", "myGoods"), "id", "9002").add("image", new JsonArray());
        RecyclerView list = listings();
        // lastClickTime is zeroed right before the tap so a time left by an earlier test has no
        // effect on this click.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // 9002, now without images
        // The host activity stays local to listings, so the started Intent is read from the
        // application's shadow.
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.quasanex.app.huov7.shop.ui.GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9002", detail.getStringExtra("id"));
    }
}
