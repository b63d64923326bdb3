/*
 * Drives the download button on the first row of GameVideoActivity's feed under Robolectric, with
 * StandInServer answering the app's requests. The first test grants storage permission and gives
 * the downloader a context and a disk size. It then taps the row, confirms the prompt, and runs
 * the main looper until the row shows 安装. After that it checks the server request, TasksManager's
 * status, percent and file, and the row's container. The second test grants nothing and checks
 * that the row's dialog sends the user to the app's details settings without ever requesting the
 * package.
 */
package com.quasanex.app.huov7.video.provider;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.quasanex.app.huov7.HostServices;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.ui.GameVideoActivity;
import com.quasanex.app.huov7.util.RxVolleyUtilTest;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = RxVolleyUtilTest.App.class, shadows = HostServices.class)
public class RecommendVideoProviderDKTest {

    @Test
    public void theRowsDownloadButtonFetchesTheGameFromTheServer() throws Exception {
        StandInServer.start(0);
        // the device's free storage, which the downloader checks once it knows the package's size
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Application app = RuntimeEnvironment.getApplication();
        // Gives FileDownloader the application context before any download starts, since the
        // library works from a held context.
        FileDownloadHelper.holdContext(app);
        // With this grant the click goes straight to the download path; the second test leaves it
        // out to reach the permission dialog instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        GameVideoActivity activity = Robolectric.buildActivity(GameVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition stays null until the adapter has items and row 0 is
        // bound, so all three conditions are polled together.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.rl_download_status_container).performClick();
        // off Wi-Fi a new download asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TextView status = row.findViewById(R.id.tv_download_progress);
        // FileDownloader hands its messages to the main thread a few milliseconds apart: let the clock run
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "安装".contentEquals(status.getText());
        });
        // "101" is the task id TasksManager keys the download by, matching the apk path the server
        // received.
        assertTrue(StandInServer.received().contains("apk/101.apk"));
        assertEquals(TasksManager.STATUS_COMPLETED, TasksManager.getInstance().getStatus("101"));
        assertEquals(100, TasksManager.getInstance().getPercent("101"));
        // A completed status alone doesn't prove bytes landed; the file at the task's path must be
        // non-empty.
        assertTrue(new File(TasksManager.getInstance().getPath(TasksManager.getInstance().getTask("101"))).length() > 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_status_container).getVisibility());
    }

    @Test
    public void withoutStoragePermissionTheRowExplainsAndOpensTheAppSettings() throws Exception {
        StandInServer.start(0);
        GameVideoActivity activity = Robolectric.buildActivity(GameVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_download_status_container).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted so the settings intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Leaving for settings must not start the download as well.
        assertFalse(StandInServer.received().contains("apk/101.apk"));
    }
}
