/*
 * Builds the weekly welfare list by hand in a LinearLayout. onCreateView inflates the layout and
 * starts loadList, which posts to the list endpoint and rebuilds the rows on success. Each row's
 * button calls receive with that row's id; a successful claim shows the reward dialog, posts the
 * event and reloads the list. onDestroyView dismisses the dialog and clears llList, which the list
 * callback checks before touching any views.
 */
package com.quasanex.app.huov7.weekWelfare.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.weekWelfare.model.ReceiveWelfareEvent;
import com.quasanex.app.huov7.weekWelfare.view.EveryweekWelfareDialogTipUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The weekly welfare list (weekWelfare/list): one row per reward with its title and state
 * (status 1 可领取, 2 已领取, else 未达成). 领取 claims it (weekWelfare/receive); the reply's reward type
 * and score go to the reward dialog, ReceiveWelfareEvent is posted and the list reloads.
 */
public class WeekWelfareFragment extends Fragment {
    private LinearLayout llList;
    /**
     * One dialog helper per fragment, so onDestroyView can dismiss any dialog it is showing.
     */
    private final EveryweekWelfareDialogTipUtil tipUtil = new EveryweekWelfareDialogTipUtil();

    public static WeekWelfareFragment newInstance() {
        return new WeekWelfareFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_welfare, container, false);
        llList = view.findViewById(R.id.ll_week_welfare_list);
        loadList();
        return view;
    }

    private void loadList() {
        // An empty JSON body; the same build object provides both the parameters sent and the auth
        // key given to the decoding callback.
        HttpParamsBuild build = new HttpParamsBuild(new JsonObject().toString());
        HttpCallbackDecode<List<JsonObject>> callback = new HttpCallbackDecode<List<JsonObject>>(getContext(), build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(List<JsonObject> data) {
                // The reply can arrive after the view is gone; llList is null after onDestroyView,
                // and then no rows are built.
                if (llList == null || getContext() == null) return;
                // Removes the old rows first, so a reload replaces them instead of appending; a
                // null list leaves the view empty.
                llList.removeAllViews();
                if (data == null) return;
                for (JsonObject row : data) addRow(row);
            }
        };
        RxVolley.post(AppApi.getUrl("weekWelfare/list"), build.getHttpParams(), callback);
    }

    private void addRow(JsonObject row) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_week_welfare, llList, false);
        ((TextView) item.findViewById(R.id.tv_title)).setText(row.has("title") ? row.get("title").getAsString() : "");
        TextView tvButton = item.findViewById(R.id.tv_receive);
        // A missing status counts as 0, which shows 未达成 and disables the button.
        int status = row.has("status") ? row.get("status").getAsInt() : 0;
        tvButton.setText(status == 1 ? "领取" : status == 2 ? "已领取" : "未达成");
        // Only status 1 is clickable, so receive runs only for rows that can be claimed.
        tvButton.setEnabled(status == 1);
        tvButton.setOnClickListener(v -> receive(row.get("id").getAsString()));
        llList.addView(item);
    }

    private void receive(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<JsonObject> callback = new HttpCallbackDecode<JsonObject>(getContext(), build.getAuthkey()) {
            @Override
            public void onDataSuccess(JsonObject data) {
                if (data == null || getContext() == null) return;
                // The reply must contain the reward type; a missing score is passed as 0.
                tipUtil.showTip(getContext(), data.get("type").getAsInt(), data.has("score") ? data.get("score").getAsInt() : 0);
                EventBus.getDefault().post(new ReceiveWelfareEvent());
                // Reloads the list so the claimed row shows the state the server now reports.
                loadList();
            }
        };
        callback.setShowTs(true);
        RxVolley.post(AppApi.getUrl("weekWelfare/receive"), build.getHttpParams(), callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tipUtil.dismissDialog();
        // Cleared so a list reply that arrives late sees null and returns early.
        llList = null;
    }
}
