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
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.ContentServer;

/** Serves stubs/content as the app's content servers and starts screens as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;

    @Before
    public void startContent() throws Exception {
        server = serve(ContentServer.CONTENT);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopContent() {
        server.stop();
    }

    /** Serves root instead of stubs/content. */
    protected ContentServer serve(File root) throws Exception {
        if (server != null) server.stop();
        return server = new ContentServer(root).asProxy();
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
        return Robolectric.buildActivity(type, intent).setup().get();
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String rowText(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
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
