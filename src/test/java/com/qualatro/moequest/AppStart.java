/*
 * Starts the manifest's launcher activity under Robolectric with native graphics and lets one
 * simulated second of main-looper work run. It then renders the decor view into a bitmap. If a
 * dialog is showing, it is drawn centred over that same bitmap and its texts are printed after the
 * screen's texts. printTexts walks the view tree depth-first and skips hidden branches.
 */
package com.qualatro.moequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the phone. It boots the Application from the manifest, then its
 * LAUNCHER activity, runs the main looper, prints the texts on the screen and writes a PNG of it
 * to target/screens/. Run by the README's start command, beside the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, so the run follows whichever activity is
        // declared there. Its class is loaded by name and must be an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the decor view is laid out
        // before it is measured below.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // idleFor moves the paused main looper's clock forward and runs every task posted or due
        // within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        // This is the most recently created dialog, which may already be dismissed; that is why
        // isShowing is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen, because it is drawn into the screen's canvas and
            // not its own window. Example: a 1080x1920 screen and a 900x600 dialog shift by 90 and
            // 660.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("== dialog");
            printTexts(window);
        }
        // Named after the activity class. The relative path resolves against the working
        // directory.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates the folder if it is missing. It returns false when the folder already
        // exists, which is why the result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit texts are TextViews too, so they print as well. Empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
