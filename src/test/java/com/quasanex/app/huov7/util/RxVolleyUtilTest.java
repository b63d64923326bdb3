package com.quasanex.app.huov7.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.game.sdk.http.HttpParamsBuild;
import com.liang530.application.BaseApplication;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = RxVolleyUtilTest.App.class)
public class RxVolleyUtilTest {
    /**
     * The application this test runs under; its b() returns null.
     */
    public static class App extends BaseApplication {
        @Override
        public Class b() {
            return null;
        }
    }

    /**
     * Filled in call order by the callback below; the tests read index 0 for the first result.
     */
    private final List<String> seen = new ArrayList<>();

    private final HttpJsonCallBackDialog<Object> callback = new HttpJsonCallBackDialog<Object>() {
        @Override
        public void onDataSuccess(Object data) {
            seen.add("data");
        }

        @Override
        public void onDataFailure(int code, String msg, String json) {
            seen.add(code + " " + msg);
        }

        @Override
        public void onFailure(int errorNo, String strMsg, String completionInfo) {
            seen.add(errorNo + " " + strMsg);
        }
    };

    @Before
    public void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void offlineFailsAtOnceWith502WithoutSending() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the helper treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("user/isLogin"), new HttpParamsBuild("{}").getHttpParams(), callback);
        // Read without waiting: the 502 failure is delivered during the requestWithDialog call
        // itself.
        assertEquals("502 手机可能未连接网络", seen.get(0));
        // A short sleep gives any stray send time to arrive before checking that the server got
        // nothing.
        Thread.sleep(200);
        assertTrue(StandInServer.received().isEmpty());
    }

    @Test
    public void onlineReachesTheServer() {
        // Null params are passed here, and the request still reaches the server.
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("user/isLogin"), null, callback);
        Await.until(() -> !seen.isEmpty());
        // With no login saved, the server's reply comes back as code 1002 with 请先登录.
        assertEquals("1002 请先登录", seen.get(0));
        assertEquals("user/isLogin", StandInServer.received().get(0));
    }
}
