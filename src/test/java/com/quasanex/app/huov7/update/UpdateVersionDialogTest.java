package com.quasanex.app.huov7.update;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quasanex.app.huov7.HostServices;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.StartupResultBean;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.updata.UpDataService;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update: the start-up answer's update opens the dialog; confirm asks for storage, downloads, installs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class UpdateVersionDialogTest {

    @Test
    public void confirmAsksStorageDownloadsWithPercentAndInstalls() throws Exception {
        StandInServer.start(0);
        // the start-up data offers the update it holds once that is optional (up_status 1)
        Store.area("areaA").getAsJsonObject("update").addProperty("up_status", "1");
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UpDataService.class));
        // The activity reads the update from the sticky event, so it is built only after the event
        // has been posted.
        Await.until(() -> EventBus.getDefault().getStickyEvent(StartupResultBean.UpdateInfo.class) != null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog is told apart from other dialogs by its tv_version view.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.findViewById(R.id.confirm_tv).performClick();

        // no storage permission yet: the explanation, then the platform's request
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the explanation's positive button leads to the platform request checked below.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric does not answer the request by itself: the test grants the permission and
        // then hands the result to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent[] install = new Intent[1];
        // Each started activity is taken from the queue, and only one with ACTION_VIEW is kept as
        // the install.
        Await.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // By the time the install starts, the progress text has reached the full 100.0%.
        assertEquals("已更新100.0%", ((TextView) update.findViewById(R.id.tv_persent_number)).getText().toString());
        assertTrue(StandInServer.received().contains("update/app.apk"));
        String name = install[0].getData().getLastPathSegment();
        // The downloaded file sits in 1tsdkDownload under the app's external files directory,
        // named after the last segment of the install URI.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "1tsdkDownload/" + name);
        try (InputStream in = new java.io.FileInputStream(apk)) {
            // The file's text includes the app package name, which shows the served package was
            // written to disk.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("com.quasanex.app.huov7"));
        }
    }

    /** A forced update whose package can't be had: the button comes back, so the user can try again. */
    @Test
    public void aFailedDownloadLetsTheUserTryAgain() throws Exception {
        StandInServer.start(0);
        // The sticky event from an earlier test is removed, so the wait below only sees this
        // test's reply.
        EventBus.getDefault().removeStickyEvent(StartupResultBean.UpdateInfo.class);
        Store.area("areaA").getAsJsonObject("update").addProperty("up_status", "2");
        int closed;
        // Opening a server socket on port 0 gets a free port, and closing it leaves nothing
        // listening there, so the download fails to connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Store.area("areaA").getAsJsonObject("update").addProperty("url", "http://127.0.0.1:" + closed + "/update/app.apk");
        // Granting storage up front skips the explanation dialog, so the confirm tap starts the
        // download directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UpDataService.class));
        Await.until(() -> EventBus.getDefault().getStickyEvent(StartupResultBean.UpdateInfo.class) != null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv);
        confirm.performClick();
        // Right after the tap, the button shows the in-progress text. The wait below relies on the
        // button staying disabled while the download runs.
        assertEquals("正在升级", confirm.getText().toString());
        Await.until(confirm::isEnabled);
        // Once the failure is handled, the button is enabled again with its original text.
        assertEquals("立即升级", confirm.getText().toString());
    }
}
