/*
 * Robolectric tests that start the app through its launch intent and check the splash screen: its
 * version text, its sound effect, and that after the countdown it finishes and opens the country
 * list exactly once, even when recreated. With no active network, the splash shows a dialog
 * instead. Each test builds the screen with launch() and then moves time on with idleFor before it
 * checks anything.
 */
package com.miritro.kartoontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The launcher opens the country list after 3 s. */
public class SplashTest extends AppTest {

    /**
     * Resolves the package's launch intent rather than naming splash, so the tests enter through
     * the same activity the launcher uses.
     */
    private static splash launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void showsVersionPlaysAnEffectAndOpensTheCountryList() throws Exception {
        splash screen = launch();
        assertEquals("version: 1.0", text(screen, R.id.text_version));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mp1).getState());
        // The splash finishes and starts its next activity only once the countdown has run.
        idleFor(3);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Robolectric records started intents instead of launching them, so the recorded intent is
        // started by hand.
        countrylist list = start(next);
        GridView grid = grid(list);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Türkiye", rowText(grid, 0, R.id.text));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sunucu "));
    }

    @Test
    public void turnedDuringTheCountdownOpensTheCountryListOnce() throws Exception {
        // Recreating the activity during the countdown, as a rotation would, must not leave two
        // timers that each open the list.
        controller(launch()).recreate();
        idleFor(3);
        assertEquals("com.miritro.kartoontv.ULKELER", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // A second start, for example from the old instance's timer, would show up here as a
        // further recorded intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkSaysSoAndOkCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash screen = launch();
        idleFor(3);
        // No next screen is opened: the dialog takes its place, and its positive button finishes
        // the splash.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.network_message_title), title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }
}
