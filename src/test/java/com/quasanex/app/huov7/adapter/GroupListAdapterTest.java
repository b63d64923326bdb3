/*
 * Drives StartServerNewActivity against StandInServer, with one group of openings put into the
 * server's store. It then checks the rows the adapter built and what taps on them do.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.StartServerNewActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Today's server openings in 精彩开服: a header per time, a row per game; 添加提醒 reaches the screen's reminder, a row opens the game. */
@RunWith(RobolectricTestRunner.class)
public class GroupListAdapterTest {

    /**
     * Measuring and laying out the list at 480 by 3000 pixels makes the RecyclerView create
     * holders for its first rows, since findViewHolderForAdapterPosition only finds laid-out ones.
     * An id of 0 asks for the row itself.
     */
    private static View at(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void groupsShowTheirGamesAndARemindTapReachesTheReminder() throws Exception {
        StandInServer.start(0);
        // The stand-in answers today's openings from this entry (empty as shipped): one group of two games.
        com.google.gson.JsonArray groups = com.quasanex.standin.Store.area("areaA").getAsJsonObject("static").getAsJsonArray("game/todayServerList");
        groups.add(com.google.gson.JsonParser.parseString("{\"header\": \"10:00\", \"childGames\": ["
                + "{\"gameId\": 1, \"gameName\": \"星际远征\", \"chargeDiscount\": 1, \"gameClassifyList\": [\"角色\"], \"serName\": \"S1区\", \"startTime\": 4102444800, \"isOpen\": false},"
                + "{\"gameId\": 2, \"gameName\": \"仙侠奇缘\", \"gameClassifyList\": [], \"serName\": \"S2区\", \"startTime\": 1765800000, \"isOpen\": true}]}"));
        StartServerNewActivity activity = Robolectric.buildActivity(StartServerNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One header and two games give three items: position 0 is the header, and positions 1 and
        // 2 are the games.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("10:00", ((TextView) at(list, 0, R.id.tv_time_category)).getText().toString());
        assertEquals("星际远征", ((TextView) at(list, 1, com.adxyz11.xyzapp.R.id.tv_game_name)).getText().toString());
        // The game whose isOpen is false offers a reminder, and the game marked open shows 已开服
        // instead.
        TextView remind = (TextView) at(list, 1, R.id.tv_remind);
        assertEquals("添加提醒", remind.getText().toString());
        assertEquals("已开服", ((TextView) at(list, 2, R.id.tv_remind)).getText().toString());

        remind.performClick();
        // The test never grants calendar permission, so the reminder tap ends at this toast.
        assertEquals("请开启日历权限后再设置提醒", ShadowToast.getTextOfLatestToast());
        at(list, 1, 0).performClick();
        // The row tap is only recorded: the shadow reports the started activity without running
        // the detail screen.
        assertEquals(GameDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
