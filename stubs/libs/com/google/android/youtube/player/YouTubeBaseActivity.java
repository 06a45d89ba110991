// Stand-in for the YouTube player API's YouTubeBaseActivity (a client of the YouTube app; not served by
// any registry here): a plain Activity for the activities that hold a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
