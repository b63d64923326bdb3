package com.quasanex.app.huov7.ui.fragment;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinDetailNewFragmentTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    private static long asked() {
        return StandInServer.received().stream().filter(p -> p.contains("user/recharge/rclist")).count();
    }

    @Test
    public void anEmptyReplyShowsTheEmptyRowAndItsTapReloads() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CoinDetailNewFragment fragment = CoinDetailNewFragment.newInstance();
        long before = asked();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Await.until(() -> fragment.items.size() == 1 && fragment.items.get(0) instanceof EmptyBean);
        assertEquals(before + 1, asked());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("亲，没有发现任何明细哦", ((TextView) row.itemView.findViewById(R.id.tv_empty)).getText().toString());

        row.itemView.performClick();
        Await.until(() -> asked() == before + 2 && !fragment.refreshHelper.isRefreshing());
        assertTrue(fragment.items.get(0) instanceof EmptyBean);
        assertEquals(1, fragment.items.size());
    }
}
