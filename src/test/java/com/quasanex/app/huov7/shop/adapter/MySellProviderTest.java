package com.quasanex.app.huov7.shop.adapter;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySellProviderTest {

    @Test
    public void aListingOnSaleOffersOfflineOnlyAndGoesOffline() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyTransactionFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View onSale = list.findViewHolderForAdapterPosition(1).itemView; // 9001, status "2"
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.tv_sold_out).getVisibility());
        assertEquals(View.GONE, onSale.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, onSale.findViewById(R.id.tv_edit).getVisibility());

        onSale.findViewById(R.id.tv_sold_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> "3".equals(Store.find(Store.list("areaB", "myGoods"), "id", "9001").get("status").getAsString()));
    }
}
