/*
 * Checks that clicking GameDetailActivity's download button for game 2 registers task 2 with
 * TasksManager. Every nested class of FileDownloadService is first declared unbindable for the
 * application, so the downloader's service is not run and the task stays queued in the manager.
 * The page opens with user 1001 logged in and waits for the load view to go before the click.
 */
package com.quasanex.app.huov7.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.liang530.control.LoginControl;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The detail page's download button queues the game's task (a class of its own: the downloader binds its service late). */
@RunWith(RobolectricTestRunner.class)
public class GameDetailDownViewTest {

    @Test
    public void downloadButtonStartsTheGamesTask() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // the downloader's service isn't run here; its task stays queued
        for (Class<?> service : FileDownloadService.class.getDeclaredClasses()) {
            // getDeclaredClasses lists the service's nested classes, and each one is blocked by
            // its component name.
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(RuntimeEnvironment.getApplication(), service));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "2");
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        LoadStatusView loadview = activity.findViewById(R.id.loadview);
        Await.until(() -> loadview.getVisibility() == View.GONE);
        activity.findViewById(R.id.gameDetailDownView).performClick();
        // The lookup follows the click with no wait, so the task is registered during the click on
        // the main thread.
        assertNotNull(TasksManager.getInstance().getTask("2"));
    }
}
