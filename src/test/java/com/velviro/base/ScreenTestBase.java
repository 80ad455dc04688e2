package com.velviro.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.StaffAppTestBase;
import com.velviro.common.util.NetUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account, myself, IM and push tests: taps, typing, dialogs, toasts, timed steps, photos. */
public abstract class ScreenTestBase extends StaffAppTestBase {

    /** The network state the app reads at its start (screens started here directly need it too). */
    @Before
    public void readNetwork() {
        NetUtils.setNetMode(app);
    }

    /** Types the text key by key, as the user does. */
    protected static void type(EditText edit, String text) {
        // Clears the field first, and appends one char at a time so text watchers fire once per
        // key.
        edit.setText("");
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    /** Opens the 我的 tab of the main screen and taps its grid item; returns the screen it opens. */
    protected <T extends Activity> T openMySelf(CtMainActivity main, int item) {
        tap(main.findViewById(R.id.id_rl_myself));
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.myself_gridView);
        // A real item view is built and passed so that a listener reading the clicked view gets
        // one.
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        return next(main);
    }

    /** Lets the app's delayed steps run (fake time moves on) until the activity starts another one. */
    protected <T extends Activity> T later(final Activity from) {
        // Ends once the activity has asked to start another screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the fake clock 500 ms so that postDelayed steps fire; without
                // this the clock never moves.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from);
    }

    /** The activity's latest request for a result (a picker, the camera, ...) with the request code. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity a, int requestCode) {
        ShadowActivity.IntentForResult r;
        // Skips older requests with other codes; notNull fails the test if the queue runs out
        // first.
        do {
            r = notNull(shadowOf(a).getNextStartedActivityForResult());
        } while (r.requestCode != requestCode);
        return r;
    }

    /** Waits for the toast with the string's text. */
    protected void waitToast(final int res) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(res).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The latest dialog shown, once it shows the text. */
    protected Dialog waitDialog(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the dialog that shows the text. */
    protected static void tapText(Dialog d, String text) {
        tap(notNull(withText(d.getWindow().getDecorView(), text)));
    }

    /**
     * The back end's employee row with the id; fails the test if there is none.
     */
    protected JsonObject employee(int id) {
        return notNull(server.db.find("employees", "id", id));
    }

    /** Writes a small real JPEG picture to the file: a shaded square, or one flat grey when flat (no face in it). */
    protected static File jpeg(File file, boolean flat) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // Channels stay within 0..255: x*4 and y*4 reach at most 252, and (x*y)%256 wraps,
                // e.g. 63*63=3969 gives 129.
                bmp.setPixel(x, y, flat ? Color.GRAY : Color.rgb(x * 4, y * 4, (x * y) % 256));
            }
        }
        // Creates the folder so the stream can be opened in a new directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
