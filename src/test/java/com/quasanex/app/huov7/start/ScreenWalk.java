package com.quasanex.app.huov7.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quasanex.app.huov7.HostServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command's walk (not a test: AppRunner runs it): creates the app from its manifest,
 * launches the launcher activity and follows each screen it starts, printing the activity's name
 * and the texts of its visible views and writing a PNG of it under target/screens/. On the launch
 * gate's first-run dialog it taps 同意 (tv_agree), as a person starting the app would.
 * Then, given -Dsteps=FILE, it applies the file's steps (README) one by one to the screen in front,
 * printing that screen after each. Services run as on a device (HostServices); the screens opened
 * are kept as a device's task keeps them: the one below a closed screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostServices.class)
public class ScreenWalk {
    static final int MAX_SCREENS = 8;

    /** The task's screens, the top first. */
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    private Application app;
    private File dir;
    private int toasts;

    @Test
    public void walk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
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
            Activity activity = open(cls, next);
            closeFinished();
            settle(app);
            show(activity.getWindow().getDecorView(), name, new File(dir, i + "-" + cls.getSimpleName() + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View root = dialog.getWindow().getDecorView();
                show(root, name + " (dialog)", new File(dir, i + "-" + cls.getSimpleName() + "-dialog.png"));
                View agree = root.findViewById(app.getResources().getIdentifier("tv_agree", "id", app.getPackageName()));
                if (agree != null) {
                    System.out.println("   tap: " + ((TextView) agree).getText());
                    agree.performClick();
                    settle(app);
                }
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        toasts = ShadowToast.shownToastCount();
        String steps = System.getProperty("steps", "");
        if (!steps.isEmpty()) {
            runSteps(Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper, letting the stand-in's answers arrive, until a screen is started or 12 s pass. */
    static void settle(Application app) throws InterruptedException {
        for (int i = 0; i < 24 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** Lets the main looper and the worker threads run for about the given time, on both clocks. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Opens a screen over the task's top, as a device does: the top pauses, the new one comes up, the old one stops. */
    private Activity open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> below = task.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        task.push(controller);
        if (below != null) {
            below.stop();
        }
        return controller.get();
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
                controller.pause();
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
            task.peek().restart().resume();
        }
    }

    /** Opens the screens that the last step started (and those they start), closing the ones that finished. */
    private void follow() throws InterruptedException {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(next, 0);
            String name = next.getComponent() != null ? next.getComponent().getClassName()
                    : resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName) ? resolved.activityInfo.name : null;
            if (name == null) {
                System.out.println("   opens outside the app: " + next);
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
        int n = 0;
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            n++;
            System.out.println("-- step " + n + ": " + line);
            if (task.isEmpty()) {
                System.out.println("   no screen is open: the app has closed");
                return;
            }
            Dialog dialog = frontDialog();
            View root = dialog != null ? dialog.getWindow().getDecorView() : task.peek().get().getWindow().getDecorView();
            String[] words = line.split("\\s+", 3);
            String found = apply(words, dialog, root);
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
    private String apply(String[] words, Dialog dialog, View root) throws Exception {
        String what = words.length > 1 ? (words.length > 2 && !words[0].equals("type") ? words[1] + " " + words[2] : words[1]) : "";
        switch (words[0]) {
            case "tap": {
                View view = what.startsWith("#") ? byId(root, what.substring(1)) : byText(root, what);
                if (view == null) {
                    return "nothing to tap: " + what;
                }
                tap(view);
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
                return null;
            }
            case "scroll": {
                View view = byId(root, what.substring(what.startsWith("#") ? 1 : 0));
                if (view == null) {
                    return "nothing to scroll: " + what;
                }
                for (int i = 0; i < 50 && (view.canScrollVertically(1) || view.canScrollHorizontally(1)); i++) {
                    drag(view, view.canScrollVertically(1));
                    run(300);
                }
                return null;
            }
            case "back":
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    task.peek().get().onBackPressed();
                }
                return null;
            case "wait":
                run((long) (Double.parseDouble(what) * 1000));
                return null;
            default:
                return "unknown step: " + words[0] + " (steps: tap, type, scroll, back, wait)";
        }
    }

    /** The dialog showing over the top screen (or over no screen), the latest first. */
    private Dialog frontDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing()) {
                continue;
            }
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity) || !task.isEmpty() && context == task.peek().get()) {
                return dialog;
            }
        }
        return null;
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
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                text = texts(ShadowToast.getLatestToast().getView()).trim();
            }
            System.out.println("   toast: " + (text == null || text.isEmpty() ? "(no text)" : text));
        }
    }

    /** Taps a view through its nearest clickable parent (a list's row through its list). */
    private static void tap(View view) {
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
        System.out.println("   (nothing clickable holds it)");
    }

    /** A finger's drag over a scrolling view: up, from near its bottom to near its top, or left across a sideways list. */
    private static void drag(View view, boolean up) {
        long t = SystemClock.uptimeMillis();
        float size = up ? view.getHeight() : view.getWidth(), across = (up ? view.getWidth() : view.getHeight()) / 2f;
        float from = size * 0.8f, to = size * 0.2f;
        for (int i = 0; i <= 6; i++) {
            float along = i == 6 ? to : from + (to - from) * Math.min(i, 5) / 5;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, up ? across : along, up ? along : across, 0));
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
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
