/*
 * Plays one channel page full screen in landscape inside a WebView, with a banner ad that shows
 * and hides on timers. When the page finishes loading, the 60-second timer starts; at its end it
 * hides the ad and starts the 180-second timer. That timer shows the ad again and restarts the
 * first one, so the ad cycles 60 s visible and 180 s hidden. An incoming call or the back key
 * blanks the page and closes the screen, and onDestroy stops both timers and both listeners.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class izle extends Activity 
{
	AdView adView;
	WebView webview_2;
	LinearLayout ad_layout;
	String kanal_url;
	OrientationEventListener mOrientationEventListener;
	int mDeviceOrientation;
	EndCallListener callListener;
	TelephonyManager mTM;
	
	 /**
	  * Ad-visible and ad-hidden periods in milliseconds, both ticking each second with no work
	  * done on a tick.
	  */
	 MyCount counter= new MyCount(60000,1000);
	 MyCount2 counter2= new MyCount2(180000,1000);  
	
	 public void onBackPressed()
	 {
		// Loads an empty URL in place of the channel before finishing.
		webview_2.loadUrl("");
		
		finish();
		return;
	 }
	 
	 protected void onStart() 
	 {
	 		super.onStart();
	 	 }		    
	 
	 protected void onDestroy() 
	 {
		// Relies on onCreate having set mTM and mOrientationEventListener. Cancelling both timers
		// stops them from changing the ad layout after the screen is gone.
		counter.cancel();
		counter2.cancel();
		mTM.listen(callListener, PhoneStateListener.LISTEN_NONE);
		mOrientationEventListener.disable();
		super.onDestroy();
	 }
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	    super.onCreate(savedInstanceState);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|
	    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    
	    // Must run before setContentView, because the platform only accepts window features before
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	           
	    setContentView(R.layout.izle);
    	// Sensor landscape, available from API 9, lets either landscape side be used; older
    	// versions get fixed landscape.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
		else
		{
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
        
	    webview_2 = (WebView) findViewById(R.id.webView2);
	    
	    
	    Display display = this.getWindowManager().getDefaultDisplay();
		// Same width rule as the country list: below 936 pixels gets BANNER, otherwise IAB_BANNER.
		if(display.getWidth() < 936)
		{
	            adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		}	
		else
		{
	    adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		}
	    
		ad_layout = (LinearLayout)findViewById(R.id.ad_flash);
		ad_layout.addView(adView);
	    
	    
//	     PhoneStateListener for listen only CALL_STATE in the code
	    
	    
	     adView.loadAd(new AdRequest());		
	     callListener = new EndCallListener();
	     mTM = (TelephonyManager)
	         getSystemService(Context.TELEPHONY_SERVICE);
	     // Listens for call state changes until onDestroy unregisters the listener with
	     // LISTEN_NONE.
	     mTM.listen(callListener,
	         PhoneStateListener.LISTEN_CALL_STATE);
	     WebSettings webSettings = webview_2.getSettings();
	 	// JavaScript and plugins are enabled, and a desktop browser user agent string is sent to
	 	// the channel page.
	 	webSettings.setJavaScriptEnabled(true);
	 	webSettings.setPluginsEnabled(true);
	 	webSettings.setUserAgentString("Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/525.19 (KHTML, like Gecko) Chrome/0.2.153.1 Safari/525.19");
	 	webview_2.getSettings().setPluginState(WebSettings.PluginState.ON);
	 	webview_2.setVerticalScrollBarEnabled(false);
	 	webview_2.setHorizontalScrollBarEnabled(false);
	 // The channel address comes from the starting intent's extras.
	 kanal_url=getIntent().getExtras().getString("kanal_url");
	 
	 play_video();
	 mOrientationEventListener = new OrientationEventListener(this, 
				SensorManager.SENSOR_DELAY_NORMAL) {

			@Override
			public void onOrientationChanged(int orientation) {			
				mDeviceOrientation = orientation;
			}

		};
// Enabled only when the device can report orientation; the listener stores the latest angle in
// mDeviceOrientation.
if(mOrientationEventListener.canDetectOrientation() == true){
	mOrientationEventListener.enable();
}

	 
	   
	    }
	    public void play_video()
	    {
	    	webview_2.loadUrl(kanal_url);
        	// This client starts the ad timer each time a page finishes loading.
        	webview_2.setWebViewClient(new WebViewClient() {
 			public void onPageFinished(WebView view, String url) {	
 				counter.start();
 				
 			super.onPageFinished(view, url);
 		}
 	});   	
	    	
	    	
	    }
	    private class EndCallListener extends PhoneStateListener {
	        @Override
	        public void onCallStateChanged(int state, String incomingNumber) {
	           // Only ringing reacts; off-hook and idle states leave playback running.
	           if (TelephonyManager.CALL_STATE_RINGING == state) {
	        	   webview_2.loadUrl("");
	        	         finish();
	           }
	          
	        }
	    }
	    public class MyCount extends CountDownTimer
	    {
	        public MyCount(long millisInFuture, long countDownInterval) 
	        {
	            super(millisInFuture, countDownInterval);                                                            
	        }

	        @Override
	        public void onFinish()
	        {
	        	// Hides the ad and hands over to the 180-second timer.
	        	counter.cancel();
	        	counter2.start();
				ad_layout.setVisibility(View.GONE);
	        	
	            
	        }

	        @Override
	        public void onTick(long millisUntilFinished)
	        {
	        }
	    }
	    public class MyCount2 extends CountDownTimer
	    {
	        public MyCount2(long millisInFuture, long countDownInterval) 
	        {
	            super(millisInFuture, countDownInterval);                                                            
	        }

	        @Override
	        public void onFinish()
	        {
	        	// Shows the ad again and restarts the 60-second timer, which closes the cycle.
	        	counter2.cancel();
	        	counter.start();
	        	ad_layout.setVisibility(View.VISIBLE);

	            
	        }

	        @Override
	        public void onTick(long millisUntilFinished)
	        {
	        }
	    }	    
}
