/* Stand-in for liang530's file helper. */
package com.liang530.utils;

import android.content.Context;

import java.io.File;

public class BaseFileUtil {
    /** A directory of that name in the app's external (else internal) files, made if missing; ends with '/'. */
    public static String getDirPath(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
