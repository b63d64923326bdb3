/*
 * Opens the redeem page the way a caller would and checks what it does. start fires an Intent from
 * a plain activity, and the test replays that Intent to build the page. It then reads the title
 * and the URL and body captured by ShadowPostingWebView, and taps cancel.
 */
package com.quasanex.app.huov7.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ShadowPostingWebView;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The redeem pay page POSTs the encoded redeem id to the url it is given; 取消 closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostingWebView.class)
public class RedeemActivityForWapTest {

    @Test
    public void postsTheRedeemIdToItsUrl() throws Exception {
        StandInServer.start(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches through the caller, so the Intent it builds is taken back from the
        // caller's shadow and used to build the page below.
        RedeemActivityForWap.start(caller, AppApi.getUrl("user/ptb/add"), "兑换", 42L);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        RedeemActivityForWap page = Robolectric.buildActivity(RedeemActivityForWap.class, intent).setup().get();

        assertEquals("兑换", ((TextView) page.findViewById(R.id.tv_charge_title)).getText().toString());
        ShadowPostingWebView web = Shadow.extract(page.findViewById(R.id.wv_content));
        assertEquals(AppApi.getUrl("user/ptb/add"), web.postedUrl);
        // The body is checked with contains, not equality, so other encoded fields may sit next to
        // id=42; the body itself is the failure message.
        assertTrue(web.postedBody, web.postedBody.contains("id=42"));
        page.findViewById(R.id.iv_cancel).performClick();
        assertTrue(page.isFinishing());
    }
}
