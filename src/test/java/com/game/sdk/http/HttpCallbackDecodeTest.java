/*
 * Checks how HttpCallbackDecode and HttpNoLoginCallbackDecode hand the answers of StandInServer to
 * their overrides, through real RxVolley posts. Each test sends a JSON body built by post and
 * loginBody, then blocks in Await.until until the asynchronous callbacks have written to seen, and
 * asserts on the entries in order. In the first test the login request comes before the
 * user/detail request. The last test aims AppApi at an address where nothing answers and stops the
 * server in its finally block.
 */
package com.game.sdk.http;

import android.app.Application;

import com.game.sdk.domain.LoginResultBean;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.http.AppApi;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallbackDecodeTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list. The
     * callbacks append to it and the tests wait on its size.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandInServer.start(0);
    }

    /**
     * Sends body as a JSON string through HttpParamsBuild to the address AppApi builds for path.
     * The answer reaches callback later, after this call has returned.
     */
    private void post(String path, JsonObject body, HttpCallbackDecode<?> callback) {
        RxVolley.post(AppApi.getUrl(path), new HttpParamsBuild(body.toString()).getHttpParams(), callback);
    }

    private JsonObject loginBody(String username, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        return body;
    }

    @Test
    public void dataReachesBothOnDataSuccessOverrides() {
        post("user/login", loginBody("13800000001", "123456"),
                new HttpCallbackDecode<LoginResultBean>(RuntimeEnvironment.getApplication(), "k") {
                    @Override
                    public void onDataSuccess(LoginResultBean data, String code, String msg) {
                        seen.add(code + " " + msg + " " + data.getUser_id());
                        // The assertions below expect this super call to lead on to the
                        // one-argument overload, in exactly this order.
                        super.onDataSuccess(data, code, msg);
                    }

                    @Override
                    public void onDataSuccess(LoginResultBean data) {
                        seen.add(data.getUsername());
                        LoginControl.saveLogin(data.getUser_id(), data.getUsername(), data.getToken());
                    }
                });
        // Both entries come from one answer, so a size of 2 means the three-argument and the
        // one-argument overloads have each run once.
        Await.until(() -> seen.size() == 2);
        assertEquals("200 登录成功 1001", seen.get(0));
        assertEquals("13800000001", seen.get(1));

        // With JsonObject as the type argument, the callback gets the data part as a plain JSON
        // object, so its fields are read by name.
        post("user/detail", new JsonObject(), new HttpCallbackDecode<JsonObject>(RuntimeEnvironment.getApplication(), "k") {
            @Override
            public void onDataSuccess(JsonObject data) {
                seen.add(data.get("nickname").getAsString());
                seen.add(String.valueOf(data.has("password")));
            }
        });
        Await.until(() -> seen.size() == 4);
        assertEquals("玩家1001", seen.get(2));
        assertEquals("false", seen.get(3));
    }

    @Test
    public void errorCodeReachesOnFailureWithItsMessage() {
        // A wrong password makes the server answer with an error code, so only onFailure should
        // run. A "success" entry in seen would fail the assertion on its first element.
        post("user/login", loginBody("13800000001", "wrong"), new HttpCallbackDecode<LoginResultBean>(RuntimeEnvironment.getApplication(), "k") {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                seen.add("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                seen.add(code + " " + msg);
            }
        });
        Await.until(() -> !seen.isEmpty());
        assertEquals("400 账号或密码错误", seen.get(0));
    }

    @Test
    public void notLoggedInForgetsTheStoredLogin() {
        // A login is stored first so that the test can see it removed when the server answers
        // 1002.
        LoginControl.saveLogin(1001, "13800000001", "stale-token");
        post("user/isLogin", new JsonObject(), new HttpNoLoginCallbackDecode<Object>(RuntimeEnvironment.getApplication(), "k") {
            @Override
            public void onFailure(String code, String msg) {
                seen.add(code + " " + msg);
            }
        });
        Await.until(() -> !seen.isEmpty());
        assertEquals("1002 请先登录", seen.get(0));
        assertFalse(LoginControl.isLogin());
    }

    @Test
    public void unreachableServerFailsWithMinusOne() {
        // Sets AppApi's address property to port 1 on the local host, where nothing listens, so
        // the request made next cannot connect and the callback should report code -1.
        System.setProperty(AppApi.PROPERTY, "http://127.0.0.1:1/");
        try {
            HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(RuntimeEnvironment.getApplication(), "k") {
                @Override
                public void onFailure(String code, String msg) {
                    seen.add(code);
                }
            };
            RxVolley.post(AppApi.getUrl("user/isLogin"), new HttpParamsBuild("{}").getHttpParams(), callback);
            Await.until(() -> !seen.isEmpty());
            assertTrue(seen.get(0).equals("-1"));
        } finally {
            // Because it is in finally, the server is stopped even when the wait or the assertion
            // fails.
            StandInServer.stop();
        }
    }
}
