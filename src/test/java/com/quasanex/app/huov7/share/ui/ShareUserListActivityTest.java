/*
 * Checks paging of the invited-user list. The first load fills 20 rows, and the test reads the
 * first row's name and value. Scrolling to the end loads the remaining 3, and a second scroll to
 * the new end must not ask for more; the number of share/list requests StandInServer recorded is
 * the proof.
 */
package com.quasanex.app.huov7.share.ui;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUserListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    @Test
    public void invitedUsersLoadTwentyAPageUpToThePageCount() throws Exception {
        ShareUserListActivity activity = Robolectric.buildActivity(ShareUserListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.wu.media.R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 20);
        // The 1920-pixel height lays out the first rows so row 0 can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("玩家2001", ((TextView) first.findViewById(com.quasanex.app.huov7.R.id.tv_title)).getText().toString());
        assertEquals("+10", ((TextView) first.findViewById(com.quasanex.app.huov7.R.id.tv_value)).getText().toString());

        // 23 invited users make ceil(23 / 20) = 2 pages: the end of page 1 loads page 2, the end of page 2 nothing more
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Shrinking the list to 300 pixels makes it scroll, so a 100000-pixel scrollBy reaches its
        // last row.
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        Await.until(() -> list.getAdapter().getItemCount() == 23);
        // Lays out again so the 3 rows from page 2 are in place before scrolling to the new end.
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        // The sleep and the looper idle give any load this scroll might start time to be sent
        // before requests are counted; a count of 2 means no third page was requested.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2, StandInServer.received().stream().filter("share/list"::equals).count());
    }
}
