/*
 * Checks that CustomerServiceWebFragment, given a url argument, POSTs to that url with the common
 * parameters in the body and exposes a JavaScript bridge named "huosdk". ShadowPostingWebView,
 * installed through @Config, records the posted url and body. The test then calls the bridge's
 * showToast and closeWeb directly, checking the toast text and that the host activity is
 * finishing.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ShadowPostingWebView;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.pay.CommonJsForWeb;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer-service page POSTs the signed common params to its url and gives the page the huosdk bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowPostingWebView.class)
public class CustomerServiceWebFragmentTest {

    @Test
    public void postsTheSignedParamsAndBridgesTheScript() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CustomerServiceWebFragment fragment = new CustomerServiceWebFragment();
        Bundle args = new Bundle();
        // The expected url below is built with the same AppApi.getUrl call, so the check does not
        // depend on the base address.
        args.putString("url", AppApi.getUrl("web/customerService"));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // webView is assigned while the fragment creates its view, so it is polled.
        Await.until(() -> fragment.webView != null);

        ShadowPostingWebView web = Shadow.extract(fragment.webView);
        assertEquals(AppApi.getUrl("web/customerService"), web.postedUrl);
        // The body doubles as the failure message, so a failed check prints what was posted. Only
        // the presence of agent= and device_id= is checked, not their values.
        assertTrue(web.postedBody, web.postedBody.contains("agent=") && web.postedBody.contains("device_id="));
        CommonJsForWeb bridge = (CommonJsForWeb) web.getJavascriptInterface("huosdk");
        bridge.showToast("已复制");
        // Idling lets any work the bridge queued on the main looper run before the latest toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        bridge.closeWeb();
        ShadowLooper.idleMainLooper();
        // closeWeb ends by finishing the activity that hosts the fragment.
        assertTrue(activity.isFinishing());
    }
}
