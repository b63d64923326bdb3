/*
 * Seeds the welfare centre's daily section with one cell per entry of CELLS and taps each cell's
 * button in turn. The test checks the screen it starts, the honor-privilege tab and level it
 * passes, or the sign-in toast. cellButtons binds the nested section adapters by hand to get the
 * buttons in the same order as CELLS, which the click loop relies on. Afterwards it counts server
 * calls and waits for the sign-in's refresh to reload the centre and mark the sign-in cell done.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.game_activites.ui.Apply_list_Activity;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipPrivilegeDetailActivity;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.task.ui.DailyTaskNewActivity;
import com.quasanex.app.huov7.task.ui.NewTaskActivity;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
import com.quasanex.app.huov7.weekWelfare.ui.WeekWelfareActivity;
import com.quasanex.app.huov7.welfarecenter.ui.WelfareCenterActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyWelfareItemAdapterTest {
    /** Each daily cell type and what its button opens; the honor types open their privilege tab. */
    private static final Object[][] CELLS = {
            {21, TikTokFollowActivity.class}, {2, AllUserGiftActivity.class}, {3, NewTaskActivity.class},
            {4, DailyTaskNewActivity.class}, {5, MonthCardActivity.class}, {6, VipCenterNewActivity.class},
            {8, 0}, {9, 1}, {10, 5}, {11, 7}, {12, 9}, {15, 6}, {16, 8},
            {13, RebateActivity.class}, {14, Apply_list_Activity.class}, {17, WeekWelfareActivity.class},
            {18, WeekWelfareActivity.class}, {19, WeekWelfareActivity.class}, {20, WeekWelfareActivity.class}, {1, null}};

    @Test
    public void eachCellTypeStartsItsScreenOrCall() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        JsonArray today = new JsonArray();
        // One object per CELLS entry, in CELLS order, each with status 1 and title "t" plus its
        // type.
        for (Object[] cell : CELLS) {
            JsonObject o = new JsonObject();
            o.addProperty("type", (Integer) cell[0]);
            o.addProperty("title", "t" + cell[0]);
            o.addProperty("status", 1);
            today.add(o);
        }
        JsonObject area = Store.area("areaB");
        synchronized (area) {
            // Replaces the todayWelfare array in the stored "WelfareCenter/detail" reply so the
            // centre loads these cells.
            area.getAsJsonObject("WelfareCenter/detail").add("todayWelfare", today);
        }
        Intent intent = new Intent().putExtra("isLogin", true);
        intent.setClassName("com.quasanex.app.huov7", WelfareCenterActivity.class.getName());
        WelfareCenterActivity activity = Robolectric.buildActivity(WelfareCenterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_welfare_list);
        // Seven items when logged in: the daily section first plus the six sections a logged-out
        // user also sees.
        Await.until(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("DaliyWelfareBean", ((MultiTypeAdapter) list.getAdapter()).getItems().get(0).getClass().getSimpleName());
        list.measure(0, 0);
        // Measuring and laying the list out at 1080 by 6000 gives position 0 a view holder to read
        // the section from.
        list.layout(0, 0, 1080, 6000);
        List<View> buttons = cellButtons(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_section));
        // 20 buttons for 20 CELLS entries; a mismatch would shift every pairing below.
        assertEquals(CELLS.length, buttons.size());

        java.lang.reflect.Field guard = CommonUtil.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        for (int i = 0; i < CELLS.length; i++) {
            // Zeroed before every click so the fast-click guard never drops one of the consecutive
            // taps.
            guard.setLong(null, 0);
            buttons.get(i).performClick();
            if (CELLS[i][1] == null) {
                Await.until(() -> "签到成功，+5积分".equals(ShadowToast.getTextOfLatestToast()));
                continue;
            }
            Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (CELLS[i][1] instanceof Integer) {
                assertEquals(HonorVipPrivilegeDetailActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(CELLS[i][1], started.getIntExtra("tab", -1));
                // Every honor cell passes level 1 along with its tab.
                assertEquals(1, started.getIntExtra("level", -1));
            } else {
                // The message names the cell type so a failure shows which cell opened the wrong
                // screen.
                assertEquals("type " + CELLS[i][0], ((Class<?>) CELLS[i][1]).getName(), started.getComponent().getClassName());
            }
        }
        List<String> calls = new ArrayList<>(StandInServer.received());
        assertEquals(1, Collections.frequency(calls, "freshman/startTask"));
        // Seven "gloryVip/center" requests, matching the seven Integer entries in CELLS.
        assertEquals(7, Collections.frequency(calls, "gloryVip/center"));
        // the sign-in's refresh event reloads the centre
        Await.until(() -> Collections.frequency(StandInServer.received(), "WelfareCenter/detail") == 2);
        // and the sign-in's cell now tells it is done
        Await.until(() -> signCell(list) != null && "今日已签到".equals(signCell(list).getContent()));
        // The reloaded sign-in cell reports status 2.
        assertEquals(2, signCell(list).getStatus());
    }

    /**
     * Walks the daily bean's rows of cells and returns the first non-null cell of type 1, or null
     * if none is bound yet.
     */
    private static com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean signCell(RecyclerView list) {
        Object daily = ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        for (List<com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean> row : ((com.quasanex.app.huov7.welfarecenter.model.DaliyWelfareBean) daily).getList()) {
            for (com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean cell : row) if (cell != null && cell.getType() == 1) return cell;
        }
        return null;
    }

    /** The buttons of every daily cell, column by column, as the section's adapters bind them. */
    @SuppressWarnings("unchecked")
    private static List<View> cellButtons(RecyclerView section) {
        // For each column of the section, a holder of view type 0 is created and bound by hand.
        // The column's own adapter is then used the same way, and each cell's tv_check is
        // collected column by column in bind order.
        List<View> buttons = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> columns = (RecyclerView.Adapter<RecyclerView.ViewHolder>) section.getAdapter();
        for (int c = 0; c < columns.getItemCount(); c++) {
            RecyclerView.ViewHolder holder = columns.createViewHolder(section, 0);
            columns.bindViewHolder(holder, c);
            RecyclerView column = (RecyclerView) holder.itemView;
            RecyclerView.Adapter<RecyclerView.ViewHolder> cells = (RecyclerView.Adapter<RecyclerView.ViewHolder>) column.getAdapter();
            for (int i = 0; i < cells.getItemCount(); i++) {
                RecyclerView.ViewHolder cell = cells.createViewHolder(column, 0);
                cells.bindViewHolder(cell, i);
                buttons.add(cell.itemView.findViewById(R.id.tv_check));
            }
        }
        return buttons;
    }
}
