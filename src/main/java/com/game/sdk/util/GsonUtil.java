/*
 * One Gson with default settings, shared by every caller, e.g. HttpCallbackDecode.
 */
package com.game.sdk.util;

import com.google.gson.Gson;

/** The shared Gson instance. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
