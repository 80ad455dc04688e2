package com.velviro;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.velviro.base.BaseApplication;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.activity.SplashActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.PreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in back end (stubs/server/seed.json, or -Dseed=) for each test,
 * reached through the JVM's proxy setting; the app's own screens are started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StaffAppTestBase {
    /** The seeded employee's device code. */
    protected static final String DEVICE_CODE = "velviro-demo-0001";

    /**
     * A new server per test, so rows a test adds or edits never reach the next one.
     */
    protected StandInServer server;
    protected Application app;
    /**
     * Every activity started through start() is torn down after the test; nextKeptOpen leaves its
     * activity out of this list.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The seed file comes from -Dseed when given. After useAsProxy the app's HTTP requests
        // reach this server.
        server = StandInServer.start(System.getProperty("seed", "stubs/server/seed.json")).useAsProxy();
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a test within one JVM, so they are cleared here for every test to
        // start as after a fresh launch.
        GlobalVariables.keyMap.clear();
        GlobalVariables.global_userlist = null;
        GlobalVariables.sessionID = null;
        GlobalVariables.curIndicator = 0;
        // the app's and ButterKnife's double-click guards are static: a test that ended within one may not block the next
        resetClickGuards();
    }

    /** Lets the next click through the app's and ButterKnife's static double-click guards. */
    protected static void resetClickGuards() {
        // With 0 as the last click time, the next click falls outside the guard's window.
        setStatic(CtUtil.class, "lastClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Sets a private static by reflection. A missing or renamed field fails the test instead of
     * leaving a guard set.
     */
    private static void setStatic(Class<?> cls, String field, Object value) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        // Activities go through pause, stop and destroy in order. One the app already finished may
        // throw, which is ignored.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // The request queue stops before the server, so its threads stop sending to a server that
        // is gone.
        BaseApplication.getInstance().getRequestQueue().stop();
        server.stop();
    }

    /** Starts the launcher with the device code and follows it to the main screen. */
    protected CtMainActivity loginToMain(String deviceCode) {
        Activity next = launchSplash(deviceCode);
        assertEquals(CtMainActivity.class, next.getClass());
        return (CtMainActivity) next;
    }

    /** Starts SplashActivity as the launcher does and returns the screen it opens. */
    protected Activity launchSplash(String deviceCode) {
        // This must be stored before setup() below, because SplashActivity's create runs inside
        // it.
        PreferencesUtils.putString(app, "jkey_phone_imei", deviceCode);
        Activity splash = start(SplashActivity.class, null);
        return next(splash);
    }

    /** Creates, starts and resumes the activity with the intent, as the system does. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        // setup() runs create, start, post-create, resume and makes the window visible.
        return c.setup().get();
    }

    /** Waits until the activity starts another one and starts that one from its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(final Activity from) {
        Intent started = started(from);
        try {
            // Only explicit intents work here: an intent without a component gives a
            // NullPointerException.
            Class<T> cls = (Class<T>) Class.forName(started.getComponent().getClassName());
            return start(cls, started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another one and returns its intent. */
    protected Intent started(final Activity a) {
        final Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a second call waits for a
        // further start. The array lets the lambda store it.
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Like next, but the screen is left open when the test ends. */
    protected <T extends Activity> T nextKeptOpen(Activity from, Class<T> cls) {
        // Not added to controllers, so stopServer does not destroy it.
        return Robolectric.buildActivity(cls, started(from)).setup().get();
    }

    /** Hands the finished child's result back to the activity that started it. */
    protected static void returnResult(Activity receiver, Activity child) {
        // Robolectric finds the request code by matching this intent to the receiver's start for
        // result, so the child must have been started from that very intent, as next does.
        shadowOf(receiver).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the QR scanner the screen opened with the code. */
    protected void scanned(Activity a, String code) {
        // The code goes back under the extra "result". This consumes the scanner's started intent.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /** Answers the camera the screen opened with a real JPEG at the path it asked for. */
    protected void photographed(Activity a) throws Exception {
        Intent camera = started(a);
        // The photo is written to the path of the EXTRA_OUTPUT Uri, so that Uri must be a file
        // Uri.
        File f = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With EXTRA_OUTPUT the photo is in the file, so the result carries no intent.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Lets the adapter's running LE scans see an iBeacon of the app's UUID with the major and minor. */
    protected static void beacon(BluetoothAdapter bt, int major, int minor) {
        // Major and minor are appended as four hex digits each, e.g. 10001 and 1 give "27110001".
        // Both must lie in 0..65535, or the extra digits shift every byte after them.
        String hex = "1AFF4C0002155F519375F24E4EA797945BD04ADD03CC" + String.format("%04X%04XC5000000", major, minor);
        byte[] record = new byte[hex.length() / 2];
        for (int i = 0; i < record.length; i++) {
            // Each pair of hex digits becomes one byte, so the record is half as long as the
            // string.
            record[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        for (BluetoothAdapter.LeScanCallback c : shadowOf(bt).getLeScanCallbacks()) {
            // Every registered callback gets the same record, from one fixed device address at
            // RSSI -60.
            c.onLeScan(bt.getRemoteDevice("00:11:22:33:44:55"), -60, record);
        }
    }

    /**
     * Clicks the view as a user does, once the guards against double clicks (the app's and ButterKnife's,
     * whose re-enabling post a finished test may have dropped) are reset.
     */
    protected static void tap(View v) {
        // Idling first runs posts still pending from earlier work before the guards are reset.
        // Idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        resetClickGuards();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the activity's view with the id. */
    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The text of the TextView with the id under the view. */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with the id. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under the view that shows exactly the text, or null. */
    protected static View withText(View v, String text) {
        // isShown also needs every ancestor to be visible.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the class under root, or null. */
    protected static <V extends View> V find(View root, Class<V> cls) {
        // Depth-first: the root is checked before its children, and earlier children before later
        // ones.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list inside a pull-to-refresh list of the screen. */
    protected static ListView pullList(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Runs the main looper until the condition holds: the app's requests answer on other threads. */
    protected void waitFor(Callable<Boolean> condition) {
        // Real time, 15 seconds, polled every 10 ms, since the answers come on real threads.
        long end = System.currentTimeMillis() + 15000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // The last exception becomes the cause of the timeout, with the server calls made
                // so far in the message.
                last = e; // a list the answer has not reached yet
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting; calls made: " + server.calls, last);
    }

    /** Lets the app's pending requests finish (for checks that nothing more happens). */
    protected void settle() {
        // Always runs the full 600 ms. Nothing ends it early.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Gives the phone a camera and storage. Camera intents with a file:// output go through the media provider
     * (the manifest targets SDK 25), which Robolectric lacks: a small one hands the file back.
     */
    protected void allowCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // From here on, the media provider's authority is answered by MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * Only call() answers anything. It returns a file Uri for the path given as arg under
     * EXTRA_STREAM. The other operations have no data and return null or 0.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return b;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Asserts the value is not null and returns it. */
    protected static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
