/*
 * Tests the player screens, each started from an action or class name with the extras it reads.
 * IZLE plays a web page, VIMEO a video stream and YOUTUBEPLAYER a video id, and the reklam ad
 * screen leads into a player. Shared checks cover the ad banner, which hides 60 s after showing
 * and returns 180 s later, and closing on a ringing call. idleFor advances the main looper clock,
 * so timers and posted steps run without real waiting. ImageLoader images still come from its own
 * thread and are awaited with image().
 */
package com.miritro.kartoontv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The web, video and YouTube players and the ad screen. */
public class PlayersTest extends AppTest {
    private static final String LOGO = "http://www.server1.example/android/images/logo3.png";
    private static final String PAGE = "http://www.server1.example/android/player/pati.html";

    private static izle web() throws Exception {
        return start(action("IZLE").putExtra("kanal_url", PAGE));
    }

    private static FullscreenDemoActivity youTube() throws Exception {
        return start(action("YOUTUBEPLAYER").putExtra("kanal_url", "abc123"));
    }

    private static void ring(Activity screen) {
        TelephonyManager tm = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the ringing state through the shadow notifies the phone state listener the
        // screen registered, if it registered one.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
    }

    /** The banner of the screen is shown, hidden 60 s later and shown again 180 s after that. */
    private static void assertBannerCycle(ViewGroup banner) {
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        idleFor(60);
        assertEquals(View.GONE, banner.getVisibility());
        idleFor(180);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void webPlayerLoadsTheUrlAndCyclesTheBanner() throws Exception {
        izle screen = web();
        WebView web = (WebView) screen.findViewById(R.id.webView2);
        // The shadow records the url given to loadUrl but loads nothing, so onPageFinished is
        // called by hand to run the screen's handling of a finished page.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertBannerCycle((ViewGroup) screen.findViewById(R.id.ad_flash));
        screen.onBackPressed();
        // Back closes this player directly, with no confirmation dialog.
        assertTrue(screen.isFinishing());
        izle called = web();
        ring(called);
        // A second screen is needed because the first one is already finishing.
        assertTrue(called.isFinishing());
    }

    private static VideoViewDemo video(String url) throws Exception {
        return start(action("VIMEO").putExtra("kanal_url", url).putExtra("kanal_logo", LOGO));
    }

    @Test
    public void videoPlayerPlaysOncePreparedAndCyclesTheBanner() throws Exception {
        VideoViewDemo screen = video("http://media.server1.example/neseli/playlist.m3u8");
        // The toast and the logo arrive as soon as the screen starts, before the video is
        // prepared.
        assertEquals(screen.getString(R.string.vitamio_message), ShadowToast.getTextOfLatestToast());
        assertEquals(16, image(screen.findViewById(R.id.linearLayout1), R.id.imageView1).getWidth());
        // Idling for zero time runs the pending prepare, which AppTest's media info makes instant.
        // Once the video is prepared, the loading layout and the logo are hidden and playback has
        // begun.
        idleFor(0);
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imageView1).getVisibility());
        assertTrue(((VideoView) screen.findViewById(R.id.surface_view)).isPlaying());
        assertBannerCycle((ViewGroup) screen.findViewById(R.id.ad_vitamio));
    }

    @Test
    public void videoPlayerClosesOnAnErrorOrACall() throws Exception {
        String bad = "http://media.server1.example/bozuk.m3u8";
        // setDataSource with this url now throws the IOException, and the screen finishes at once
        // instead of playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("bozuk"));
        assertTrue(video(bad).isFinishing());
        VideoViewDemo called = video("mms://media.server1.example/masal");
        ring(called);
        assertTrue(called.isFinishing());
    }

    @Test
    public void liveStreamHandsOverToTheOtherViewAtTheEndOfEachMinute() throws Exception {
        // With this rtmp url the screen alternates two VideoViews. After 60 s the first is hidden
        // and the second plays; after 120 s it is the other way round.
        VideoViewDemo screen = video("rtmp://cp1.live.edgefcs.net/live/masal");
        VideoView first = (VideoView) screen.findViewById(R.id.surface_view);
        VideoView second = (VideoView) screen.findViewById(R.id.surface_view2);
        idleFor(60);
        assertEquals(View.GONE, first.getVisibility());
        assertTrue(second.isPlaying());
        idleFor(60);
        assertEquals(View.GONE, second.getVisibility());
        assertTrue(first.isPlaying());
    }

    @Test
    public void closedPlayersStopTheirTimersAndListeners() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // With an accelerometer added, the web screen holds one sensor listener after the page
        // finishes.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        izle web = web();
        WebView page = (WebView) web.findViewById(R.id.webView2);
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        VideoViewDemo video = video("http://media.server1.example/neseli/playlist.m3u8");
        idleFor(0);
        FullscreenDemoActivity youtube = youTube();
        // Each screen is paused, stopped and destroyed through the controller that start() kept.
        for (Activity screen : new Activity[] {web, video, youtube}) controller(screen).pause().stop().destroy();
        // Sixty more seconds would hide a banner whose timer still ran, so banners that stay
        // visible show the timers were stopped. No sensor listener remains, and a ringing call no
        // longer finishes either screen.
        idleFor(60);
        assertEquals(View.VISIBLE, web.findViewById(R.id.ad_flash).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ad_vitamio).getVisibility());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        ring(web);
        ring(youtube);
        assertFalse(web.isFinishing());
        assertFalse(youtube.isFinishing());
    }

    @Test
    public void downloadSavesTheUrlsBytes() throws Exception {
        String url = "http://www.server1.example/android/images/logo1.png";
        // The screen's url is a served image here, and download_file writes its bytes to RTL.FLV
        // in external storage.
        video(url).download_file();
        assertArrayEquals(Files.readAllBytes(new File(standin.ContentServer.CONTENT, "android/images/logo1.png").toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "RTL.FLV").toPath()));
    }

    @Test
    public void youTubePlayerCuesAndPlaysFullscreenWithABanner() throws Exception {
        FullscreenDemoActivity screen = youTube();
        YouTubePlayerView.Player player = ((YouTubePlayerView) screen.findViewById(R.id.player)).player;
        // The view's player records the cued id and whether fullscreen and playing were set.
        assertEquals("abc123", player.cuedVideo);
        assertTrue(player.fullscreen);
        assertTrue(player.playing);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_youtube)).getChildCount());
    }

    @Test
    public void youTubeFailureShowsRecoveryOrError() throws Exception {
        FullscreenDemoActivity screen = youTube();
        YouTubePlayerView view = (YouTubePlayerView) screen.findViewById(R.id.player);
        YouTubePlayerView.Player first = view.player;
        // NETWORK_ERROR is not user-recoverable, so the toast shows error_player filled with the
        // result's name.
        screen.onInitializationFailure(view, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals(screen.getString(R.string.error_player, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
        // SERVICE_MISSING is recoverable, so its error dialog's positive button starts an
        // activity. Returning a result for that intent reaches onActivityResult with
        // RECOVERY_DIALOG_REQUEST, which initialises the provider again, so the view then holds a
        // new player. The result code is ignored.
        screen.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(store, Activity.RESULT_OK, null);
        assertNotSame(first, view.player);
    }

    private static reklam ad(String type) throws Exception {
        Intent intent = new Intent().setClassName("com.miritro.kartoontv", "com.miritro.kartoontv.reklam")
                .putExtra("kanal_logo", LOGO).putExtra("kanal_adi", "Masal").putExtra("kanal_url", "rtmp://live.server1.example/live/masal");
        // Without a type, the kanal_type extra is left out entirely.
        return start(type == null ? intent : intent.putExtra("kanal_type", type));
    }

    @Test
    public void adScreenCountsDownThenStartsThePlayer() throws Exception {
        reklam screen = ad("RTMP");
        // The ad screen loads the channel logo into imageView1 and places one ad in adRECT.
        assertEquals(16, image(screen.findViewById(R.id.imageView1), R.id.imageView1).getWidth());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.adRECT)).getChildCount());
        idleFor(5);
        // Halfway through the 10 s countdown, the label shows the channel name and a percentage.
        assertTrue(text(screen, R.id.textView1).matches("Loading Masal \\d+ %"));
        idleFor(5);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("rtmp://live.server1.example/live/masal", next.getStringExtra("kanal_url"));
        // With type RTMP the next screen resolves to the web player izle, which receives the rtmp
        // url.
        assertEquals(izle.class.getName(), screen.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void adScreenWithoutATypeSaysSoAndOkCloses() throws Exception {
        reklam screen = ad(null);
        // With no type, the countdown ends in the kanal_hata_title dialog instead of starting a
        // player.
        idleFor(10);
        assertEquals(screen.getString(R.string.kanal_hata_title), title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }
}
