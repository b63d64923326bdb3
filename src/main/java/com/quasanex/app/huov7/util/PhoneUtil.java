/*
 * Static device and window helpers: navigation bar presence, height and visibility, immersive full
 * screen, soft keyboard hiding and detection, a system-property check, and hit-testing touches
 * against an EditText. Two helpers read hidden android.os.SystemProperties through reflection and
 * swallow any failure. The navigation bar checks combine framework resources, that property, a
 * global setting and the SDK level.
 */
package com.quasanex.app.huov7.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.game.sdk.log.L;

import java.lang.reflect.Method;

public class PhoneUtil {

    //底部导航栏高度，单位为px
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when hasNavigationBar says there is no bar or the framework dimen is missing;
        // otherwise it returns the system's configured bar height, which may differ from what is
        // on screen at the moment.
        int h = 0;
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                h = resources.getDimensionPixelSize(resourceId);
            }
        }
        Log.e("hhhhhhh", "底部按键高度为 ===> "+h);
        return h;
    }

    /**
     * Returns null below API 19 and on any reflection failure. Otherwise it returns the property's
     * value, which hasNavigationBar treats as an override.
     */
    private static String readQemuMainKeys() {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get = SystemProperties.getDeclaredMethod("get", String.class);
                // invoke passes the Class object as the receiver, which works because get is
                // static and the receiver is ignored.
                get.setAccessible(true);
                return (String) get.invoke(SystemProperties, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                // ignored
            }
        }
        return null;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework's config value is the default. A "1" from the property forces false, a "0"
        // forces true, and null or any other value keeps the config value. Without the resource, a
        // missing permanent menu key is taken to mean a bar exists.
        if (id != 0) {
            hasNavigationBar = resources.getBoolean(id);
            String sNavBarOverride = readQemuMainKeys();
            if ("1".equals(sNavBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavigationBar = true;
            }
        } else {
            hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNavigationBar;
    }

    /**
     * 检查底部虚拟导航栏是否显示
     * 小米手机根据 force_fsg_nav_bar 判断，其余按系统版本综合判断
     */
    public static boolean isNavBarVisible(Context context) {
        // When isMiui is true, only the force_fsg_nav_bar global setting decides: 0, or the
        // setting being absent (default 0), means visible, and any other value means hidden.
        if (PhoneUtil.isMiui()) {
            //是小米
            int miui_optimization = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
            return miui_optimization == 0;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            //19以上
            return StatusBarAndNavBarUtil.isNavigationBarShown(context);
        }
        //小于19
        boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Below API 19, the result is true only when the device has neither a permanent menu key
        // nor a hardware back key.
        return !menu && !back;
    }


    /**
     * 全屏显示
     */
    public static void setFullScreen(Activity activity) {
        // API 12 to 18 hide the bars without immersive mode, API 19 and later add
        // IMMERSIVE_STICKY, and API 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view supplies the window token; without focus or a token, nothing is hidden.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShowing(Activity activity) {
        int screenHigh = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        L.log("", "screenHigh: " + screenHigh + " rectViewBom : " + rect.bottom);
        // The keyboard counts as showing when the visible frame ends above two-thirds of the decor
        // height. With a height of 1920 the threshold is 1280 (integer math), so a bottom of 1100
        // returns true and a bottom of 1920 returns false.
        return screenHigh * 2 / 3 > rect.bottom;
    }

    private static String getMiuiVersionName() {
        String version = "";
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class, String.class);
            // The default argument is null, so an unset property yields null and a reflection
            // failure yields the initial value. In both cases isMiui reports false.
            version = (String) getMethod.invoke(classType, "ro.miui.ui.version.name", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断是否miui
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getMiuiVersionName());
    }


    /**
     * 判断触摸点是不是在输入框以外
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Returns false for null or non-EditText views. The view's window location is compared
        // with ev's raw getX/getY, so ev must be in the same window's coordinates, as seen at the
        // activity level. The bounds are strict: a view at (100, 200) sized 300x80 counts x
        // strictly between 100 and 400 and y strictly between 200 and 280 as inside, and its edges
        // as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        return "";
    }
}
