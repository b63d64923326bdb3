/*
 * Robolectric tests drive the help-and-feedback screens: the FAQ row that starts its answer page,
 * the reply box of a work-order detail screen, the work-order form's checks and screenshot upload,
 * the progress list, and a recreated help screen. Each test builds its activity with
 * Robolectric.buildActivity and idles the main looper so work posted during setup runs. It then
 * taps views and asserts on toasts, dialogs, started intents or the Store lists the screens wrote
 * to. Work orders a test needs are appended to Store's areaB workOrders list by addWorkOrder
 * before the screen opens. setUp logs user 1001 in with a fresh session and zeroes the click guard
 * before every test.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.game.sdk.SdkConstant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import com.quasanex.app.huov7.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpAndFeedbackTest {

    @Before
    public void setUp() throws Exception {
        // StandInServer.start(0) runs before every test, and the login saved after it uses a
        // session from Store.newSession for the same user id 1001 that addWorkOrder writes as the
        // owner.
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // The fast-click guard is static: a tap of an earlier test, on an earlier clock, must not drop this one's.
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A null target works only because lastClickTime is static; 0 puts the recorded last click
        // at the clock's start.
        last.setLong(null, 0);
    }

    /**
     * Looks a work order up by its string id in areaB's workOrders list; the reply tests poll it
     * to see what the detail screen posted.
     */
    private static JsonObject workOrder(String id) {
        return Store.find(Store.list("areaB", "workOrders"), "id", id);
    }

    /**
     * Builds a work order owned by user 1001 with category 1, type 1, status 3 and an empty
     * replies array, appends it and returns its id. The id is 900 plus the list's size before the
     * add, so on an empty list the first call gives "900" and the second "901"; ids stay distinct
     * only while nothing removes entries in between.
     */
    private static String addWorkOrder(String content) {
        JsonArray orders = Store.list("areaB", "workOrders");
        JsonObject o = new JsonObject();
        String id = String.valueOf(900 + orders.size());
        o.addProperty("id", id);
        o.addProperty("userId", 1001);
        o.addProperty("category", 1);
        o.addProperty("type", 1);
        o.addProperty("status", 3);
        o.addProperty("create_time", "2026-12-16 10:00");
        o.addProperty("content", content);
        o.add("replies", new JsonArray());
        // The append holds the lock of Store.area("areaB"), so it does not interleave with other
        // code synchronizing on that same area object.
        synchronized (Store.area("areaB")) {
            orders.add(o);
        }
        return id;
    }

    @Test
    public void faqRowOpensItsAnswerPage() {
        // The started intent is expected to carry this prefix followed by the row's key, so the
        // URL assertion depends on setting it before the activity is built.
        SdkConstant.problemPrefixUrl = "http://127.0.0.1/problem/";
        HelpAndFeedbackActivity activity = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        // Runs what the activity posted to the main looper during setup before the row is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_problem_one).performClick();
        // getNextStartedActivity takes the intent off Robolectric's started-activity queue; it is
        // null if the click started nothing, and getComponent would then throw.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonProblemWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/problem/fanli_01", next.getStringExtra("url"));
    }

    @Test
    public void replyIsStoredAndAnEmptyReplyIsRefused() {
        String id = addWorkOrder("闪退了");
        Intent intent = new Intent().putExtra("feedbackId", id).putExtra("status", 3);
        intent.setClassName("com.quasanex.app.huov7", FeedbackProblemDetailActivity.class.getName());
        FeedbackProblemDetailActivity activity = Robolectric.buildActivity(FeedbackProblemDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.et_content);
        // Three spaces go first: the toast shows that a message of only blanks is treated as
        // empty.
        input.setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("请您输入要发送的内容", ShadowToast.getTextOfLatestToast());

        input.setText("还是闪退");
        // The sleep moves Robolectric's clock two seconds past the first tap, so the fast-click
        // guard does not drop the second one.
        SystemClock.sleep(2000);
        activity.findViewById(R.id.tv_send).performClick();
        // The send completes asynchronously, so the test polls the order's replies and then the
        // cleared input instead of asserting right after the click.
        Await.until(() -> workOrder(id).getAsJsonArray("replies").size() == 1);
        Await.until(() -> input.getText().length() == 0);
        // the reload shows the report under its category and type, then the reply on the user's side with its time
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Two rows are expected: the report itself and the single reply.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only after layout, so it is measured and laid out at
        // 1080 by 3000 first; otherwise findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        android.view.View title = rows.findViewHolderForAdapterPosition(0).itemView, reply = rows.findViewHolderForAdapterPosition(1).itemView;
        // The title row's text is the first entry of SdkConstant.accountProblemTypeList, then 反馈：,
        // then the order's content.
        assertEquals(SdkConstant.accountProblemTypeList.get(0) + "反馈：闪退了", ((android.widget.TextView) title.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(android.view.View.VISIBLE, reply.findViewById(R.id.rl_container).getVisibility());
        assertEquals("还是闪退", ((android.widget.TextView) reply.findViewById(R.id.tv_content)).getText().toString());
        // The time must be a four-digit year, two-digit month and day, then hour and minute, with
        // no seconds.
        org.junit.Assert.assertTrue(((android.widget.TextView) reply.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void aReplyToAClosedWorkOrderShowsTheTipThatClosesTheScreen() {
        String id = addWorkOrder("已解决的问题");
        // Status 1 is written onto the order before the screen opens, while the intent still
        // passes status 3; the send is expected to be turned down with a tip dialog.
        workOrder(id).addProperty("status", 1);
        Intent intent = new Intent().putExtra("feedbackId", id).putExtra("status", 3);
        intent.setClassName("com.quasanex.app.huov7", FeedbackProblemDetailActivity.class.getName());
        FeedbackProblemDetailActivity activity = Robolectric.buildActivity(FeedbackProblemDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_content)).setText("还有问题");
        activity.findViewById(R.id.tv_send).performClick();
        // Waits until the latest dialog has a tv_i_know view; a different latest dialog fails the
        // condition, so polling goes on.
        Await.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know).performClick();
        // Tapping the tip's button finishes the detail screen, and the replies array stays empty
        // because no reply was stored.
        org.junit.Assert.assertTrue(activity.isFinishing());
        assertEquals(0, workOrder(id).getAsJsonArray("replies").size());
    }

    @Test
    public void workOrderFormChecksTypeFirst() {
        // The form opens with enterCategory 1 and its type list is never touched, so it has
        // content but no type.
        Intent intent = new Intent().putExtra("enterCategory", 1);
        intent.setClassName("com.quasanex.app.huov7", AccountAndPlatformProblemActivity.class.getName());
        AccountAndPlatformProblemActivity form = Robolectric.buildActivity(AccountAndPlatformProblemActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("登录不上");
        form.findViewById(R.id.tv_commit).performClick();
        // The type toast appears although the content is filled.
        assertEquals("请选择反馈问题类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = com.quasanex.app.huov7.base.AileApplication.class) // the OSS client takes the app's instance
    public void workOrderScreenshotsOfTwoPicksAreShrunkUploadedAndPostedOnARetry() throws Exception {
        // Two real PNGs of 40x30 and 50x20 pixels are written, so the compression step gets
        // decodable input.
        java.io.File shot = java.io.File.createTempFile("shot", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        java.io.File shot2 = java.io.File.createTempFile("shot", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot2);
        Intent intent = new Intent().putExtra("enterCategory", 2);
        intent.setClassName("com.quasanex.app.huov7", AccountAndPlatformProblemActivity.class.getName());
        AccountAndPlatformProblemActivity form = Robolectric.buildActivity(AccountAndPlatformProblemActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView types = form.findViewById(R.id.rlv_problem_type);
        // The type list is laid out so its first holder exists; clicking that row picks the first
        // type.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("充值没到账");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        for (java.io.File f : new java.io.File[]{shot, shot2}) { // two picks: the box holds both
            java.util.ArrayList<com.wu.media.media.entity.Media> picked = new java.util.ArrayList<>();
            picked.add(new com.wu.media.media.entity.Media(f.getPath(), f.getName(), f.length(), 1));
            // Each call hands the form a one-item select_result list under request code 100 and
            // RESULT_OK.
            form.onActivityResult(100, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        }
        // the first submit is refused (the session has gone) and frees the button for a retry
        LoginControl.saveLogin(1001, "13800000001", "gone");
        form.findViewById(R.id.tv_commit).performClick();
        // Submitting opens a confirm dialog; the post starts only after its tv_confirm is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        // The commit button enabled again is how the test knows the failed submit has finished.
        Await.until(() -> form.findViewById(R.id.tv_commit).isEnabled());
        // A fresh session from Store.newSession lets the retry through.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        form.findViewById(R.id.tv_commit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        JsonArray orders = Store.list("areaB", "workOrders");
        // The wait ends when the newest order's params carry an images array; its entries name the
        // uploaded files.
        Await.until(() -> orders.size() > 0 && orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("params").has("images"));
        JsonArray images = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("params").getAsJsonArray("images");
        assertEquals(2, images.size());
        java.util.List<String> shrunk = new java.util.ArrayList<>(); // what Luban wrote, not the picked files
        // Luban's outputs sit in the cache dir's luban_disk_cache folder; each file's bytes become
        // a string so List.contains compares by content.
        for (java.io.File f : new java.io.File(form.getCacheDir(), "luban_disk_cache").listFiles()) {
            shrunk.add(java.util.Arrays.toString(java.nio.file.Files.readAllBytes(f.toPath())));
        }
        for (com.google.gson.JsonElement image : images) {
            // substring(1) drops the first character of each image value to get the key in
            // StandInServer.uploads(); matching one of Luban's outputs shows the shrunk files, not
            // the picked ones, were uploaded.
            org.junit.Assert.assertTrue(shrunk.contains(java.util.Arrays.toString(StandInServer.uploads().get(image.getAsString().substring(1)))));
        }
    }

    @Test
    public void progressListShowsTheUsersOpenWorkOrders() {
        // Two orders are added for user 1001; the wait passes once some RecyclerView in the window
        // lists at least two rows.
        addWorkOrder("充值未到账");
        addWorkOrder("礼包领不了");
        FeedbackProblemProgressActivity activity = Robolectric.buildActivity(FeedbackProblemProgressActivity.class).setup().get();
        Await.until(() -> findList(activity.getWindow().getDecorView()) != null);
    }

    /**
     * Walks the view tree depth-first from v and returns the first RecyclerView with an adapter
     * holding two or more items, or null if none does; Await.until calls it again until a load
     * fills such a list.
     */
    private static androidx.recyclerview.widget.RecyclerView findList(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() >= 2) {
            return (androidx.recyclerview.widget.RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Recreated (a rotation), the screen keeps the one rebate list the fragment manager brings back. */
    @Test
    public void recreatedScreenKeepsOneRebateList() {
        // recreate() destroys and rebuilds the activity while the fragment manager restores its
        // fragments, so a rebate fragment added again on create would make the count 2.
        HelpAndFeedbackActivity activity = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        int rebates = 0;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateProblemFragment) rebates++;
        }
        assertEquals(1, rebates);
    }
}
