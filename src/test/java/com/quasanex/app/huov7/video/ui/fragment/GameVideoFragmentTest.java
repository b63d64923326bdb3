/*
 * Covers the first row of GameVideoActivity's feed against StandInServer and Store's "video" area.
 * It checks the title, the row's texts and autoplay, liking and unliking by button and by double
 * tap, a logged-out like, sharing, video-only mode, and counts shown in 万. setUp and tearDown both
 * clear the login and zero CommonUtil's static lastClickTime by reflection, and setUp also resets
 * the static SdkConstant.isOnlyShowVideo. Without this, one test's state or tap time would leak
 * into the next and its clicks could be dropped by the fast-click guard. Store is read back after
 * each like so both the screen and the server state are checked.
 */
package com.quasanex.app.huov7.video.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.SdkConstant;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.GameVideoActivity;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.video.model.GameVideoBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameVideoFragmentTest {
    /**
     * Set by firstRow and read afterwards for fragment lookups, started-activity checks and the
     * adapter.
     */
    private GameVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.clearLogin();
        // Static flag: reset so the video-only test does not change row binding in the tests after
        // it.
        SdkConstant.isOnlyShowVideo = false;
        resetFastClick();
    }

    /** The fast-click guard is static: leave no tap time for the next test's clock. */
    @After
    public void tearDown() throws Exception {
        resetFastClick();
        LoginControl.clearLogin();
    }

    private static void resetFastClick() throws Exception {
        // lastClickTime is private and static, so it is reached by reflection and set with a null
        // target.
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Opens the video screen and waits for the feed's first row. */
    private View firstRow() {
        activity = Robolectric.buildActivity(GameVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads likeNum of the video whose id matches from the "videos" list in the "video" area,
     * while holding the area's monitor.
     */
    private static int storedLikes(String videoId) {
        synchronized (Store.area("video")) {
            return Store.find(Store.list("video", "videos"), "id", videoId).get("likeNum").getAsInt();
        }
    }

    @Test
    public void videoScreenShowsTheFeedAndPlaysTheFirstVideo() {
        View row = firstRow();
        assertEquals("游戏视频", ((TextView) activity.findViewById(R.id.tv_titleName)).getText().toString());
        // The feed has three videos; the row checks below all come from the first one.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("星海征途", text(row, com.adxyz11.xyzapp.R.id.tv_game_name));
        assertEquals("角色扮演·回合", text(row, R.id.tv_game_type));
        assertEquals("2240人玩过", text(row, R.id.tv_played_count));
        assertEquals("320", text(row, R.id.tv_video_thumbs_up_count));
        GameVideoFragment feed = (GameVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_page);
        // Playback starts asynchronously after the row binds, so the URL is only checked once the
        // view reports playing.
        Await.until(() -> feed.getVideoView().isPlaying());
        assertEquals("http://127.0.0.1/video/1.mp4", feed.getVideoView().getCurUrl());
    }

    @Test
    public void likeThenUnlikeChangesTheCountByOne() throws Exception {
        // User 1001 with a session created in Store, so the like request is made instead of the
        // login screen being opened.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        View row = firstRow();
        TextView count = row.findViewById(R.id.tv_video_thumbs_up_count);
        row.findViewById(R.id.ll_thumbs_up_container).performClick();
        // One like moves 320 to 321 on screen; Store is checked too so the request, not just the
        // label, counted.
        Await.until(() -> count.getText().toString().equals("321"));
        assertEquals(321, storedLikes("1"));

        // Without this the second tap falls inside the guard's window after the first and is
        // ignored.
        resetFastClick();
        row.findViewById(R.id.ll_thumbs_up_container).performClick();
        Await.until(() -> count.getText().toString().equals("320"));
        assertEquals(320, storedLikes("1"));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() {
        View row = firstRow();
        row.findViewById(R.id.ll_thumbs_up_container).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivityV1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither the label nor Store may change when the like is turned into a login prompt.
        assertEquals("320", text(row, R.id.tv_video_thumbs_up_count));
        assertEquals(320, storedLikes("1"));
    }

    @Test
    public void shareFetchesThePayloadAndOpensTheShareSheet() {
        View row = firstRow();
        row.findViewById(R.id.ll_share_container).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(StandInServer.received().contains("share/video"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the actual send intent rides in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the game name, the video's description and its URL, joined by
        // newlines.
        assertEquals("星海征途\n星海征途的实机演示\nhttp://127.0.0.1/video/1.mp4", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing also bumps the row's share count, here to 3.
        assertEquals("3", text(row, R.id.tv_video_share_count));
    }

    /**
     * A down at t and an up 50 ms later at the same point make one tap; two in a row form a double
     * tap.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void doubleTapOnTheVideoLikesButNeverUnlikes() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        View row = firstRow();
        TextView count = row.findViewById(R.id.tv_video_thumbs_up_count);
        View heart = row.findViewById(R.id.heart);
        tap(heart);
        tap(heart);
        // The first double tap likes, 320 to 321.
        Await.until(() -> count.getText().toString().equals("321"));
        tap(heart);
        tap(heart);
        // Two "user/isLogin" requests, one per double tap, show the second gesture was handled
        // before the count is judged.
        Await.until(() -> StandInServer.received().stream().filter("user/isLogin"::equals).count() == 2);
        // One more second of main-looper time lets any reply to the second gesture reach the
        // label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("321", count.getText().toString());
        assertEquals(321, storedLikes("1"));
    }

    @Test
    public void videoOnlyModeHidesTheBottomBarCommentShareAndDownload() {
        // Set before firstRow so the rows bind in video-only mode.
        SdkConstant.isOnlyShowVideo = true;
        View row = firstRow();
        assertEquals(View.GONE, row.findViewById(com.adxyz11.xyzapp.R.id.ll_bottom_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_comment_container).getVisibility());
        // Share and download go INVISIBLE and keep their space, while comment and the bottom bar
        // go GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_share_container).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_download_container).getVisibility());
        assertEquals("星海征途", text(row, com.adxyz11.xyzapp.R.id.tv_game_name));
    }

    @Test
    public void likeOfAVideoCountedInWanKeepsTheCount() {
        synchronized (Store.area("video")) {
            // 12000 is shown as "1.2万" (12000 / 10000 = 1.2), and 12001 after the like still is.
            Store.find(Store.list("video", "videos"), "id", "1").addProperty("likeNum", 12000);
        }
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        View row = firstRow();
        assertEquals("1.2万", text(row, R.id.tv_video_thumbs_up_count));
        row.findViewById(R.id.ll_thumbs_up_container).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        GameVideoBean video = (GameVideoBean) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        // Because the label cannot show the change, the wait polls the bound bean's isLike for 2
        // instead.
        Await.until(() -> video.getIsLike() == 2);
        assertEquals(12001, storedLikes("1"));
        assertEquals("1.2万", text(row, R.id.tv_video_thumbs_up_count));
    }
}
