/*
 * Drives the download manager screen against two tasks seeded into the download_tasks preferences:
 * task 101 with nothing on disk, and task 102 with an empty file at its apk path. setUp makes
 * TasksManager reload those preferences before any activity is built, and both tests then read the
 * same singleton. The first test checks that 101 lands on page 0's downloading list and 102 on
 * page 1's completed list, then that an install event and a delete each take a row away. The
 * second starts a download of 101 from StandInServer and samples the row's percent until the row
 * moves to the completed list.
 */
package com.quasanex.app.huov7.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.quasanex.app.huov7.HostServices;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.down.TasksManagerModel;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.DownInstallSuccessEvent;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostServices.class)
public class DownloadManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        // The context is held before any TasksManager call below, so the downloader's helpers have
        // one when paths and statuses are read.
        Context app = RuntimeEnvironment.getApplication();
        FileDownloadHelper.holdContext(app);
        // commit writes synchronously, so refreshTasks on the next line already sees both entries;
        // both download URLs point at the local host, and the second test replaces 101's URL
        // before starting it.
        app.getSharedPreferences("download_tasks", Context.MODE_PRIVATE).edit().putString("tasks",
                "[{\"gameId\":\"101\",\"gameName\":\"星海征途\",\"taskId\":\"101\",\"taskKey\":\"101\",\"downUrl\":\"http://127.0.0.1:1/a.apk\"},"
                        + "{\"gameId\":\"102\",\"gameName\":\"剑影江湖\",\"taskId\":\"102\",\"taskKey\":\"102\",\"downUrl\":\"http://127.0.0.1:1/b.apk\"}]").commit();
        // Makes TasksManager read the preferences just written, so getTask("102") on the next line
        // finds its entry.
        TasksManager.getInstance().refreshTasks();
        // 102 is downloaded: its apk is on disk
        File apk = new File(TasksManager.getInstance().getPath(TasksManager.getInstance().getTask("102")));
        // The directories are made first because createNewFile throws IOException when the parent
        // is missing; the empty file at getPath is what the first test sees as a finished task (an
        // install action and 100%).
        apk.getParentFile().mkdirs();
        apk.createNewFile();
    }

    /**
     * Switches the pager without animation and drains the main looper so the page's views exist
     * before the lookup; page 0 holds rv_downloading and page 1 holds rv_download_complete.
     */
    private RecyclerView list(DownloadManagerActivity activity, int page, int id) {
        ((ViewPager) activity.findViewById(R.id.vp_tabs)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        return activity.findViewById(id);
    }

    @Test
    public void listsSplitByStatusAndDeleteRemovesTheTask() {
        // setup runs create, start and resume and makes the activity visible, so the lists are
        // filled before the pager is switched.
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView downloading = list(activity, 0, R.id.rv_downloading);
        assertEquals(1, downloading.getAdapter().getItemCount());
        // findViewByPosition only returns rows that have been laid out; list() has idled the
        // looper, so the single row is on screen.
        View row = downloading.getLayoutManager().findViewByPosition(0);
        assertEquals("星海征途", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Task 101 has no file and no progress, so its row offers the download action at 0%.
        assertEquals("下载", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("0%", ((TextView) row.findViewById(R.id.tv_percent)).getText().toString());

        RecyclerView complete = list(activity, 1, R.id.rv_download_complete);
        assertEquals(1, complete.getAdapter().getItemCount());
        View done = complete.getLayoutManager().findViewByPosition(0);
        assertEquals("安装", ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("100%", ((TextView) done.findViewById(R.id.tv_percent)).getText().toString());

        // an installed game drops off the completed list
        DownInstallSuccessEvent installed = new DownInstallSuccessEvent(TasksManager.getInstance().getTask("102"));
        // firstText idles the looper and lays the list out again before reading, so a change the
        // event posts to the main thread shows up here.
        EventBus.getDefault().post(installed);
        assertEquals("暂无数据", firstText(complete));

        // deleting the unfinished task forgets it
        downloading = list(activity, 0, R.id.rv_downloading);
        // The only downloading row belongs to 101; its delete may post work to the main thread,
        // hence the idle before checking.
        downloading.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        // One task is left and it is not 101, so 102 survives: the install event only took it off
        // the completed list.
        assertEquals(1, TasksManager.getInstance().getAllTasks().size());
        assertEquals(null, TasksManager.getInstance().getTask("101"));
    }

    @Test
    public void aDownloadsProgressReachesTheManagersRows() throws Exception {
        // StandInServer must be running before AppApi.getUrl builds the download URL below.
        StandInServer.start(0);
        // the device's free storage, which the downloader checks once it knows the package's size
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // The completed list is fetched first and the pager is left on page 0, so the downloading
        // rows are the ones laid out while the download runs; complete keeps its reference for the
        // checks that follow.
        RecyclerView complete = list(activity, 1, R.id.rv_download_complete);
        RecyclerView downloading = list(activity, 0, R.id.rv_downloading);
        assertEquals("0%", ((TextView) downloading.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_percent)).getText().toString());

        TasksManagerModel task = TasksManager.getInstance().getTask("101");
        // The seeded URL is swapped for one on StandInServer before start, so the download has a
        // server to fetch from.
        task.setDownUrl(AppApi.getUrl("apk/101.apk"));
        TasksManager.getInstance().start(task);
        try {
            // FileDownloader hands its messages to the main thread a few milliseconds apart: let the clock run
            java.util.Set<String> percents = new java.util.HashSet<>();
            // Each pass advances the main looper's clock by 20 ms, records the percent that the
            // first downloading row shows, and stops once that list reads the empty placeholder,
            // meaning the task has left it.
            Await.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                View row = downloading.getLayoutManager().findViewByPosition(0);
                // row is null once the list no longer has a task row; the set keeps each distinct
                // percent only once.
                if (row != null && row.findViewById(R.id.tv_percent) != null) percents.add(((TextView) row.findViewById(R.id.tv_percent)).getText().toString());
                return "暂无数据".equals(firstText(downloading));
            });
            // the row showed the download's way between 0% and 100% (the stand-in sends a package over about 3 s)
            assertTrue(percents.stream().anyMatch(p -> p.matches("[1-9][0-9]?%")));
            // Two completed rows: 102 from its file and the now finished 101, which is at position
            // 0.
            assertEquals(2, complete.getAdapter().getItemCount());
            View done = complete.getLayoutManager().findViewByPosition(0);
            assertEquals("星海征途", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("100%", ((TextView) done.findViewById(R.id.tv_percent)).getText().toString());
        } finally {
            // the manager keeps a task's progress for the app's life
            TasksManager.getInstance().deleteTask(task);
        }
    }

    /**
     * Idles so pending adapter updates apply, then measures and lays out at exactly 1080 by 1920,
     * because findViewByPosition only sees rows a layout pass has placed; returns null when the
     * list has no row 0.
     */
    private static String firstText(RecyclerView rv) {
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View v = rv.getLayoutManager().findViewByPosition(0);
        return findText(v);
    }

    /**
     * Depth-first with children in order: returns the first TextView whose text is non-empty, so
     * empty labels are skipped; null when nothing matches.
     */
    private static String findText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = findText(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
