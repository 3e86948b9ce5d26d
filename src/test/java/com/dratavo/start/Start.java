/*
 * Launches the app from its manifest's launcher activity against a local API server and reports
 * the screen where it lands. main runs the start test through JUnitCore and exits with 0 or 1.
 * start starts the server, points the app at it, resolves and follows the launch, prints the final
 * screen's class and visible texts, draws the screen to a PNG, and stops the server in a finally
 * block. visibleTexts collects those texts by walking the view tree.
 */
package com.dratavo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServerStandIn;

/**
 * The start: runs the API server stand-in, points the app's own server setting at it, launches the
 * LAUNCHER activity that the manifest names (as Android would), follows the screens it opens, prints
 * the screen it reaches with its visible texts and writes a PNG of it to target/start.png.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // runClasses attaches no text listener, so failures are printed here or would go unseen.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            StartSupport.pointAppAt(app, server);

            // setPackage keeps the query to the app's own activities.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            if (found.isEmpty()) {
                throw new AssertionError("no LAUNCHER activity in the manifest");
            }
            // The first match is taken; when several activities match, which one is first is left
            // to the package manager.
            launch.setClassName(app, found.get(0).activityInfo.name);
            Activity screen = StartSupport.follow(app, launch);

            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : visibleTexts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            View decor = screen.getWindow().getDecorView();
            // xxhdpi is three times the base density, so the 360×640 dp screen from @Config is
            // 1080×1920 px; NATIVE graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Relative to the working directory; the target directory must already exist, or
            // opening the file throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, children in index order, so the printed texts follow the view tree's
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
