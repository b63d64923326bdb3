/*
 * Robolectric tests for the small-account recycle hub and the game picker behind it. Each test
 * starts StandInServer and saves a login for user 1001, and tearDown clears the AppModuleConfig
 * entry a test may set. hub() builds the hub with a page index. The first test taps through a
 * chain: the records link, then the choose-game button, then the picker built from that started
 * intent, then a game row that opens the gift exchange with the game's point value and bean. The
 * other tests check that hiding recycle leaves one untabbed transfer page and that an empty game
 * list shows a placeholder row.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGameListBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallAccountRecycleActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    @After
    public void tearDown() {
        // Resetting config 1 to null after each test keeps the hidden-recycle setting of one test
        // from reaching the next.
        AppModuleConfig.instance().setConfig(1, null);
    }

    private static SmallAccountRecycleActivity hub(int position) {
        // The page index goes under the extra key "postion", as written here, and setup() takes
        // the activity through create, start and resume.
        Intent intent = new Intent().putExtra("postion", position);
        intent.setClassName("com.quasanex.app.huov7", SmallAccountRecycleActivity.class.getName());
        return Robolectric.buildActivity(SmallAccountRecycleActivity.class, intent).setup().get();
    }

    @Test
    public void transferPageChoosesAGameWhoseRowOpensItsGiftExchange() {
        SmallAccountRecycleActivity activity = hub(0);
        // With no module hidden, the title is 转游回收, the tab bar shows and the pager holds two
        // pages.
        assertEquals("转游回收", ((TextView) activity.findViewById(R.id.tv_titleName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tab_container).getVisibility());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
        TextView choose = ((ViewPager) activity.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.tv_primary);
        assertEquals("选择游戏", choose.getText().toString());
        ((ViewPager) activity.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.tv_records).performClick();
        // Taking the records intent here leaves only the choose tap's intent for the next
        // getNextStartedActivity call.
        assertEquals(RecycleSwitchRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Select_switch_game_list_Activity.class.getName(), next.getComponent().getClassName());

        // The picker is built from the exact intent the hub started, so any extras it carries
        // reach the picker.
        Select_switch_game_list_Activity games = Robolectric.buildActivity(Select_switch_game_list_Activity.class, next).setup().get();
        RecyclerView list = games.findViewById(R.id.rl_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows binds the view holder
        // for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星海征途", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("300转游点", ((TextView) row.findViewById(R.id.tv_point)).getText().toString());
        row.performClick();
        Intent exchange = shadowOf(games).getNextStartedActivity();
        assertEquals(Exchange_Game_Activity.class.getName(), exchange.getComponent().getClassName());
        // The point goes on as the string "300", while the row shows it with the suffix 转游点.
        assertEquals("300", exchange.getStringExtra("point"));
        assertEquals(101, ((SwitchGameListBean) exchange.getSerializableExtra("bean")).getGame_id());
    }

    @Test
    public void withRecycleHiddenOnlyTheTransferPageShowsWithoutTabs() {
        // Listing ACCOUNT_RECYCLE under config 1 makes the hub show only the transfer page: title
        // 转游, tab bar GONE, one page.
        AppModuleConfig.instance().setConfig(1, Collections.singletonList(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE));
        SmallAccountRecycleActivity activity = hub(0);
        assertEquals("转游", ((TextView) activity.findViewById(R.id.tv_titleName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tab_container).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void noGamesShowsTheEmptyRow() {
        // Removing the first entry of Store's areaB list for TransferGame/myGameList empties it
        // before the picker asks. The one item the list then holds is a placeholder row.
        Store.list("areaB", "TransferGame/myGameList").remove(0);
        // The picker is built without an intent, unlike the one reached from the hub.
        Select_switch_game_list_Activity games = Robolectric.buildActivity(Select_switch_game_list_Activity.class).setup().get();
        RecyclerView list = games.findViewById(R.id.rl_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("暂无游戏", firstText(list.findViewHolderForAdapterPosition(0).itemView));
    }

    private static String firstText(View v) {
        // The view itself is checked before its children, so the first non-empty TextView text met
        // depth-first is returned, and null if there is none.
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
