/* Stand-in for liang530's activity stack: exitApp finishes every activity added. */
package com.liang530.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp(Context context) {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
