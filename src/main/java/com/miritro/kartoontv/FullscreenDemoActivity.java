/*
 * Plays the video id passed in the intent extra "kanal_url" in a YouTube player held in landscape,
 * adds a banner ad under it, and closes the activity when the phone starts ringing. onCreate hands
 * this activity to playerView.initialize, and the player view later calls onInitializationSuccess
 * with a player, which is stored for the other methods. That method registers this activity as the
 * fullscreen listener, starts playback and builds the ad. The player reports each fullscreen
 * change through onFullscreen, which records it in the fullscreen field that doLayout and onClick
 * read. The call listener registered in onCreate is removed again in onDestroy.
 */
package com.miritro.kartoontv;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video passed in the intent in fullscreen, with a banner ad below it.
 */
public class FullscreenDemoActivity extends YouTubeFailureRecoveryActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
               YouTubePlayer.OnFullscreenListener {

  /**
   * Used when the checkbox is checked. Sensor-portrait is requested only on API 9 and later, where
   * that constant exists, and older devices get plain portrait.
   */
  private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
      ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
  AdView adView;
  LinearLayout ad_layout;
  private YouTubePlayerView playerView;
  private LinearLayout baseLayout;
  private Button fullscreenButton;
  private View otherViews;
  private CompoundButton checkbox;
  /**
   * The last state the player reported through onFullscreen; it stays false until the first
   * callback.
   */
  private boolean fullscreen;
  private YouTubePlayer player;
  private EndCallListener callListener;
  private TelephonyManager mTM;

@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.youtube_fullscreen_demo);

    // The same API split as PORTRAIT_ORIENTATION: landscape that follows the sensor on API 9 and
    // later, fixed landscape below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    playerView = (YouTubePlayerView) findViewById(R.id.player);
    // Initialization finishes later, so player stays null until onInitializationSuccess runs, and
    // code that uses player must not run before then.
    playerView.initialize(DeveloperKey.DEVELOPER_KEY, this);
    playerView.setKeepScreenOn(true);
    // When the phone starts ringing during playback, close the player
    callListener = new EndCallListener();
    mTM = (TelephonyManager)
    getSystemService(Context.TELEPHONY_SERVICE);
    // onDestroy passes the same listener instance with LISTEN_NONE to stop these updates.
    mTM.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

  @Override
  protected void onDestroy() {
    mTM.listen(callListener, PhoneStateListener.LISTEN_NONE);
    super.onDestroy();
  }

 

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
    this.player = player;

    player.addFullscreenControlFlag(8);

    player.setOnFullscreenListener(this);
    // The starting intent must carry the "kanal_url" extra, because its value is passed to
    // cueVideo as the video id.
    String kanal_url = getIntent().getExtras().getString("kanal_url");
    
    // When wasRestored is true the player resumes its earlier state, so cueing, the fullscreen
    // request and the ad setup are all skipped.
    if (!wasRestored) {
      player.cueVideo(kanal_url);
      // fullscreen is still false here unless onFullscreen has already run, so this normally
      // requests fullscreen.
      player.setFullscreen(!fullscreen);
      player.setShowFullscreenButton(false);
      player.play();
      
               //AdView
      Display display = getWindowManager().getDefaultDisplay(); 
      // The display width in pixels chooses the ad size, with the cutoff at 936. For example, a
      // screen 720 pixels wide gets BANNER and one 1280 pixels wide gets IAB_BANNER.
      if(display.getWidth()<936)
      {
      	adView = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
      }
    
      else
      {
      	adView = new AdView(this,AdSize.IAB_BANNER,"YOUR_ADMOB_PUBLISHER_ID");
      }
              
    	ad_layout = (LinearLayout)findViewById(R.id.ad_youtube);
    	ad_layout.addView(adView);
      adView.loadAd(new AdRequest());

    }
  }

  @Override
  protected YouTubePlayer.Provider getYouTubePlayerProvider() {
    return playerView;
  }

 
  @Override
  public void onClick(View v) {
    // Requests the opposite of the last reported state. The field itself changes only when the
    // player calls onFullscreen.
    player.setFullscreen(!fullscreen);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Reading the flags, changing them and writing them back keeps the other bits, such as the 8
    // added in onInitializationSuccess, and only sets or clears 4.
    int controlFlags = player.getFullscreenControlFlags();
    if (isChecked) {
      setRequestedOrientation(PORTRAIT_ORIENTATION);
      controlFlags |= 4;
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      controlFlags &= ~4;
    }
    player.setFullscreenControlFlags(controlFlags);
  }

  private void doLayout() {
    RelativeLayout.LayoutParams playerParams =
        (RelativeLayout.LayoutParams) playerView.getLayoutParams();
    // Params change only in the fullscreen case. Leaving fullscreen keeps whatever width and
    // height they already had.
    if (fullscreen) {
      // When in fullscreen, the player should be laid out across the whole screen.
      playerParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
      playerParams.height = RelativeLayout.LayoutParams.FILL_PARENT;
    }
  }

  private void setControlsEnabled() {
    // Both controls stay disabled until a player exists, and the checkbox also needs the current
    // configuration to be portrait.
    checkbox.setEnabled(player != null
        && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    fullscreenButton.setEnabled(player != null);
  }

  @Override
  public void onFullscreen(boolean isFullscreen) {
    // This is the only place where the fullscreen field is written.
    fullscreen = isFullscreen;
    doLayout();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Applies the fullscreen layout again after a configuration change reaches this activity.
    doLayout();
    
  }



  
  private class EndCallListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
    // Only the ringing state ends the activity. Idle and off-hook states, and the number passed
    // in, are ignored.
    if(TelephonyManager.CALL_STATE_RINGING == state) {
    FullscreenDemoActivity.this.finish();
}
}
} 
}
