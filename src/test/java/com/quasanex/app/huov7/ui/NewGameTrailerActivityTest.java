/*
 * Books an upcoming game from the first row of NewGameTrailerActivity while logged in as user
 * 1001. The expected count is read from game 3's prebookCount in Store, and the row has to show it
 * before and after booking. The request must be the last one the server received, and a second
 * screen built afterwards must show the booking and the higher count, both loaded from the server.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The trailers opened from the home header: the upcoming games, booked from their row. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTrailerActivityTest {

    @Test
    public void bookingAnUpcomingGame() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        View row = firstRow();
        // The row's count text is built from this stored number.
        int count = Store.find(Store.list("areaA", "details"), "gameid", "3").get("prebookCount").getAsInt();
        assertEquals(count + "人已预约", ((TextView) row.findViewById(R.id.tv_reservation_count)).getText().toString());
        // Booking shows 预约成功, turns the button into 已预约 and adds one to the displayed count.
        row.findViewById(R.id.tv_reservation).performClick();
        Await.until(() -> "预约成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已预约", ((TextView) row.findViewById(R.id.tv_reservation)).getText().toString());
        assertEquals((count + 1) + "人已预约", ((TextView) row.findViewById(R.id.tv_reservation_count)).getText().toString());
        // The last path in received() is the booking request.
        assertEquals("game/gamePrebook", StandInServer.received().get(StandInServer.received().size() - 1));
        // opened again, the list shows the user's booking and the count with it
        View again = firstRow();
        assertEquals("已预约", ((TextView) again.findViewById(R.id.tv_reservation)).getText().toString());
        assertEquals((count + 1) + "人已预约", ((TextView) again.findViewById(R.id.tv_reservation_count)).getText().toString());
    }

    /**
     * Builds a new activity on each call. It waits for exactly one row, then measures the list at
     * exactly 1080 by 1920 and lays it out so holder 0 exists.
     */
    private static View firstRow() {
        NewGameTrailerActivity activity = Robolectric.buildActivity(NewGameTrailerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_game_trailer);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
