package com.quasanex.app.huov7.shop.adapter;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.model.GoodsBean;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteGoodsListProviderTest {

    @Test
    public void cancellingAFavouriteRemovesItAndReloads() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        JsonArray favourites = Store.list("areaB", "favoriteGoods");
        JsonObject stored = new JsonObject();
        stored.addProperty("account_deal_id", 9001);
        favourites.add(stored);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(host);
        swipe.addView(list);
        host.setContentView(swipe);
        List<Integer> reloads = new ArrayList<>();
        MVCSwipeRefreshHelper<Object> refresh = new MVCSwipeRefreshHelper<>(swipe);
        refresh.setAdvRefreshListener(reloads::add);
        MultiTypeAdapter adapter = new MultiTypeAdapter(Collections.singletonList(new Gson().fromJson("{\"account_deal_id\":9001}", GoodsBean.class)));
        adapter.register(GoodsBean.class, new FavoriteGoodsListProvider(host, refresh));
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancle_favorite).performClick();
        Await.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favourites.size());
        assertEquals(1, reloads.size());
    }
}
