/*
 * Robolectric tests of NetRequest against a local server that StandInServer starts before each
 * test. Each test posts a username and password as a JSON body, turned into parameters by
 * HttpParamsBuild, to AppApi's user/login address. It then polls with Await.until until one of the
 * two callbacks has written a line to seen, and compares that line.
 */
package com.quasanex.rxvolley;

import android.app.Application;

import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {
    /** The whole answer, as the app's *ResultBean classes read it. */
    static class LoginAnswer {
        int code;
        String msg;
        Data data;

        static class Data {
            int user_id;
            String token;
        }
    }

    /**
     * The callbacks write this list and the tests read it; each test checks only its first line.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandInServer.start(0);
    }

    private void login(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", "guest2");
        body.addProperty("password", password);
        NetRequest.request(this).setParams(new HttpParamsBuild(body.toString()).getHttpParams())
                .execute(AppApi.getUrl("user/login"), new HttpJsonCallBackDialog<LoginAnswer>() {
                    @Override
                    public void onDataSuccess(LoginAnswer data) {
                        // For example "200 1002 true": the token is only checked for being
                        // non-empty, and a success answer without data would throw here.
                        seen.add(data.code + " " + data.data.user_id + " " + (data.data.token.length() > 0));
                    }

                    @Override
                    public void onDataFailure(int code, String msg, String json) {
                        seen.add(code + " " + msg);
                    }
                });
    }

    @Test
    public void answerArrivesInOnDataSuccess() {
        login("abc123");
        // The callback arrives later, so the test waits for seen to fill rather than asserting
        // straight after login.
        Await.until(() -> !seen.isEmpty());
        assertEquals("200 1002 true", seen.get(0));
    }

    @Test
    public void errorCodeArrivesInOnDataFailure() {
        login("nope");
        Await.until(() -> !seen.isEmpty());
        assertEquals("400 账号或密码错误", seen.get(0));
    }
}
