/*
 * Checks that WealActivity plays its video straight away on Wi-Fi. On a mobile network it first
 * shows a confirmation dialog, and plays only after the positive button is pressed.
 */
package com.quasanex.app.huov7.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.util.RxVolleyUtilTest;
import com.quasanex.app.huov7.view.MainVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = RxVolleyUtilTest.App.class)
public class WealActivityTest {

    /**
     * Sets the active network type before building, so the activity sees it at creation, then
     * returns the video view.
     */
    private static MainVideoView open(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/welfare.mp4");
        intent.setClassName("com.quasanex.app.huov7", WealActivity.class.getName());
        return Robolectric.buildActivity(WealActivity.class, intent).setup().get().findViewById(R.id.nvp_zyx_introduce);
    }

    @Test
    public void offWifiTheVideoWaitsForTheConfirmOnWifiItPlays() {
        MainVideoView video = open(ConnectivityManager.TYPE_MOBILE);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertFalse(video.isPlaying());
        // The positive button starts playback, and idling runs the work it posts.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());

        assertTrue(open(ConnectivityManager.TYPE_WIFI).isPlaying());
        // The Wi-Fi launch opened no new dialog: the latest one is still the earlier tip.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
    }
}
