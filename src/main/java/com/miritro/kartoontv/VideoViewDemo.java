/*
 * Plays a channel stream named in the launching intent in one of two stacked Vitamio VideoViews,
 * showing a logo and buffering text until the first view is prepared. Preparing a view starts the
 * 60-second MyCount. For live-host URLs, MyCount loads the hidden view during its last seconds and
 * swaps the views when it finishes. MyCount's finish also hides the ad and starts the 180-second
 * MyCount2, whose finish shows the ad again and restarts MyCount. A ringing call, the back key or
 * a player error finishes the activity, and onDestroy cancels both timers and stops call-state
 * listening.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoViewDemo extends Activity {
  private String path = "";
  String kanal_logo;
  ImageView img;
  private LinearLayout ly1;
  private VideoView mVideoView;
  private VideoView mVideoView2;
  private TextView tv;
  private int group1Id = 1;
  private int group2Id = 2;
  private int option1Id = 3;
  private int option2Id = 4;
  /**
   * Counts 60 seconds in 1-second ticks, started from either view's prepared callback and from
   * MyCount2's finish.
   */
  MyCount counter = new MyCount(60000,1000);
  /**
   * Three-minute phase with the ad hidden, started only from MyCount.onFinish.
   */
  MyCount2 counter2 = new MyCount2(180000,1000);
  /**
   * Zoom layout that onConfigurationChanged reapplies to the first view.
   */
  private int mLayout = VideoView.VIDEO_LAYOUT_ZOOM;

  @Override
  protected void onStart() {
      super.onStart();
  }
	@Override
	public void onBackPressed() {
		// Finishing directly leads to onDestroy, which cancels the timers and unregisters the call
		// listener.
		finish();
	}
	LinearLayout ad_layout;
	AdView adView;
	PhoneStateListener phoneStateListener;
	TelephonyManager telephonyManager;
  @Override
  public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      setContentView(R.layout.videoview);
            // The sensor-landscape constant exists from Gingerbread on, so older devices get fixed
            // landscape instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }
      else{
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

		Display display = getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		// Displays narrower than 936 pixels get the standard banner and wider ones the larger IAB
		// banner; for example, an 800-pixel-wide display gets BANNER.
		if (w < 936) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		} else {
			adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		}
		ad_layout = (LinearLayout) findViewById(R.id.ad_vitamio);
		ad_layout.addView(adView);
		adView.loadAd(new AdRequest());
		// Stays registered until onDestroy passes LISTEN_NONE for this same listener object.
		phoneStateListener = new EndCallListener();
    	telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    	telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);  
      ly1 =(LinearLayout) findViewById(R.id.linearLayout1);
      // The intent must carry extras holding kanal_url and kanal_logo, because getExtras returns
      // null when there are none and the next line would throw.
      Bundle bundledata = this.getIntent().getExtras();
      path = bundledata.getString("kanal_url");
      kanal_logo = bundledata.getString("kanal_logo");
      
    	Context context = getApplicationContext();
    	CharSequence message = this.getString(R.string.vitamio_message);

      Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
      toast.show();

  	img = (ImageView) findViewById(R.id.imageView1);
  	tv = (TextView) findViewById(R.id.textView1);
        
         imageLoader = new ImageLoader(getApplicationContext());
        imageLoader.DisplayImage(kanal_logo, img);
      mVideoView = (VideoView) findViewById(R.id.surface_view);
      mVideoView2 = (VideoView) findViewById(R.id.surface_view2);
      // Only the first view gets a path here, so the second stays hidden and without a path until
      // MyCount's final seconds.
      mVideoView2.setBufferSize(1);
      mVideoView.setBufferSize(1);
      mVideoView2.setVisibility(View.GONE);
      mVideoView.setVideoPath(path);
      mVideoView.setBufferSize(1);
      mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
          @Override
          public void onBufferingUpdate(MediaPlayer mp, int i) {
              // Uses the view's own buffer percentage rather than the i argument, so at 40 percent
              // the text reads "please wait...%40".
              tv.setText("please wait...%" + mVideoView.getBufferPercentage());
          }
      });
      mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mp) {
        	  // Hiding the loading row and logo uncovers the video, and starting MyCount here
        	  // begins the ad and timer cycle.
        	  ly1.setVisibility(View.GONE);
          	img.setVisibility(View.GONE);
        	  mVideoView.start();
        	  counter.start();
          }
      });
      mVideoView.setOnSubtitleUpdateListener(new MediaPlayer.OnSubtitleUpdateListener() {
          @Override
          public void onSubtitleUpdate(byte[] pixels, int width, int height) {
          }

          @Override
          public void onSubtitleUpdate(String text) {
              Log.i("VitamioDemo", text);
          }
      });
      mVideoView.setMediaController(new MediaController(this));
      mVideoView.requestFocus();
      mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
          public boolean onError(MediaPlayer player, int arg1, int arg2) {
        	  // Any playback error closes the activity, and returning false reports the error as
        	  // not handled by this listener.
        	  finish();
              return false;
          }
      });
      mVideoView2.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
          @Override
          public void onBufferingUpdate(MediaPlayer mp, int i) {
           }
      });
      mVideoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mp) {
              mVideoView2.start();
              // After a swap, the standby view starts MyCount again once it is ready.
              counter.start();
               }
      });
      mVideoView2.setOnSubtitleUpdateListener(new MediaPlayer.OnSubtitleUpdateListener() {
          @Override
          public void onSubtitleUpdate(byte[] pixels, int width, int height) {
          }

          @Override
          public void onSubtitleUpdate(String text) {
              Log.i("VitamioDemo", text);
          }
      });
      mVideoView2.setMediaController(new MediaController(this));
      mVideoView2.requestFocus();
      mVideoView2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
          public boolean onError(MediaPlayer player, int arg1, int arg2) {
        	  finish();
              return false;
          }
      });
  }
    public ImageLoader imageLoader;
  @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the first view is re-laid out when orientation or screen size changes.
        if (mVideoView != null)
            mVideoView.setVideoLayout(mLayout, 0);
        super.onConfigurationChanged(newConfig);
    }

  @Override
  protected void onDestroy() {
	  // Requires onCreate to have completed, since telephonyManager is assigned there.
	  counter.cancel();
	  counter2.cancel();
	  telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	  super.onDestroy();
  }


    public void download_file() {
        try {
            // Streams the channel URL into a file named RTL.FLV at the root of external storage.
            URL url = new URL(path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);

            // connect
            urlConnection.connect();

            // set the path where we want to save the file
            File SDCardRoot = Environment.getExternalStorageDirectory();
            File file = new File(SDCardRoot,"RTL.FLV");

            FileOutputStream fileOutput = new FileOutputStream(file);

            InputStream inputStream = urlConnection.getInputStream();

            // total size of the file (not used)
            urlConnection.getContentLength();
            // variable to store total downloaded bytes
            int downloadedSize = 0;

            // create a buffer...
            byte[] buffer = new byte[1024];
            int bufferLength = 0; // used to store a temporary size of the buffer

            // Copies in 1 KB chunks, and the loop ends when read returns -1 at end of stream.
            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
             }
            // close the output stream when complete //
            fileOutput.close();

        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            // Failures are only printed, and the caller receives no result or signal.
            e.printStackTrace();
            
        } 
        
        
    }

    private class EndCallListener extends PhoneStateListener {
    	@Override
    	public void onCallStateChanged(int state, String incomingNumber) {
    		// Only the ringing state ends playback, while off-hook and idle changes are ignored.
    		if (TelephonyManager.CALL_STATE_RINGING == state) {

    			VideoViewDemo.this.finish();
    		}
    	}
    }
    public class MyCount extends CountDownTimer{
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * For every URL this hides the ad and starts the three-minute phase, but views are swapped
         * only for live-host URLs. Whichever view is visible is stopped and hidden, and the other
         * one, given its path during onTick, is shown.
         */
        public void onFinish() {
        	counter.cancel();
        	counter2.start();
    				ad_layout.setVisibility(View.GONE);
      		if (path.contains("live.edgefcs.net/live")) {
       		if (mVideoView2.getVisibility() == View.GONE) {
      			mVideoView.stopPlayback();
      			mVideoView.setVisibility(View.GONE);
      			mVideoView2.setVisibility(View.VISIBLE);	
			} else if (mVideoView.getVisibility() == View.GONE) {
      			mVideoView2.stopPlayback();
      			mVideoView2.setVisibility(View.GONE);
      			mVideoView.setVisibility(View.VISIBLE);
			}
      		}

        }

        public void onTick(long millisUntilFinished) {
     		if (path.contains("live.edgefcs.net/live")) {
       		// Integer division makes 15999 ms count as 15, so loading starts at about 16 seconds
       		// left. The hidden view is then given the path again on every later tick.
       		if((millisUntilFinished / 1000) <= 15) {
       	    if (mVideoView2.getVisibility() == View.GONE) {
    			mVideoView2.setVideoPath(path);
    		    mVideoView2.setBufferSize(1);				
			}
      	    if (mVideoView.getVisibility() == View.GONE) {
    			mVideoView.setVideoPath(path);
    		    mVideoView.setBufferSize(1);				
    		    }
       		}
    			
    		}

        }
     }
    
    public class MyCount2 extends CountDownTimer{
        public MyCount2(long millisInFuture, long countDownInterval) {
              super(millisInFuture, countDownInterval);
      }

  /**
   * Ends the ad-free phase by showing the ad again and restarting the 60-second timer.
   */
  public void onFinish() {
	 counter2.cancel();
	 counter.start();
	 ad_layout.setVisibility(View.VISIBLE);
  }

  public void onTick(long millisUntilFinished) {
	     }
 }

}
