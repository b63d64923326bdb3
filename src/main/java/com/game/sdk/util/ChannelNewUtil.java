/*
 * Reads the channel from manifest meta-data or from the stored agent; both paths give "" rather
 * than null when nothing is found.
 */
package com.game.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.game.sdk.db.impl.AgentDbDao;

/** The install channel: the manifest's HS_CHANNEL meta-data, or the agent stored on this device. */
public class ChannelNewUtil {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object v = info.metaData == null ? null : info.metaData.get("HS_CHANNEL");
            // String.valueOf also covers non-string meta-data, e.g. an integer 12 becomes "12".
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAgentFromSp(Context context) {
        return AgentDbDao.getInstance(context).getAgent();
    }
}
