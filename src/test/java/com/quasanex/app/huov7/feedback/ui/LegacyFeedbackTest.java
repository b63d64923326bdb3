/*
 * Robolectric tests cover the app-problem form that FeedBackApplyActivity shows in its
 * appFragment. The first checks that a missing description is refused and that a complete form is
 * posted to Store's areaB feedbacks list. The second checks that a screenshot which cannot be
 * decoded ends the submit with a toast and leaves the form usable. Each test starts StandInServer
 * and logs user 1001 in itself, since there is no setUp. A type is picked by clicking the grid's
 * first cell, and every commit goes through a confirm dialog.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyFeedbackTest {

    @Test
    public void appProblemFormChecksTheDescriptionThenPosts() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        FeedBackApplyActivity activity = Robolectric.buildActivity(FeedBackApplyActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View form = activity.appFragment.getView();
        GridView types = form.findViewById(R.id.gv_list);
        // getView(0, null, types) makes the first cell's view directly; clicking it relies on the
        // adapter having set a click listener on that view.
        types.getAdapter().getView(0, null, types).performClick();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        // Type and mobile are filled but the description is not, so the toast names the
        // description.
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("启动很慢");
        form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        // The post starts only after tv_confirm in the confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        JsonArray sent = Store.list("areaB", "feedbacks");
        Await.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the last feedbacks entry holds the content typed.
        assertEquals("启动很慢", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    /** A screenshot that can't be shrunk: the form is freed, so the user can change it and send again. */
    @Test
    public void aScreenshotThatCannotBeShrunkFreesTheForm() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // With invalid image data disallowed, Robolectric's BitmapFactory returns null for the
        // empty file instead of a placeholder bitmap.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // the empty file below is no picture
        FeedBackApplyActivity activity = Robolectric.buildActivity(FeedBackApplyActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View form = activity.appFragment.getView();
        GridView types = form.findViewById(R.id.gv_list);
        types.getAdapter().getView(0, null, types).performClick();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("启动很慢");
        java.io.File shot = java.io.File.createTempFile("shot", ".png");
        java.util.ArrayList<com.wu.media.media.entity.Media> picked = new java.util.ArrayList<>();
        // The Media size is 0, matching the empty file.
        picked.add(new com.wu.media.media.entity.Media(shot.getPath(), shot.getName(), 0, 1));
        activity.onActivityResult(100, android.app.Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("select_result", picked));
        View commit = form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
        commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        // The dialog shown right after confirming is kept so the test can check below that the
        // failure dismisses it.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Await.until(() -> "图片过大，提交失败".equals(ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertFalse(loading.isShowing());
        // The commit view is enabled again, so the user can resend.
        org.junit.Assert.assertTrue(commit.isEnabled());
    }
}
