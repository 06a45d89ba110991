/*
 * Tests the channel screen that the KANALLIST action opens for the country and list named in its
 * extras, using the lists the ContentServer serves. open() starts it for one fixed country, and
 * names() reads the name label of every grid row. tap() clicks a row by its name and returns the
 * activity the click started, or null when the screen shows a choice dialog instead. The tests
 * cover the listing, case-insensitive search, the category menu and which player intent each kind
 * of link leads to.
 */
package com.miritro.kartoontv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The channel grid, search, category filter, playing a channel and choosing a link. */
public class ChannelListTest extends AppTest {

    private static MoobilTVActivity open() throws Exception {
        return start(action("KANALLIST").putExtra("secilen_ulke", "Türkiye").putExtra("xml_path", "turkiye.xml"));
    }

    private static List<String> names(MoobilTVActivity screen) {
        GridView grid = grid(screen);
        List<String> names = new ArrayList<String>();
        // Builds each row again from the adapter, so the list follows the adapter's current
        // filter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(rowText(grid, i, R.id.text));
        return names;
    }

    /** Taps the channel of that name and returns the intent that it sends. */
    private static Intent tap(MoobilTVActivity screen, String name) {
        GridView grid = grid(screen);
        // The name must be one the grid shows now; otherwise indexOf gives -1.
        int position = names(screen).indexOf(name);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // getNextStartedActivity pops the next recorded intent, so each tap reads its own intent;
        // it is null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listsTheCountrysChannels() throws Exception {
        MoobilTVActivity screen = open();
        // The title joins a fixed prefix with the secilen_ulke extra, and the toast counts the
        // nine channels of the served list.
        assertEquals("Kartoon TV - Türkiye", screen.getTitle().toString());
        assertEquals("9 video listelendi", ShadowToast.getTextOfLatestToast());
        GridView grid = grid(screen);
        assertEquals("Pati TV", rowText(grid, 1, R.id.text));
        assertEquals("03:12", rowText(grid, 5, R.id.subtext));
        assertEquals(16, image(grid.getAdapter().getView(1, null, grid), R.id.image).getWidth());
    }

    @Test
    public void textInPiecesIsJoinedAndAnEmptyElementStaysEmpty() throws Exception {
        // The first pair puts a query with an &amp; entity into Pati TV's url, so the text of that
        // element spans the entity. The second pair empties the duration element that follows
        // logo2.png.
        serveWith("android/xml/kartoontv/turkiye.xml", "pati.html<", "pati.html?dil=tr&amp;tam=1<",
                "logo2.png</kanal_logosu>\n\t\t<video_suresi>Canlı<", "logo2.png</kanal_logosu>\n\t\t<video_suresi><");
        MoobilTVActivity screen = open();
        assertEquals("", rowText(grid(screen), 1, R.id.subtext));
        // The entity arrives decoded as &, and the text before and after it forms one url.
        assertEquals("http://www.server1.example/android/player/pati.html?dil=tr&tam=1",
                tap(screen, "Pati TV").getStringExtra("kanal_url"));
    }

    @Test
    public void allServersDownShowsTheServerErrorAndOkCloses() throws Exception {
        serversDown();
        MoobilTVActivity screen = open();
        // serversDown stopped the proxy, so every server fails and the error dialog appears; its
        // OK button finishes the screen.
        assertEquals(screen.getString(R.string.sunucu_hata_title), title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchKeepsMatchingNamesInAnyCase() throws Exception {
        MoobilTVActivity screen = open();
        EditText field = (EditText) screen.findViewById(R.id.editText1);
        // "tV" matches both names that contain TV, whatever the case. A text that no name contains
        // empties the grid, and button1 clears the field and brings all nine channels back.
        field.setText("tV");
        assertEquals(Arrays.asList("Pati TV", "Rüzgar TV"), names(screen));
        field.setText("yok böyle");
        assertEquals(0, names(screen).size());
        screen.findViewById(R.id.button1).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(9, names(screen).size());
    }

    @Test
    public void menuFiltersByCategory() throws Exception {
        MoobilTVActivity screen = open();
        screen.openOptionsMenu();
        AlertDialog menu = dialog();
        ListAdapter items = menu.getListView().getAdapter();
        List<String> titles = new ArrayList<String>();
        // Each list row is a MenuItem; All comes first, then the categories.
        for (int i = 0; i < items.getCount(); i++) titles.add(((MenuItem) items.getItem(i)).getTitle().toString());
        assertEquals(Arrays.asList("All", "Çizgi Film", "Masal", "Müzik"), titles);
        // Position 2 is Masal, which leaves two channels; item 0 then removes the filter again.
        shadowOf(menu).clickOnItem(2);
        assertEquals(Arrays.asList("Masal Kanalı", "Neşeli Yayın"), names(screen));
        screen.openOptionsMenu();
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(9, names(screen).size());
    }

    @Test
    public void aChannelWithOneLinkStartsThePlayerOfItsType() throws Exception {
        MoobilTVActivity screen = open();
        Intent web = tap(screen, "Pati TV");
        // A web page link goes to IZLE, the m3u8 playlist goes to VIMEO together with the channel
        // logo, and Masal Kanalı's mms address is passed unchanged as kanal_url.
        assertEquals("com.miritro.kartoontv.IZLE", web.getAction());
        assertEquals("http://www.server1.example/android/player/pati.html", web.getStringExtra("kanal_url"));
        assertEquals("com.miritro.kartoontv.IZLE", tap(screen, "Minik Çizgi").getAction());
        Intent video = tap(screen, "Neşeli Yayın");
        assertEquals("com.miritro.kartoontv.VIMEO", video.getAction());
        assertEquals("http://media.server1.example/neseli/playlist.m3u8", video.getStringExtra("kanal_url"));
        assertEquals("http://www.server1.example/android/images/logo4.png", video.getStringExtra("kanal_logo"));
        assertEquals("mms://media.server1.example/masal", tap(screen, "Masal Kanalı").getStringExtra("kanal_url"));
        Intent rtsp = tap(screen, "Rüzgar TV");
        // An rtsp link goes to the system viewer as the intent's data rather than as an extra.
        assertEquals(Intent.ACTION_VIEW, rtsp.getAction());
        assertEquals("rtsp://media.server1.example/ruzgar", rtsp.getDataString());
        Intent feed = tap(screen, "Kısa Film");
        assertEquals("com.miritro.kartoontv.VIMEO", feed.getAction());
        // This channel yields an rtsp .3gp address but still goes to VIMEO, unlike Rüzgar TV's
        // rtsp link.
        assertEquals("rtsp://v1.cache.example/ghi789/1/video.3gp", feed.getStringExtra("kanal_url"));
        Intent youtube = tap(screen, "Şarkılı Klip");
        assertEquals("com.miritro.kartoontv.YOUTUBEPLAYER", youtube.getAction());
        // YouTube channels pass only the video id, not a url.
        assertEquals("abc123", youtube.getStringExtra("kanal_url"));
        assertEquals("def456", tap(screen, "Gömülü Klip").getStringExtra("kanal_url"));
    }

    @Test
    public void aChannelWithMoreLinksLetsTheUserChoose() throws Exception {
        MoobilTVActivity screen = open();
        // With three links no activity starts; a dialog asks the user instead.
        assertEquals(null, tap(screen, "Üç Yayın"));
        AlertDialog choice = dialog();
        assertEquals("Select player type", title(choice));
        ListAdapter rows = choice.getListView().getAdapter();
        assertEquals(3, rows.getCount());
        // Row labels add a 1-based link number to the channel name, so row 1 reads Link 2.
        assertEquals("Üç Yayın Link 2", rows.getItem(1).toString());
        TextView row = (TextView) rows.getView(1, null, choice.getListView());
        // The row's left compound drawable shows which player the link uses.
        assertEquals(R.drawable.vitamio_icon, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
        shadowOf(choice).clickOnItem(1);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.miritro.kartoontv.VIMEO", video.getAction());
        assertEquals("mms://media.server1.example/uc", video.getStringExtra("kanal_url"));
    }
}
