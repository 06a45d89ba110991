/*
 * Base class for the screen tests. Before each test it starts a ContentServer on
 * ContentServer.CONTENT, which the app reaches as a proxy, and it stops that server after the
 * test. Helpers let a test serve an edited copy of one list or stop the server, and start an
 * activity from an intent the way the manifest resolves it. Other helpers read dialogs, grid rows,
 * text views and the images that ImageLoader sets. Each screen that start() builds is kept with
 * its controller in a static map, which is emptied after every test.
 */
package com.miritro.kartoontv;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.ContentServer;

/** Serves stubs/content as the app's content servers and starts screens as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;
    /**
     * Static so that the static start() and controller() can use it; the key is the activity
     * instance that start() returns.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startContent() throws Exception {
        server = serve(ContentServer.CONTENT);
        // Gives every data source a 100 ms duration and no preparation delay, so a player's
        // prepare finishes at the next looper idle, whatever url it was given.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopContent() {
        server.stop();
        controllers.clear();
    }

    /** Serves root instead of stubs/content. */
    protected ContentServer serve(File root) throws Exception {
        if (server != null) server.stop();
        // Stopping the old server first leaves only one listening; the new one is kept in server
        // so stopContent stops it.
        return server = new ContentServer(root).asProxy();
    }

    /** Serves stubs/content with the list at that path changed: each even argument replaced by the next. */
    protected void serveWith(String list, String... replacements) throws Exception {
        File root = Files.createTempDirectory("content").toFile();
        File copy = new File(root, list);
        copy.getParentFile().mkdirs();
        String xml = new String(Files.readAllBytes(new File(ContentServer.CONTENT, list).toPath()), "UTF-8");
        // Pairs apply in order and each replaces every occurrence, so ("a","b","b","c") turns "a"
        // into "c"; an odd count throws ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < replacements.length; i += 2) xml = xml.replace(replacements[i], replacements[i + 1]);
        Files.write(copy.toPath(), xml.getBytes("UTF-8"));
        serve(root);
    }

    /** No server answers: the proxy port is closed. */
    protected void serversDown() {
        server.stop();
    }

    /** Starts the activity that the manifest resolves the intent to. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, info);
        Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
        // setup() runs create, start and resume and makes the activity visible, so the screen's
        // layout and any dialog shown at start exist when start() returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller of a screen that start() started, to pause, recreate or destroy it. */
    protected static ActivityController<?> controller(Activity screen) {
        return controllers.get(screen);
    }

    protected static Intent action(String action) {
        return new Intent("com.miritro.kartoontv." + action);
    }

    protected static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button of the dialog (DialogInterface.BUTTON_...). */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs the work the click posted to the main looper, such as finishing the screen
        // or starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String rowText(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // A fresh row is built for that position with a null convert view, and its text is read
        // from txt_mesaj.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_mesaj)).getText().toString();
    }

    protected static CharSequence title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The image that ImageLoader sets on the view with that id, once it has come. */
    protected static Bitmap image(View parent, int id) throws InterruptedException {
        ImageView image = (ImageView) parent.findViewById(id);
        // Polls up to 500 times with 10 ms sleeps, about 5 s, idling the looper each time so that
        // ImageLoader's posted setImageBitmap can run. ImageLoader first sets a null drawable, so
        // null means the image has not come yet. If nothing arrives, the cast yields null and
        // getBitmap throws NullPointerException.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    protected static GridView grid(Activity screen) {
        return (GridView) screen.findViewById(R.id.gridview);
    }

    protected static String rowText(GridView grid, int position, int id) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }
}
