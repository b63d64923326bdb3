/*
 * Drives GameGiftActivity under Robolectric as user 1001, opened for game "1", and checks its
 * three pager tabs. setUp starts StandInServer and saves the login before open(), because the
 * activity sends its first requests during setup and needs the session for them. Every test
 * reaches a list through tab(). It selects the pager page, runs the main looper so the lazy
 * fragment builds, waits for the row count and lays the list out. A claim is checked three ways:
 * the toast, the clipboard, and the gift record in Store, where the user's code and the remaining
 * count change.
 */
package com.quasanex.app.huov7.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A game's gifts from its detail page: the common, recharge and honor tabs, a claim, my gifts. */
@RunWith(RobolectricTestRunner.class)
public class GameGiftActivityTest {
    /**
     * Reassigned by the tests that reopen the screen; tab() and firstGet() always read from
     * whichever instance is current.
     */
    private GameGiftActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // Saved before open() so the first gift request already carries user 1001's session; the
        // claimed code is later keyed by "1001" in Store.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        activity = open();
    }

    private static GameGiftActivity open() {
        // setup() runs create, start and resume, so the gift requests are already on their way
        // when this returns.
        return Robolectric.buildActivity(GameGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameGiftActivity.class)
                .putExtra("gameId", "1").putExtra("gameName", "星际远征").putExtra("gameNameSuffix", "0.1折")).setup().get();
    }

    private TextView firstGet() {
        // Expects the common tab to hold exactly one row and returns that row's claim button; the
        // other tabs are not touched.
        return tab(0, R.id.rcv_common_gift, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get);
    }

    /** Shows a tab and waits until its list has the rows. */
    private RecyclerView tab(int index, int listId, int rows) {
        ((ViewPager) activity.findViewById(R.id.vp_gift)).setCurrentItem(index, false);
        // Running the looper lets the page change commit and the lazy fragment create its content
        // view; without it getContentView() can still be empty.
        ShadowLooper.idleMainLooper();
        // Assumes the fragment manager lists the page fragments in pager order, so index picks the
        // same page as setCurrentItem.
        View page = ((AutoLazyFragment) activity.getSupportFragmentManager().getFragments().get(index)).getContentView();
        RecyclerView list = page.findViewById(listId);
        // The count must equal rows exactly, so an extra row keeps this waiting just as a missing
        // one does.
        Await.until(() -> list.getAdapter().getItemCount() == rows);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void commonGiftClaimGivesAndCopiesTheCode() {
        RecyclerView list = tab(0, R.id.rcv_common_gift, 1);
        TextView get = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get);
        // An unclaimed gift shows 领取 on its button.
        assertEquals("领取", get.getText().toString());
        get.performClick();
        // XS0001 is the first code handed out for this gift, so the toast names it.
        Await.until(() -> "礼包码 XS0001 已复制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XS0001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The server records the claim in Store under the gift's "codes" map, keyed by the user id
        // as a string.
        assertEquals("XS0001", Store.find(Store.list("areaA", "gifts"), "id", "1").getAsJsonObject("codes").get("1001").getAsString());
        // The remaining count reads 9 after this single claim.
        assertEquals(9, Store.find(Store.list("areaA", "gifts"), "id", "1").get("remain").getAsInt());
        // Lays the list out again so the rebound row shows the label that follows the claim.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Once claimed, the same button reads 复制 and copies the code instead of claiming it again.
        assertEquals("复制", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get)).getText().toString());
    }

    @Test
    public void aClaimedGiftShowsClaimedAgainWithItsCodeAndAnotherUserGetsTheNextCode() {
        firstGet().performClick();
        Await.until(() -> "礼包码 XS0001 已复制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A fresh activity reloads from the server, so the 复制 label below comes from the stored
        // claim, not from the earlier screen's memory.
        activity = open();
        TextView again = firstGet();
        assertEquals("复制", again.getText().toString());
        // Clears the recorded toasts; otherwise the earlier XS0001 toast would satisfy the next
        // wait without any click.
        ShadowToast.reset();
        again.performClick();
        Await.until(() -> "礼包码 XS0001 已复制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A second user has no entry in the gift's codes map, so the row shows 领取 again and the
        // claim hands out the next code, XS0002.
        LoginControl.saveLogin(1002, "guest2", Store.newSession(1002));
        activity = open();
        TextView other = firstGet();
        assertEquals("领取", other.getText().toString());
        other.performClick();
        Await.until(() -> "礼包码 XS0002 已复制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rechargeAndHonorTabsWithoutGiftsSayNoneAndMyGiftsOpens() {
        // Waiting for zero rows can pass before the answer arrives, so the empty view's visibility
        // is awaited separately below.
        tab(1, R.id.recyclerView, 0);
        View empty = ((AutoLazyFragment) activity.getSupportFragmentManager().getFragments().get(1)).getContentView().findViewById(R.id.tv_empty);
        Await.until(() -> empty.getVisibility() == View.VISIBLE);
        // The honor tab shows one placeholder row, whose first text is the "no gifts yet" message.
        RecyclerView honor = tab(2, R.id.rcv_common_gift, 1);
        assertEquals("暂无最新礼包，晚点再来哟！", firstText(honor.findViewHolderForAdapterPosition(0).itemView));

        activity.findViewById(R.id.tv_my_gifts).performClick();
        // Peeking leaves the intent in the queue, so getNextStartedActivity can take it on the
        // next line.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineGiftCouponListActivityNew.class.getName(), mine.getComponent().getClassName());
    }

    /**
     * Walks the view tree depth-first and returns the text of the first TextView that is not
     * empty, or null when there is none.
     */
    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
