/*
 * Walks FeedbackProblemActivity through one game work order against StandInServer. It first checks
 * each refusal toast in the order the commit check reaches it, then fills the form through its
 * dialogs and popups. Pictures and a video are passed in through onActivityResult. The first
 * submit runs with a dead session and the second with a fresh one. Finally, the last order the
 * server stored is compared with the choices made, and each upload is compared with the shrunk
 * cache files or the clip.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AileApplication;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;
import com.wu.media.media.entity.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game work order: checks in order (type, game, description), the game's small account, server and role, then screenshots (shrunk) and video uploaded and the order posted, on a retry after a refusal too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AileApplication.class) // the OSS client takes the app's instance
public class FeedbackProblemActivityTest {

    /**
     * Taps the row at position in a popup whose content view is a ListView. No row view is needed
     * for the click.
     */
    private static void pick(PopupWindow pop, int position) {
        ((ListView) pop.getContentView()).performItemClick(null, position, position);
    }

    private static ArrayList<Media> picked(File f) {
        ArrayList<Media> list = new ArrayList<>();
        // One Media per file, carrying the file's path, name and length, in the list the activity
        // reads from select_result.
        list.add(new Media(f.getPath(), f.getName(), f.length(), 1));
        return list;
    }

    @Test
    public void gameWorkOrderIsCheckedThenUploadedAndPosted() throws Exception {
        StandInServer.start(0);
        // A fresh session for user 1001, so the server accepts the requests that need a login.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        Intent intent = new Intent().putExtra("enterCategory", 3);
        intent.setClassName("com.quasanex.app.huov7", FeedbackProblemActivity.class.getName());
        FeedbackProblemActivity form = Robolectric.buildActivity(FeedbackProblemActivity.class, intent).setup().get();
        // Runs the work the activity posted while starting, before the first tap.
        ShadowLooper.idleMainLooper();
        TextView commit = form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
        commit.performClick();
        assertEquals("请选择反馈问题类型", ShadowToast.getTextOfLatestToast());
        RecyclerView types = form.findViewById(R.id.rlv_problem_type);
        // measure(0, 0) passes an unspecified measure spec. The layout call then creates the type
        // rows, so the second row can be tapped.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        // This second type, at position 1, is posted later as type 2.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        commit.performClick();
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ll_select_game).performClick();
        Dialog games = ShadowDialog.getLatestDialog();
        ListView gameList = games.findViewById(R.id.lv_game);
        // The server answers with two games, and the wait covers the asynchronous load.
        Await.until(() -> gameList.getAdapter().getCount() == 2);
        // the typed keyword filters the games
        ((EditText) games.findViewById(R.id.et_search)).setText("剑");
        Await.until(() -> gameList.getAdapter().getCount() == 1);
        ((EditText) games.findViewById(R.id.et_search)).setText("");
        Await.until(() -> gameList.getAdapter().getCount() == 2);
        gameList.performItemClick(null, 0, 0);
        assertEquals("星海征途(0.1折)", ((TextView) form.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("  ");
        // A description made only of spaces is refused just like an empty one.
        commit.performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        // The chosen game's small accounts, servers and roles come from this request, so the
        // popups have nothing to show until it is answered.
        Await.until(() -> StandInServer.received().contains("feedback/smallAccountServerRoleInfo"));
        TextView account = form.findViewById(R.id.tv_account_name);
        // The account is tapped again until a popup appears, since the first taps may come before
        // the account list has arrived.
        Await.until(() -> {
            account.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        form.findViewById(R.id.tv_place_name).performClick();
        // Picks the second server. The posted serverName 二区 comes from this choice.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);
        form.findViewById(R.id.tv_people_name).performClick();
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        // the account chosen again drops the server and role; only the server is chosen again
        account.performClick();
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        assertEquals("选择角色", ((TextView) form.findViewById(R.id.tv_people_name)).getText().toString());
        form.findViewById(R.id.tv_place_name).performClick();
        // No role is picked after this, so the order is posted with an empty roleId.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);

        File shot = File.createTempFile("shot", ".png");
        // Two PNGs of different sizes, so their shrunk files differ and each upload can be matched
        // to one of them.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        File shot2 = File.createTempFile("shot", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot2);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Two results for request 100 add two screenshots rather than the second replacing the
        // first, and the posted images hold both.
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked(shot)));
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked(shot2)));
        // The clip comes in under request 102.
        form.onActivityResult(102, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked(clip)));
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("道具没到账");
        // the first submit is refused (the session has gone) and frees the button for a retry
        LoginControl.saveLogin(1001, "13800000001", "gone");
        commit.performClick();
        // Each submit goes through a confirmation dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        Await.until(commit::isEnabled);
        // A fresh session makes the retry succeed.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();

        JsonArray orders = Store.list("areaB", "workOrders");
        // The retry's order arrives asynchronously, and the last stored entry is the one checked.
        Await.until(() -> orders.size() > 0);
        JsonObject posted = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("params");
        assertEquals("101", posted.get("gameId").getAsString());
        assertEquals("5001", posted.get("smallAccountId").getAsString());
        assertEquals("二区", posted.get("serverName").getAsString());
        assertEquals("", posted.get("roleId").getAsString());
        assertEquals(2, posted.get("type").getAsInt());
        JsonArray images = posted.getAsJsonArray("images");
        assertEquals(2, images.size());
        ArrayList<String> shrunk = new ArrayList<>(); // what Luban wrote, not the picked files
        // Luban's output directory in the cache holds the compressed files. Their bytes are
        // collected as strings so that the uploads can be looked up in the list.
        for (File f : new File(form.getCacheDir(), "luban_disk_cache").listFiles()) shrunk.add(Arrays.toString(Files.readAllBytes(f.toPath())));
        // Each posted image path, without its first character, is the key of its upload on the
        // server, and the uploaded bytes must match one of the compressed files.
        for (JsonElement image : images) assertTrue(shrunk.contains(Arrays.toString(StandInServer.uploads().get(image.getAsString().substring(1)))));
        // The video is uploaded byte for byte as it was picked, with no shrinking.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), StandInServer.uploads().get(posted.get("video").getAsString().substring(1)));

        // After the post the activity shows a dialog with a progress link, and tapping that link
        // opens the detail screen.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_progress) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_progress).performClick();
        assertEquals(FeedbackProblemDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
