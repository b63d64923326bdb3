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
        types.getAdapter().getView(0, null, types).performClick();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("启动很慢");
        form.findViewById(com.adxyz11.xyzapp.R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.adxyz11.xyzapp.R.id.tv_confirm).performClick();
        JsonArray sent = Store.list("areaB", "feedbacks");
        Await.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("启动很慢", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }
}
