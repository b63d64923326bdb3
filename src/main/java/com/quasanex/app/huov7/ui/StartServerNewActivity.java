/*
 * Lists today's server openings and lets the user set or clear a calendar reminder for each.
 * onCreate posts one request and fills the shared groups list. The adapter reports each toggle
 * with positions, and toggleRemind looks the game up by them, writes or deletes the calendar
 * event, and flips the game's flag only on success.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kyle.calendarprovider.calendar.CalendarEvent;
import com.kyle.calendarprovider.calendar.CalendarProviderManager;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.GroupListAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.StartServerGame;
import com.quasanex.app.huov7.model.TodayStartServerGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's server openings (game/todayServerList) grouped by time (GroupListAdapter); 添加提醒
 * puts a calendar reminder 5 minutes before the opening, 取消提醒 removes it.
 */
public class StartServerNewActivity extends ImmerseActivity {
    /**
     * Replaced in place on each reply. toggleRemind indexes into it, so adapter positions must
     * refer to this same list.
     */
    private final List<TodayStartServerGroup> groups = new ArrayList<>();
    private GroupListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StartServerNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_list);
        ((TextView) findViewById(R.id.tv_titleName)).setText("精彩开服");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdapter(this, groups);
        adapter.setOnRemindListener(this::toggleRemind);
        recyclerView.setAdapter(adapter);
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        RxVolley.post(AppApi.getUrl("game/todayServerList"), build.getHttpParams(), new HttpCallbackDecode<List<TodayStartServerGroup>>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(List<TodayStartServerGroup> data) {
                groups.clear();
                if (data != null) {
                    groups.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void toggleRemind(int gameId, long startTime, boolean isRemind, int groupPosition, int childPosition) {
        StartServerGame game = groups.get(groupPosition).getChildGames().get(childPosition);
        // This key is the event description written when adding and matched when deleting, so both
        // paths must build it the same way. For example, name "A", id 12 and server "S1" give
        // "A(12-S1)".
        String key = game.getGameName() + "(" + gameId + "-" + game.getSerName() + ")";
        int result;
        if (isRemind) {
            // Starts as failure. Only a successful delete of a matching event turns it to 0, and
            // each later match overwrites it, so the last matched event decides the result.
            result = -1;
            List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(this, CalendarProviderManager.obtainCalendarAccountID(this));
            if (events != null) {
                for (CalendarEvent event : events) {
                    if (key.equals(event.getDescription())) {
                        result = CalendarProviderManager.deleteCalendarEvent(this, event.getId()) > 0 ? 0 : -1;
                    }
                }
            }
        } else {
            // Start and end are both the opening time, with a 5-minute advance alert. The returned
            // code is checked below.
            result = CalendarProviderManager.addCalendarEvent(this, new CalendarEvent(game.getGameName() + "-" + game.getSerName() + "开服提醒",
                    key, game.getSerName() + "即将开服", startTime, startTime, 5, null));
        }
        // Treats -2 as missing calendar permission. Only the add path can produce it here; the
        // delete path sets only -1 or 0.
        if (result == -2) {
            T.show(this, "请开启日历权限后再设置提醒");
            return;
        }
        // Any other code, such as -1 when no event matched, changes nothing and shows no message.
        if (result == 0) {
            game.setRemind(!isRemind);
            adapter.notifyDataSetChanged();
            T.show(this, isRemind ? "已取消提醒" : "开服前5分钟会收到提醒");
        }
    }
}
