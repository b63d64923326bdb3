/*
 * Puts two Page fragments into a ViewPager through VpAdapter and counts how often each runs
 * onCreateViewLazy. The main looper is idled after each page change, so pending fragment
 * transactions run before the counts are read.
 */
package com.quasanex.app.huov7.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLazyFragmentTest {
    public static class Page extends AutoLazyFragment {
        /**
         * Counts onCreateViewLazy calls. setContentView gives the page a view, so getContentView
         * is no longer null.
         */
        int built;

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            built++;
            setContentView(new TextView(context));
        }
    }

    @Test
    public void aPagerPageBuildsItsContentOnlyWhenShownAndOnce() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set before setup, so the activity is created with it.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the fragment manager adds the pages to the container with
        // that id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page first = new Page();
        Page second = new Page();
        pager.setAdapter(new VpAdapter(activity.getSupportFragmentManager(), Arrays.<Fragment>asList(first, second), new String[]{"a", "b"}));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.built);
        // A ViewPager also prepares the neighbouring page, yet that page's lazy content is not
        // built until it is shown.
        assertEquals(0, second.built);
        assertNull(second.getContentView());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, second.built);

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pages shown again keep their built content, so neither count moves past 1.
        assertEquals(1, first.built);
        assertEquals(1, second.built);
    }
}
