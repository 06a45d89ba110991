/*
 * Tests the country screen that the ULKELER action opens. It checks the grid built from the
 * country list a server returns, failing over between servers, and the announcement and update
 * dialogs driven by fields of that list. It also covers the shared image cache, the menu and
 * leaving with back. serveListWith edits the served kartoonlist.xml before a start. The
 * announcement test clears the default shared preferences, where the screen records what it has
 * shown.
 */
package com.miritro.kartoontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The country grid, opening a country, the announcement, the update prompt, menu and back. */
public class CountryListTest extends AppTest {

    private void serveListWith(String from, String to) throws Exception {
        serveWith("android/xml/kartoontv/kartoonlist.xml", from, to);
    }

    @Test
    public void listsCountriesWithFlagsAndCountsFromAServer() throws Exception {
        GridView grid = grid(start(action("ULKELER")));
        assertEquals(3, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("Almanya", rowText(grid, 1, R.id.text));
        assertEquals("2", rowText(grid, 1, R.id.subtext));
        Bitmap flag = image(row, R.id.image);
        assertEquals(24, flag.getWidth());
        // The pixel at (2, 2) must have exactly that ARGB value, so the content of the decoded
        // flag is checked and not only its size.
        assertEquals(0xffffce00, flag.getPixel(2, 2));
        // The toast names the server that answered: Sunucu and one digit from 1 to 9.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Sunucu [1-9]"));
    }

    @Test
    public void allServersDownShowsTheServerErrorAndOkCloses() throws Exception {
        serversDown();
        countrylist screen = start(action("ULKELER"));
        assertEquals(screen.getString(R.string.sunucu_hata_title), title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failsOverToTheServerThatAnswers() throws Exception {
        final int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves that port
        // refusing connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                int port = uri.getHost().equals("www.server5.example") ? server.port() : closed;
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            countrylist screen = start(action("ULKELER"));
            assertEquals(3, grid(screen).getAdapter().getCount());
            // Reaching only server 5 still gives the full list, and its number appears in the
            // toast.
            assertEquals("Sunucu 5", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the saved selector keeps later tests on the normal proxy.
            ProxySelector.setDefault(saved);
        }
    }

    @Test
    public void anImageShownTwiceIsFetchedOnce() throws Exception {
        String url = "http://www.server2.example/android/images/logo12.png";
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
        View first = View.inflate(RuntimeEnvironment.getApplication(), R.layout.simple_list_item_1, null);
        View second = View.inflate(RuntimeEnvironment.getApplication(), R.layout.simple_list_item_1, null);
        // The second call either finds the bitmap already cached, or queues behind the first fetch
        // on the single-thread executor; in that case its getBitmap finds the cached bitmap. Both
        // views end up with the same instance.
        loader.DisplayImage(url, (ImageView) first.findViewById(R.id.image));
        loader.DisplayImage(url, (ImageView) second.findViewById(R.id.image));
        assertSame(image(first, R.id.image), image(second, R.id.image));
        // A new ImageLoader shares the static cache, so it sets the bitmap at once and the server
        // sees only one request for the path.
        new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(url, (ImageView) first.findViewById(R.id.image));
        assertEquals(1, Collections.frequency(server.requests, "/android/images/logo12.png"));
    }

    @Test
    public void aTapOpensThatCountrysChannels() throws Exception {
        countrylist screen = start(action("ULKELER"));
        GridView grid = grid(screen);
        // Position 2 is the third country; its name, list file and flag url go along as extras.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("Fransa", next.getStringExtra("secilen_ulke"));
        assertEquals("fransa.xml", next.getStringExtra("xml_path"));
        assertEquals("http://www.server1.example/android/images/fr.png", next.getStringExtra("secilen_ulke_bayrak"));
        assertEquals(MoobilTVActivity.class.getName(), screen.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    private static final String LINK = "http://www.server1.example/android/duyuru.html";

    @Test
    public void announcementShowsOncePerIdAndOpensItsLink() throws Exception {
        countrylist screen = start(action("ULKELER"));
        AlertDialog notice = dialog();
        assertEquals("Duyuru", title(notice));
        assertEquals(3, notice.getListView().getAdapter().getCount());
        // Row 1 keeps a leading space because the rows come from the announcement text split at
        // its periods.
        assertEquals(" Türkiye listesi yenilendi", rowText(notice, 1));
        // Tapping a row opens the link but records nothing, so the next start shows the
        // announcement again; that is the second dialog shown in this test.
        shadowOf(notice).clickOnItem(0);
        assertEquals(LINK, shadowOf(screen).getNextStartedActivity().getDataString());
        start(action("ULKELER"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The negative button also opens the link, and it records the announcement, so the third
        // start shows no dialog and the count stays at 2.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LINK, shadowOf(screen).getNextStartedActivity().getDataString());
        start(action("ULKELER"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Clearing the default preferences forgets the record. The positive button records it as
        // well, since the last start adds no dialog.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().clear().commit();
        start(action("ULKELER"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        start(action("ULKELER"));
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aBlankAnnouncementShowsNoDialog() throws Exception {
        // A single space in place of the announcement text counts as blank, so the screen shows no
        // dialog at all.
        serveListWith("Yeni kanallar eklendi. Türkiye listesi yenilendi. İyi seyirler", " ");
        start(action("ULKELER"));
        assertNull(dialog());
    }

    @Test
    public void aNewerVersionPromptsAnUpdate() throws Exception {
        // Raising version_kodu from 1 to 2 makes the latest dialog the update prompt, whose
        // positive button opens the app's store page.
        serveListWith("version_kodu=\"1\"", "version_kodu=\"2\"");
        countrylist screen = start(action("ULKELER"));
        assertEquals("Güncelleme", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.miritro.kartoontv",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aListWithoutAVersionShowsTheCountriesAndNoUpdate() throws Exception {
        // Removing the attribute and its trailing space still gives all three countries, and the
        // dialog shown is the announcement, not an update.
        serveListWith("version_kodu=\"1\" ", "");
        countrylist screen = start(action("ULKELER"));
        assertEquals(3, grid(screen).getAdapter().getCount());
        assertEquals("Duyuru", title(dialog()));
    }

    @Test
    public void menuAndBack() throws Exception {
        countrylist screen = start(action("ULKELER"));
        // clickMenuItem takes the item id: 3 shows the version dialog, 5 opens the store search
        // and 6 finishes the screen.
        shadowOf(screen).clickMenuItem(3);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Version: 1.0"));
        shadowOf(screen).clickMenuItem(5);
        assertEquals("market://search?q=pub:Example Developer", shadowOf(screen).getNextStartedActivity().getDataString());
        // Back first asks with message_cikis; the negative button keeps the screen and the
        // positive button finishes it.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.message_cikis), shadowOf(dialog()).getMessage().toString());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        countrylist other = start(action("ULKELER"));
        shadowOf(other).clickMenuItem(6);
        assertTrue(other.isFinishing());
    }
}
