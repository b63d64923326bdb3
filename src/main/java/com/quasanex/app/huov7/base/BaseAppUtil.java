/*
 * Static helpers that read manifest meta-data and channel values, check network and permission
 * state, convert units and dates, and start clipboard and install actions. Each method stands
 * alone. Both meta-data lookups go through one reader, which falls back to an empty bundle.
 */
package com.quasanex.app.huov7.base;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.game.sdk.util.ChannelNewUtil;
import com.quasanex.app.huov7.model.MediaChannelEnum;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Device, channel and unit helpers. The build's ad media is the manifest meta-data MEDIA_CHANNEL (a
 * MediaChannelEnum name, LOCAL when absent); the agent is the one stored on this device, else the
 * manifest's channel.
 */
public class BaseAppUtil {
    public interface OnAgentChannelListener {
        void onAgentChannel(String code);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returning an empty bundle instead of null lets callers apply their own defaults
            // without a null check; a failed package lookup gives the same result.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getAgent(Context context) {
        String agent = ChannelNewUtil.getAgentFromSp(context);
        // The agent saved on the device wins; only an empty or null value falls back to the
        // manifest channel.
        return TextUtils.isEmpty(agent) ? ChannelNewUtil.getChannel(context) : agent;
    }

    public static MediaChannelEnum getMediaChannel(Context context) {
        Object v = metaData(context).get("MEDIA_CHANNEL");
        for (MediaChannelEnum e : MediaChannelEnum.values()) {
            // The comparison is exact and case-sensitive against constant names. A missing key
            // becomes the string null, which no constant can be named, so it falls through to
            // LOCAL.
            if (e.name().equals(String.valueOf(v))) {
                return e;
            }
        }
        return MediaChannelEnum.LOCAL;
    }

    /** The agent channel of a media build that hands it over asynchronously; answered on the main thread. */
    public static void fetchAgentChannel(Context context, OnAgentChannelListener listener) {
        String channel = ChannelNewUtil.getChannel(context);
        // The channel is read on the calling thread, but the answer is always posted. It arrives
        // on a later main-loop turn even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAgentChannel(channel));
    }

    /** Whether the agent and download manager are set up at start (manifest meta-data AGENT_INIT, on by default). */
    public static boolean isAgentInitEnabled(Context context) {
        // A missing key, or one that is not a boolean, gives true.
        return metaData(context).getBoolean("AGENT_INIT", true);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The last day of the month the date falls in, at the date's time of day. */
    public static Date getLastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Uses the default calendar and time zone. A date in a 30-day month moves to day 30, and
        // February gives 28 or 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Does nothing if the clipboard service is unavailable; the clip label is the fixed
            // word text.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Opens the system installer for a downloaded APK (through the app's file provider). */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N, a file URI cannot be handed to another app. Instead a content URI is
        // built through the provider with authority package name plus .screenfileprovider, which
        // the manifest must declare.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".screenfileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and the new-task flag allows a
        // non-activity context to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
