/*
 * Stand-in for liang530's login store: the logged-in user's id, name and session token, and the
 * user-info JSON last saved, kept in SP.
 */
package com.liang530.control;

import com.liang530.log.SP;

public class LoginControl {
    private static final String KEY_ID = "login_user_id", KEY_NAME = "login_user_name", KEY_TOKEN = "login_token",
            KEY_INFO = "login_user_info";

    public static void saveLogin(int userId, String userName, String token) {
        SP.putInt(KEY_ID, userId).putString(KEY_NAME, userName).putString(KEY_TOKEN, token).commit();
    }

    public static void saveUserInfo(String json) {
        SP.putString(KEY_INFO, json).commit();
    }

    public static int getUserId() { return SP.getInt(KEY_ID); }

    public static String getToken() { return SP.getString(KEY_TOKEN); }

    public static boolean isLogin() { return !getToken().isEmpty(); }

    public static void clearLogin() {
        SP.remove(KEY_ID).remove(KEY_NAME).remove(KEY_TOKEN).remove(KEY_INFO).commit();
    }
}
