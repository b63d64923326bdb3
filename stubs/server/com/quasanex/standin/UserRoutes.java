/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: login, user/isLogin and user/detail. */
package com.quasanex.standin;

import com.google.gson.JsonObject;

/** Accounts (data/user.json "users"): login, the login check and the user's details. */
class UserRoutes implements Routes {
    @Override
    public void register(Registry r) {
        r.on("user/login", UserRoutes::login);
        r.on("user/isLogin", UserRoutes::isLogin);
        r.on("user/detail", UserRoutes::detail);
    }

    private static JsonObject login(Call c) {
        String username = c.param("username"), password = c.param("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return Call.fail(400, "请输入账号和密码");
        }
        JsonObject user = Store.find(Store.list("user", "users"), "username", username);
        if (user == null || !password.equals(user.get("password").getAsString())) {
            return Call.fail(400, "账号或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsInt());
        data.addProperty("username", username);
        data.addProperty("token", Store.newSession(user.get("id").getAsInt()));
        return Call.ok("登录成功", data);
    }

    private static JsonObject isLogin(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsInt());
        return Call.ok(data);
    }

    private static JsonObject detail(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = user.deepCopy();
        data.remove("password");
        return Call.ok(data);
    }
}
