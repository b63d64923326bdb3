/*
 * Runs one permission request per instance. The constructor posts request() to the main thread,
 * which either answers at once or adds a RequestFragment that calls the platform's request and
 * passes the outcome to onResult. onResult sorts every permission into granted or denied, splits
 * the denied ones by whether a rationale may still be shown, and shows a tip before calling the
 * subclass callbacks.
 */
package com.quasanex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks for runtime permissions as soon as it is made (subclass it anonymously and override the callbacks).
 * Held permissions are not asked again; the rest go to the platform's request through a small headless
 * fragment. Then onPermissionsGranted(all) when every one is held, else onDenied(denied, still askable,
 * never ask again) with the getTipMessage text shown; onPermissionComplete always comes last.
 */
public abstract class UsesPermission {
    /**
     * Request code used by the fragment's request and by its result check; getTipMessage also
     * receives it.
     */
    static final int REQUEST_CODE = 0x5150;
    private final Activity activity;
    private final String[] permissions;
    private final String tip;

    public UsesPermission(Activity activity, String... permissions) {
        this(activity, permissions, null);
    }

    public UsesPermission(Activity activity, String[] permissions, String tip) {
        this.activity = activity;
        // A null array becomes empty, so onResult then calls onPermissionsGranted with an empty
        // list.
        this.permissions = permissions == null ? new String[0] : permissions;
        this.tip = tip;
        if (activity != null) {
            // Posting runs the request after the current main-thread work, so the subclass is
            // fully built before any callback. With a null activity, nothing is asked and no
            // callback runs.
            new Handler(Looper.getMainLooper()).post(this::request);
        }
    }

    private void request() {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // With nothing missing, no FragmentActivity to hold the fragment, or a finishing activity,
        // onResult is called directly, and the missing permissions are marked denied without being
        // asked.
        if (missing.isEmpty() || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            int[] results = new int[missing.size()];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            onResult(missing.toArray(new String[0]), results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        // The fragment reads owner and asked in onCreate, so both must be set before it is added.
        fragment.asked = missing.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "uses_permission").commitAllowingStateLoss();
    }

    void onResult(String[] asked, int[] results) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> askable = new ArrayList<>();
        ArrayList<String> neverAsk = new ArrayList<>();
        ArrayList<String> askedList = new ArrayList<>(Arrays.asList(asked));
        for (String p : permissions) {
            int i = askedList.indexOf(p);
            // A permission not in the asked list was already held and counts as granted. An asked
            // one counts as granted only when its result is PERMISSION_GRANTED; a result array too
            // short to reach it leaves it denied.
            if (i < 0 || (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED)) {
                granted.add(p);
            } else {
                denied.add(p);
                // If a rationale may be shown, the user can still be asked. Otherwise, including
                // when the activity is not a FragmentActivity, the permission counts as never-ask.
                if (activity instanceof FragmentActivity && ((FragmentActivity) activity).shouldShowRequestPermissionRationale(p)) {
                    askable.add(p);
                } else {
                    neverAsk.add(p);
                }
            }
        }
        if (denied.isEmpty()) {
            onPermissionsGranted(granted);
        } else {
            // The subclass text wins. A null or empty one falls back to the constructor's tip, and
            // with neither, no toast is shown.
            String text = getTipMessage(REQUEST_CODE, neverAsk, !neverAsk.isEmpty());
            if (TextUtils.isEmpty(text)) {
                text = tip;
            }
            if (!TextUtils.isEmpty(text) && activity != null) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
            onDenied(denied, askable, neverAsk);
        }
        onPermissionComplete(granted, denied, neverAsk, granted, denied);
    }

    protected void onPermissionsGranted(@NonNull ArrayList<String> granted) {
    }

    protected void onDenied(@NonNull ArrayList<String> denied, @NonNull ArrayList<String> askable, @NonNull ArrayList<String> neverAsk) {
    }

    /** The text shown when something was refused; null shows the constructor's tip, if any. */
    protected String getTipMessage(int requestCode, @NonNull ArrayList<String> neverAsk, boolean isNeverAsk) {
        return null;
    }

    protected void onPermissionComplete(@NonNull ArrayList<String> granted, @NonNull ArrayList<String> denied, @NonNull ArrayList<String> neverAsk,
                                        @NonNull ArrayList<String> isTrue, @NonNull ArrayList<String> isFalse) {
    }

    /** Headless fragment that runs the platform's request and hands the answer back. */
    public static class RequestFragment extends Fragment {
        UsesPermission owner;
        String[] asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated with its activity has no owner, so it removes itself without
            // asking.
            if (owner == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE && owner != null) {
                UsesPermission o = owner;
                // owner is cleared before the callback so a repeated result is ignored, and the
                // fragment is removed before onResult runs.
                owner = null;
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                o.onResult(asked, grantResults);
            }
        }
    }
}
