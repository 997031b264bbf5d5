/*
 * A manual Robolectric run that follows the app's start: startBackend brings up the stub server
 * once, then start grants every requested permission, launches the launcher activity and keeps
 * advancing the main looper while following each explicit intent the current screen starts. The
 * loop stops when SETTLE_MS of wall time pass with no new screen or LIMIT_MS is reached; the last
 * screen's visible texts, any dialog still showing and a PNG of its decor view are then produced.
 * open builds each screen by reflection from the intent's component, and visibleTexts walks the
 * view tree depth first.
 */
package com.selvelio.rsapp_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The README's "Start the app" (host part only): starts the stand-in backend in this process, then the
 * activity the manifest names as launcher, under Robolectric. It grants the permissions the app asks for
 * (as a user tapping "allow"), follows the screens the app itself starts until one stays, prints that
 * screen with its visible texts and saves a picture of it as target/start-screen.png.
 * Its name keeps it out of `mvn test`; run it with `mvn -B -o test -Dtest=StartTheApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTheApp {

    /**
     * The chain counts as settled after this many wall-clock milliseconds without a new screen;
     * the count restarts at each hop.
     */
    private static final long SETTLE_MS = 4000;
    /**
     * Upper bound on the whole following loop, so screens that keep starting one another still end
     * after 30 seconds.
     */
    private static final long LIMIT_MS = 30000;

    @BeforeClass
    public static void startBackend() {
        // Started in @BeforeClass so it is running before any activity of the test is built.
        StubServer server = StubServer.startForTests();
        System.out.println("[start] stand-in backend at " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The permissions the manifest declares; granting them all makes the app's runtime
        // permission checks succeed without a prompt.
        String[] asked = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);

        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] launcher: " + launch.getComponent().getClassName());
        Activity screen = open(launch);

        long end = System.currentTimeMillis() + LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        // Each pass moves the looper's clock 50 ms and sleeps 20 ms so background threads can post
        // results; with no new screen the loop ends after about 4000 ms of wall time, having
        // advanced the looper by at most about 200 * 50 ms = 10 s.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < SETTLE_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // getNextStartedActivity removes the intent from the shadow's queue, so each start is
            // followed once; intents with no component, such as actions, are skipped.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("[start] " + screen.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
                // Only the newest screen is watched; the previous one is left as it was built.
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
        }
        // Runs whatever is due at the current looper time so the last posted UI changes are in
        // place before views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("[start] showing: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        for (String t : texts) {
            System.out.println("[start]   " + t);
        }
        // The latest dialog of the whole run, not necessarily the final screen's, which is why
        // isShowing is checked too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            visibleTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[start] over it, a dialog: " + dialogTexts);
        }

        // A decor view never laid out has width or height 0, and createBitmap rejects sizes below
        // 1, so both are clamped to at least 1.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target", "start-screen.png");
        // Creates target when absent, relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Class.forName yields Class<?>, hence the unchecked cast; the intent is passed along so
        // the new activity sees its extras, and setup takes it through create, start, resume and
        // visible.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Texts of the views a user sees: shown, and not clipped away (e.g. pages beside the current one). */
    private static void visibleTexts(View v, List<String> out) {
        // isShown needs this view and all its ancestors visible; a false global visible rect means
        // fully clipped. Either way the whole subtree is skipped.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            // An empty field falls back to its hint in parentheses, so an empty input with hint
            // "Phone" is listed as "(Phone)".
            if (text.isEmpty() && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            if (!text.isEmpty()) {
                // Newlines become spaces so each text prints on one line.
                out.add(text.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                visibleTexts(g.getChildAt(i), out);
            }
        }
    }
}
