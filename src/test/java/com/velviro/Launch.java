/*
 * Robolectric run that starts the app from its splash screen and reports what the resulting screen
 * shows. If the splash leads to CtMainActivity, it waits until the title contains "*" and then
 * settles. It then prints every visible text in view-tree order and renders the decor view into
 * target/screen.png. The device code comes from the "device" system property and defaults to
 * DEVICE_CODE.
 */
package com.velviro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velviro.base.CtMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start: launches SplashActivity as the manifest's launcher against the stand-in back end, follows it to
 * the main screen, prints what the screen shows and writes target/screen.png. Not part of the test suite:
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Ddevice=CODE] [-Dseed=FILE]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends StaffAppTestBase {

    @Test
    public void start() throws Exception {
        // launchSplash returns the activity the splash ended on, which may not be CtMainActivity;
        // the wait below is skipped in that case.
        final Activity main = launchSplash(System.getProperty("device", DEVICE_CODE));
        if (main instanceof CtMainActivity) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((TextView) main.findViewById(com.fenbevel.R.id.sys_title_txt)).getText().toString().contains("*");
                }
            });
        }
        settle();
        View root = main.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        collectTexts(root, screen);
        System.out.println("Screen of " + main.getClass().getSimpleName() + ":" + screen);
        // The bitmap takes the laid-out decor view's size, 720 by 1280 pixels under the 360 by 640
        // dp xhdpi configuration.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view is skipped with its whole subtree, so hidden texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
