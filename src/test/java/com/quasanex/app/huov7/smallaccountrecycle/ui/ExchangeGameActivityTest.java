/*
 * Redeems a gift for game 101 on Exchange_Game_Activity, then finds the redemption in
 * RecycleSwitchRecordActivity. The Intent carries the game bean and the stored point value as a
 * string. The test taps the first gift's button, confirms with the alert dialog's positive button,
 * and polls the Store row until its point has fallen by 100. The records page opens at position 1,
 * and its second fragment's list is polled until it holds one row whose title starts with the game
 * name.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGameListBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeGameActivityTest {

    @Test
    public void aGiftIsRedeemedForTransferPoints() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        com.google.gson.JsonObject row = Store.find(Store.list("areaB", "TransferGame/myGameList"), "game_id", "101");
        // The starting value is kept for the wait below: with before at 500, say, the wait ends
        // when point reads 400.
        int before = row.get("point").getAsInt();
        SwitchGameListBean game = new Gson().fromJson("{\"game_id\":101,\"gamename\":\"星海征途\"}", SwitchGameListBean.class);
        Intent intent = new Intent().putExtra("bean", game).putExtra("point", String.valueOf(before));
        // setClassName gives the Intent an explicit component in the app's package before it is
        // handed to Robolectric.buildActivity.
        intent.setClassName("com.quasanex.app.huov7", Exchange_Game_Activity.class.getName());
        Exchange_Game_Activity activity = Robolectric.buildActivity(Exchange_Game_Activity.class, intent).setup().get();
        RecyclerView gifts = activity.findViewById(com.wu.media.R.id.recyclerView);
        // Waits until at least two gifts have loaded; only the first is redeemed.
        Await.until(() -> gifts.getAdapter().getItemCount() >= 2);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 3000);
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the same row object fetched above, so the wait ends when its point is exactly 100
        // below the starting value.
        Await.until(() -> row.get("point").getAsInt() == before - 100);

        // the redemption shows in the transfer records' 已赎回 tab
        Intent records = new Intent().putExtra("position", 1);
        records.setClassName("com.quasanex.app.huov7", RecycleSwitchRecordActivity.class.getName());
        RecycleSwitchRecordActivity switched = Robolectric.buildActivity(RecycleSwitchRecordActivity.class, records).setup().get();
        // fragments is read straight from the activity; index 1 matches the position 1 put in the
        // Intent.
        RecyclerView redeemed = switched.fragments.get(1).getView().findViewById(R.id.recyclerView);
        Await.until(() -> redeemed.getAdapter().getItemCount() == 1 && firstTitle(redeemed).startsWith("星海征途 转游礼包"));
    }

    /**
     * Lays the list out at 1080x1920 and returns row 0's title, or an empty string while no row is
     * bound, so the polling caller keeps waiting.
     */
    private static String firstTitle(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        android.view.View row = rv.getLayoutManager().findViewByPosition(0);
        return row == null ? "" : ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
