/*
 * Starts whatever activity the manifest names as launcher, using the launch intent. It waits until
 * tv_add has text and lets the app run a little longer, then draws the decor view into a bitmap
 * and writes it out as a PNG.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (see README): the stand-in server, then the manifest's launcher; waits for its first
 * screen to fill and saves the window as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_add).isEmpty());
        // Real time passes and idle then runs what arrived meanwhile, so late work is on screen
        // before the capture.
        Thread.sleep(1500);
        idle();
        View window = main.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels, and the w360dp-h780dp qualifier fixes
        // the window size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG ignores the quality value, and the target folder must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + main.getClass().getSimpleName() + " shown, saved target/start.png");
    }
}
