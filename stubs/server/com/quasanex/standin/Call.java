/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: one request to the stand-in and the envelope of its answer. */
package com.quasanex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * One request to the stand-in: its path, its values, the logged-in user (if any); and the envelopes.
 * Give successes a non-null data: Kotlin callers declare onDataSuccess(data: Bean) non-null.
 */
public class Call {
    public static final int OK = 200, NOT_LOGIN = 1002;
    public final String path;
    public final JsonObject params;
    public final String token;

    Call(String path, JsonObject params, String token) {
        this.path = path;
        this.params = params;
        this.token = token;
    }

    public String param(String name) {
        JsonElement v = params.get(name);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user's record, or null. */
    public JsonObject user() {
        return Store.sessionUser(token);
    }

    /** A URL of the data written under http://127.0.0.1/, answered under the stand-in's own address (its port changes from run to run). */
    public static String local(String url) {
        return url.replace("http://127.0.0.1/", System.getProperty("app.api.url"));
    }

    public static JsonObject ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    public static JsonObject ok(String msg, JsonElement data) {
        return envelope(OK, msg, data);
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg, JsonNull.INSTANCE);
    }

    public static JsonObject notLogin() {
        return fail(NOT_LOGIN, "请先登录");
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("code", new JsonPrimitive(code));
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }
}
