package com.quasanex.app.huov7.start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasanex.app.huov7.HostServices;
import com.quasanex.app.huov7.ShadowPostingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command's walk (not a test: AppRunner runs it): creates the app from its manifest,
 * launches the launcher activity and follows each screen it starts, printing the activity's name
 * and the texts of its visible views and writing a PNG of it under target/screens/. With no steps,
 * it taps 同意 (tv_agree) on the launch gate's first-run dialog, as a person starting the app would.
 * Given -Dsteps=FILE, it applies the file's steps (README) one by one to the window in front,
 * printing it after each. It plays the device's part: services run as on a device (HostServices);
 * the screens opened are kept as a device's task keeps them (the one below a closed screen comes
 * back) and the one in front has window focus; a permission request waits for allow or deny; pop-up
 * windows are shown in a window of their own; web pages are fetched and drawn as their text; and the
 * media store lists the pictures put on the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostServices.class, ScreenWalk.ShownPopupWindow.class, ScreenWalk.DrawnWebView.class})
public class ScreenWalk {
    static final int MAX_SCREENS = 8;

    /** The task's screens, the top first. */
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    private Application app;
    private File dir;
    private int toasts;
    /** The screen whose permission request waits for an answer (allow, deny), if any. */
    private Activity asking;
    /** The step after the one being applied: a screen it opens is left once the view that step taps shows. */
    private String[] nextStep = {};

    @Test
    public void walk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        Robolectric.buildContentProvider(DeviceStore.class).create(MediaStore.AUTHORITY);
        Robolectric.buildContentProvider(DeviceStore.class).create(CalendarContract.AUTHORITY);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        String steps = System.getProperty("steps", "");
        Intent next = launch;
        for (int i = 0; i < MAX_SCREENS && next != null; i++) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(name.equals(launcher)
                        ? "The launcher " + name + " is not in the build yet (README: files left out of the build)."
                        : "Next screen " + name + " is not in the build yet.");
                return;
            }
            open(cls, next);
            closeFinished();
            settle(app);
            printFront(String.valueOf(i));
            Dialog dialog = frontDialog();
            View agree = dialog == null ? null : dialog.findViewById(app.getResources().getIdentifier("tv_agree", "id", app.getPackageName()));
            if (agree != null && steps.isEmpty()) {
                System.out.println("   tap: " + ((TextView) agree).getText());
                agree.performClick();
                settle(app);
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        toasts = ShadowToast.shownToastCount();
        if (!steps.isEmpty()) {
            runSteps(Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the main looper, letting the stand-in's answers arrive, until a screen is started or 12 s pass, or, after 2 s,
     * the view that the next step taps shows (a user taps what they wait for: the splash's ad before it moves on); that
     * view's pictures then get a second of the real clock to arrive, the screen's clock standing.
     */
    private void settle(Application app) throws InterruptedException {
        for (int i = 0; i < 24 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            if (i >= 4 && awaitedShows()) {
                for (int k = 0; k < 10; k++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private boolean awaitedShows() {
        if (nextStep.length < 2 || !nextStep[0].equals("tap") || task.isEmpty()) {
            return false;
        }
        String what = nextStep.length > 2 ? nextStep[1] + " " + nextStep[2] : nextStep[1];
        View root = task.peek().get().getWindow().getDecorView();
        View view = what.startsWith("#") ? byId(root, what.substring(1)) : byText(root, what);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** Lets the main looper and the worker threads run for about the given time, on both clocks. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Opens a screen over the task's top, as a device does: the top pauses, the new one comes up and takes the window focus, the old one stops. */
    private void open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> below = task.peek();
        if (below != null) {
            below.windowFocusChanged(false).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        task.push(controller);
        if (!controller.get().isFinishing()) {
            controller.windowFocusChanged(true);
        }
        if (below != null) {
            below.stop();
        }
    }

    /** Destroys the screens that finished, giving their results to the screen below; the new top resumes. */
    private void closeFinished() {
        boolean topClosed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(task)) {
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean top = controller == task.peek();
            task.remove(controller);
            if (top) {
                controller.windowFocusChanged(false).pause();
                topClosed = true;
            }
            ActivityController<? extends Activity> below = task.peek();
            if (below != null && top) {
                try {
                    shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // opened without a request for its result
                }
            }
            controller.stop().destroy();
        }
        if (topClosed && task.peek() != null) {
            task.peek().restart().resume().windowFocusChanged(true);
        }
    }

    /** The task's screen of that name, if the manifest declares it single-task (one instance, brought back by a launch). */
    private ActivityController<? extends Activity> singleTask(String name) {
        try {
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : task) {
            if (controller.get().getClass().getName().equals(name) && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    /** A single-task screen launched again, as a device does: the screens above it close, it comes to the front and gets the intent. */
    private void bringBack(ActivityController<? extends Activity> running, Intent intent) {
        boolean top = true;
        while (task.peek() != running) {
            ActivityController<? extends Activity> above = task.pop();
            if (top) {
                above.windowFocusChanged(false).pause();
                top = false;
            }
            above.get().finish();
            above.stop().destroy();
        }
        if (top) {
            running.pause().newIntent(intent).resume();
        } else {
            running.newIntent(intent).restart().resume().windowFocusChanged(true);
        }
    }

    /** Opens the screens that the last step started (and those they start), closing the ones that finished. */
    private void follow() throws InterruptedException {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && !task.isEmpty()) {
                asking = task.peek().get();
                System.out.println("   asks for " + String.join(", ", shadowOf(asking).getLastRequestedPermission().requestedPermissions) + ": allow or deny");
                continue;
            }
            ResolveInfo resolved = app.getPackageManager().resolveActivity(next, 0);
            String name = next.getComponent() != null ? next.getComponent().getClassName()
                    : resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName) ? resolved.activityInfo.name : null;
            if (name == null) {
                System.out.println("   opens outside the app: " + next);
                continue;
            }
            ActivityController<? extends Activity> running = singleTask(name);
            if (running != null) {
                bringBack(running, next);
                System.out.println("   comes back: " + name);
                settle(app);
                continue;
            }
            try {
                open(Class.forName(name).asSubclass(Activity.class), next);
                System.out.println("   opens: " + name);
            } catch (ClassNotFoundException e) {
                System.out.println("   screen " + name + " is not in the build yet.");
                continue;
            }
            closeFinished();
            settle(app);
        }
        closeFinished();
    }

    private void runSteps(List<String> lines) throws Exception {
        List<String> steps = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                steps.add(line.trim());
            }
        }
        int n = 0;
        for (String line : steps) {
            n++;
            nextStep = n < steps.size() ? steps.get(n).split("\\s+", 3) : new String[0];
            System.out.println("-- step " + n + ": " + line);
            if (task.isEmpty()) {
                System.out.println("   no screen is open: the app has closed");
                return;
            }
            PopupWindow popup = frontPopup();
            Dialog dialog = frontDialog();
            View root = popup != null ? popup.getContentView().getRootView()
                    : dialog != null ? dialog.getWindow().getDecorView() : task.peek().get().getWindow().getDecorView();
            String[] words = line.split("\\s+", 3);
            String found = apply(words, popup, dialog, root);
            if (found != null) {
                System.out.println("   " + found);
            }
            if (!words[0].equals("wait")) {
                for (int i = 0; i < 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    run(100);
                }
            }
            follow();
            printFront("s" + n);
        }
    }

    /** Applies one step; returns what it found nothing for, or null. */
    private String apply(String[] words, PopupWindow popup, Dialog dialog, View root) throws Exception {
        String what = words.length > 1 ? (words.length > 2 && !words[0].equals("type") ? words[1] + " " + words[2] : words[1]) : "";
        switch (words[0]) {
            case "tap": {
                View view = what.startsWith("#") ? byId(root, what.substring(1)) : byText(root, what);
                if (view == null) {
                    return "nothing to tap: " + what;
                }
                tap(view, what.startsWith("#") ? null : what);
                return null;
            }
            case "type": {
                View view = words.length > 1 ? byId(root, words[1].substring(words[1].startsWith("#") ? 1 : 0)) : null;
                if (!(view instanceof EditText)) {
                    return "no text field: " + what;
                }
                EditText field = (EditText) view;
                field.requestFocus();
                field.setText(words.length > 2 ? words[2] : "");
                field.setSelection(field.length());
                Activity top = task.peek().get();
                if (field.getRootView() == top.getWindow().getDecorView()) {
                    shadowOf(top).setCurrentFocus(field);
                }
                return null;
            }
            case "scroll": {
                View view = byId(root, words[1].substring(words[1].startsWith("#") ? 1 : 0));
                if (view == null) {
                    return "nothing to scroll: " + what;
                }
                int drags = words.length > 2 ? Integer.parseInt(words[2]) : 50;
                for (int i = 0; i < drags && (view.canScrollVertically(1) || view.canScrollHorizontally(1)); i++) {
                    drag(view, view.canScrollVertically(1), words.length > 2);
                    run(300);
                }
                return null;
            }
            case "back":
                // the back key, through the window in front (a screen's onKeyDown sees it, as on a device)
                for (KeyEvent key : new KeyEvent[]{new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)}) {
                    if (popup != null) {
                        root.dispatchKeyEvent(key);
                    } else if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        task.peek().get().dispatchKeyEvent(key);
                    }
                }
                return null;
            case "wait":
                run((long) (Double.parseDouble(what) * 1000));
                return null;
            case "allow":
            case "deny":
                return answer(words[0].equals("allow"));
            case "picture":
                return putPicture(new File(what));
            case "wifi":
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(what.equals("off")
                        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
                        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                return null;
            default:
                return "unknown step: " + words[0] + " (steps: tap, type, scroll, back, wait, allow, deny, picture, wifi)";
        }
    }

    /** Answers the waiting permission request as the system's prompt does: through the screen's activity result, the allowed ones granted. */
    private String answer(boolean allow) {
        if (asking == null || asking.isDestroyed()) {
            return "no permission request is waiting";
        }
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, asking, "dispatchActivityResult", ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "permission prompt"));
        asking = null;
        return null;
    }

    /** Puts a picture file on the device, where a picker looks: in the Pictures folder, listed by the media store. */
    private String putPicture(File file) throws IOException {
        if (!file.isFile()) {
            return "no picture file: " + file;
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File copy = new File(pictures, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, copy.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, copy.getName());
        values.put(MediaStore.MediaColumns.SIZE, copy.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        System.out.println("   on the device: " + copy + " (" + copy.length() + " bytes)");
        return null;
    }

    /** The dialog showing over the top screen (or over no screen), the latest first. */
    private Dialog frontDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Activity owner = activityOf(dialog.getContext());
            if (dialog.isShowing() && (owner == null || !task.isEmpty() && owner == task.peek().get())) {
                return dialog;
            }
        }
        return null;
    }

    /** The pop-up window showing over the top screen, the latest first. */
    private PopupWindow frontPopup() {
        ShownPopupWindow.shown.removeIf(popup -> !popup.isShowing());
        for (int i = ShownPopupWindow.shown.size() - 1; i >= 0; i--) {
            PopupWindow popup = ShownPopupWindow.shown.get(i);
            if (!task.isEmpty() && activityOf(popup.getContentView().getContext()) == task.peek().get()) {
                return popup;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void printFront(String prefix) throws Exception {
        Activity top = task.isEmpty() ? null : task.peek().get();
        if (top == null) {
            System.out.println("== no screen: the app has closed");
            return;
        }
        String name = top.getClass().getName();
        show(top.getWindow().getDecorView(), name, new File(dir, prefix + "-" + top.getClass().getSimpleName() + ".png"));
        Dialog dialog = frontDialog();
        if (dialog != null) {
            show(dialog.getWindow().getDecorView(), name + " (dialog)", new File(dir, prefix + "-" + top.getClass().getSimpleName() + "-dialog.png"));
        }
        PopupWindow popup = frontPopup();
        if (popup != null) {
            show(popup.getContentView().getRootView(), name + " (pop-up)", new File(dir, prefix + "-" + top.getClass().getSimpleName() + "-popup.png"));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                text = texts(ShadowToast.getLatestToast().getView()).trim();
            }
            System.out.println("   toast: " + (text == null || text.isEmpty() ? "(no text)" : text));
        }
    }

    /**
     * Taps a view as a finger would: a link in its text at the word; else through its nearest clickable parent (a list's row
     * through its list); else a press and release at its centre, through its window.
     */
    private static void tap(View view, String word) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        int at = word == null || text == null ? -1 : text.toString().indexOf(word);
        if (at >= 0 && text instanceof Spanned && ((Spanned) text).getSpans(at, at + word.length(), ClickableSpan.class).length > 0
                && ((TextView) view).getLayout() != null) {
            TextView words = (TextView) view;
            Layout layout = words.getLayout();
            int middle = at + word.length() / 2, line = layout.getLineForOffset(middle);
            touch(view, words.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle) - words.getScrollX(),
                    words.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f - words.getScrollY());
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger's press and release at a point of a view, dispatched through its window. */
    private static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    }

    /**
     * A finger's drag over a scrolling view: up, from near its bottom to near its top, or left across a sideways list; one
     * that holds still before it lifts moves the view by the drag alone, with no fling.
     */
    private static void drag(View view, boolean up, boolean hold) {
        long t = SystemClock.uptimeMillis();
        float size = up ? view.getHeight() : view.getWidth(), across = (up ? view.getWidth() : view.getHeight()) / 2f;
        float from = size * 0.8f, to = size * 0.2f;
        for (int i = 0; i <= 6; i++) {
            float along = i == 6 ? to : from + (to - from) * Math.min(i, 5) / 5;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (hold && i == 6) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, up ? across : along, up ? along : across, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16 + (hold && i == 6 ? 500 : 0), action, up ? across : along, up ? along : across, 0));
        }
    }

    /** The view with that id name: a shown one on the screen first, then any shown one. */
    private View byId(View root, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        List<View> found = new ArrayList<>();
        collect(root, id, null, found);
        return best(found);
    }

    /** The shown view with that text, else the first whose text holds it; on the screen first. */
    private static View byText(View root, String text) {
        List<View> exact = new ArrayList<>(), holding = new ArrayList<>();
        collect(root, 0, text, exact);
        collect(root, 0, "\0" + text, holding);
        View best = best(exact);
        return best != null ? best : best(holding);
    }

    private static View best(List<View> found) {
        Rect rect = new Rect();
        for (View v : found) {
            if (v.getGlobalVisibleRect(rect)) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** Shown views by id (text null) or by text ("\0" + text: whose text holds it). */
    private static void collect(View view, int id, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (text == null ? view.getId() == id && id != 0
                : view instanceof TextView && (text.startsWith("\0")
                        ? ((TextView) view).getText().toString().contains(text.substring(1))
                        : ((TextView) view).getText().toString().trim().equals(text))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, text, found);
            }
        }
    }

    static void show(View root, String title, File png) throws Exception {
        System.out.println("== " + title);
        printTexts(root, "   ");
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png.getPath());
    }

    /** The texts of a view and its children (a toast's own view). */
    static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        DrawnWebView web = view instanceof WebView ? Shadow.extract(view) : null;
        if (web != null && web.address != null) {
            System.out.println(indent + "[page " + web.address + "]");
            System.out.println(indent + web.page.replace("\n", "\n" + indent));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** Robolectric keeps a pop-up window out of the window manager: here it is shown in a window of its own, as on a device. */
    @Implements(PopupWindow.class)
    public static class ShownPopupWindow extends ShadowPopupWindow {
        static final List<PopupWindow> shown = new ArrayList<>();
        @RealObject
        private PopupWindow popup;

        @Implementation
        protected void invokePopup(WindowManager.LayoutParams params) {
            reflector(PopupWindowReflector.class, popup).invokePopup(params);
            shown.remove(popup);
            shown.add(popup);
        }

        @ForType(PopupWindow.class)
        interface PopupWindowReflector {
            @Direct
            void invokePopup(WindowManager.LayoutParams params);
        }
    }

    /** The host's part of a web view: the page it loads or posts to is fetched, and its text (the HTML less its tags) printed and drawn. */
    @Implements(WebView.class)
    public static class DrawnWebView extends ShadowPostingWebView {
        String address;
        String page;
        @RealObject
        private WebView web;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            load(url, null, headers);
        }

        @Implementation
        @Override
        protected void postUrl(String url, byte[] body) {
            super.postUrl(url, body);
            load(url, body, null);
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String base, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(base, data, mimeType, encoding, historyUrl);
            address = String.valueOf(base);
            page = text(data);
        }

        /** Sized as the page's text needs, within what the parent allows (a match_parent web view fills it). */
        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = View.resolveSize(View.MeasureSpec.getSize(widthSpec), widthSpec);

            StaticLayout layout = layout(width);
            reflector(ViewReflector.class, web).setMeasuredDimension(width, View.resolveSize(layout == null ? 0 : layout.getHeight(), heightSpec));
        }

        /** Placed where its parent lays it out (a device's web view does this through its engine). */
        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewReflector.class, web).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected void dispatchDraw(Canvas canvas) {
            StaticLayout layout = layout(web.getWidth());
            if (layout != null) {
                layout.draw(canvas);
            }
        }

        private StaticLayout layout(int width) {
            if (page == null) {
                return null;
            }
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * web.getResources().getDisplayMetrics().scaledDensity);
            return StaticLayout.Builder.obtain(page, 0, page.length(), paint, Math.max(1, width)).build();
        }

        @ForType(View.class)
        interface ViewReflector {
            void setMeasuredDimension(int width, int height);

            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }

        private void load(String url, byte[] body, Map<String, String> headers) {
            address = (body == null ? "" : "POST ") + url;
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                if (headers != null) {
                    headers.forEach(http::setRequestProperty);
                }
                if (body != null) {
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    http.getOutputStream().write(body);
                }
                try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                    page = (http.getResponseCode() < 400 ? "" : "HTTP " + http.getResponseCode() + "\n") + text(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException | RuntimeException e) {
                page = "(not loaded: " + e + ")";
            }
        }

        static String text(String html) {
            return html.replaceAll("(?is)<(script|style|title)\\b.*?</\\1>", "").replaceAll("(?i)<br\\s*/?>|</?(p|div|h\\d|li|tr|title|table|ul|ol)\\b[^>]*>", "\n")
                    .replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")
                    .replaceAll("\\s*\n\\s*", "\n").trim();
        }
    }

    /** A content provider of the device that Robolectric lacks (the media store, the calendar): tables of rows kept in memory, by path. */
    public static class DeviceStore extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<>();
        private long lastId;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put(BaseColumns._ID, ++lastId);
            tables.computeIfAbsent(uri.getPath(), path -> new ArrayList<>()).add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<ContentValues> rows = rows(uri, selection, selectionArgs);
            if (sortOrder != null) {
                String[] by = sortOrder.trim().split("\\s+");
                rows.sort((a, b) -> compare(a.get(by[0]), b.get(by[0])) * (by.length > 1 && by[1].equalsIgnoreCase("DESC") ? -1 : 1));
            }
            Set<String> columns = new LinkedHashSet<>();
            rows.forEach(row -> columns.addAll(row.keySet()));
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    builder.add(row.get(column));
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            List<ContentValues> rows = rows(uri, selection, selectionArgs);
            tables.values().forEach(table -> table.removeAll(rows));
            return rows.size();
        }

        /** The rows of the uri's table (a row, if it ends with an id) that match a selection of "column=?" terms joined by AND. */
        private List<ContentValues> rows(Uri uri, String selection, String[] args) {
            String last = uri.getLastPathSegment(), path = uri.getPath();
            boolean byId = last != null && last.matches("\\d+");
            List<ContentValues> rows = new ArrayList<>(tables.getOrDefault(byId ? path.substring(0, path.lastIndexOf('/')) : path, new ArrayList<>()));
            rows.removeIf(row -> byId && !last.equals(row.getAsString(BaseColumns._ID)));
            String[] terms = selection == null || selection.isEmpty() ? new String[0] : selection.split("(?i)\\s+AND\\s+");
            int arg = 0;
            for (String term : terms) {
                String[] sides = term.trim().split("\\s*=\\s*");
                String value = sides[1].equals("?") ? args[arg++] : sides[1].replace("'", "");
                rows.removeIf(row -> !value.equals(row.getAsString(sides[0])));
            }
            return rows;
        }

        @SuppressWarnings("unchecked")
        private static int compare(Object a, Object b) {
            return a == null || b == null ? (a == null ? 0 : 1) - (b == null ? 0 : 1) : ((Comparable<Object>) a).compareTo(b);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
