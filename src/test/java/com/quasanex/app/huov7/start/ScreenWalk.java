package com.quasanex.app.huov7.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's walk (not a test: AppRunner runs it): creates the app from its manifest,
 * launches the launcher activity and follows each screen it starts, printing the activity's name
 * and the texts of its visible views and writing a PNG of it under target/screens/. On the launch
 * gate's first-run dialog it taps 同意 (tv_agree), as a person starting the app would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalk {
    static final int MAX_SCREENS = 8;

    @Test
    public void walk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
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
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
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
    }

    /** Runs the main looper, letting the stand-in's answers arrive, until a screen is started or 12 s pass. */
    static void settle(Application app) throws InterruptedException {
        for (int i = 0; i < 24 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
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
