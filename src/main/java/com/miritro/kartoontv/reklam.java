/*
 * Shows a waiting screen with the channel logo, a progress bar and an ad before playback, then
 * hands off to a player chosen by channel type. onCreate reads the channel extras from the
 * launching intent, shows either a Google ads rectangle or a web page in webview_1, and starts the
 * ten-second MyCount timer. The timer starts at once for the ad view, or after the page finishes
 * loading for the web view. MyCount.onTick drives the progress bar and percentage text, and
 * MyCount.onFinish dispatches on kanal_type to the next activity or an error dialog.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class reklam extends Activity {
	int kanal_id;
	private AdView adView;
	private ProgressBar mProgress;
	private TextView tv1;
	private ImageView img;
	public  ImageLoader imageLoader; 
	String secilen_ulke;
    String kanal_adresi;
    public String[]  kanalurl_list;
    public String[]  kanal_yayin_tipi;
    Context context;
    
    String kanal_adi;
    String kanal_logo;
    String kanal_type, kanal_type1, kanal_type2, kanal_type3;
    String kanal_url, kanal_url1, kanal_url2, kanal_url3;
    WebView webview_1, webview_2;
    
	/**
	 * Ten-second countdown ticking once per second; it is created with the activity but only
	 * started from onCreate or from the web page's load callback.
	 */
	MyCount counter = new MyCount(10000, 1000);	
	PackageInfo pInfo = null;

	/** get package name */
    public static String PACKAGE_NAME;	
    
	@Override
	protected void onStart() {
		super.onStart();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);			
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reklam);		
    	
		/** lets get the package name of this apk project automatically */ 
         PACKAGE_NAME = getApplicationContext().getPackageName();
                  
        try {
        		// The version code and name from here go into the web ad request; if the lookup
        		// throws, pInfo stays null.
        		pInfo = getPackageManager().getPackageInfo("com.miritro.kartoontv",PackageManager.GET_META_DATA);
        	} 
        catch (NameNotFoundException e1) 
        	{
        		e1.printStackTrace();			
        	} 
	
        /** counrty code read */
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();
        
    	// kanal_type later selects the player in MyCount.onFinish, and kanal_url is passed on to
    	// that player.
    	Bundle extras = getIntent().getExtras();
    	kanal_logo = extras.getString("kanal_logo");
    	kanal_adi  = extras.getString("kanal_adi");
    	kanal_id   = extras.getInt("kanal_id");
    	kanal_type = extras.getString("kanal_type");
    	kanal_url  = extras.getString("kanal_url");
    	
		/** progress bar ve textview ve logo goruntuleme */
        mProgress  = (ProgressBar) findViewById(R.id.progressBar1);
        tv1 = (TextView) findViewById(R.id.textView1);
        img = (ImageView) findViewById(R.id.imageView1);   
        tv1.setTextColor(getResources().getColor(R.color.sub_text_color));   
        imageLoader=new ImageLoader(getApplicationContext());
        imageLoader.DisplayImage(kanal_logo, img);                  

		webview_1 = (WebView)findViewById(R.id.webView1);	
		LinearLayout adRect =  (LinearLayout) findViewById(R.id.adRECT); 
		// Both ad containers start hidden, and only the one picked below is made visible.
		adRect.setVisibility(View.GONE);
		webview_1.setVisibility(View.GONE);									
		
		/** rastgele sekilde reklam gosterelim, AdMob veya web sayfasi */
		Random r = new Random();
		int Low = 0;
		int High = 3;
		// nextInt(High-Low)+Low yields a value from Low up to High-1, here 0, 1 or 2.
		int Result = r.nextInt(High-Low) + Low;
		if ((Result==0)||(Result==1)||(Result==2)) 
		{
			adRect.setVisibility(View.VISIBLE);
			
			Display display = getWindowManager().getDefaultDisplay(); 
			if (display.getWidth()<display.getHeight()) 
			{
				adView = new AdView(this, AdSize.IAB_MRECT, "YOUR_ADMOB_PUBLISHER_ID");
			}
			else
			{
				adView = new AdView(this, AdSize.IAB_MRECT, "YOUR_ADMOB_PUBLISHER_ID");
			}
			adRect.addView(adView);                   
			adView.loadAd(new AdRequest());   
			// On this path the countdown starts at once, without waiting for the ad to load.
			counter.start();
		}	
		else
		{
			/** reklam alani gosterelim */
			webview_1.setVisibility(View.VISIBLE);	
	        WebSettings webSettings = webview_1.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	        webSettings.setPluginsEnabled(true); 
	        webview_1.setVerticalScrollBarEnabled(false);
	        webview_1.setHorizontalScrollBarEnabled(false);	                    
	        // The request carries the SIM country code and the app's version code and name as
	        // query parameters.
	        webview_1.loadUrl("http://www.ads-server.example/android/reklamgoster_tvgo_android_en.asp?countryCode="+countryCode+"&version="+pInfo.versionCode+"&version_name="+pInfo.versionName);
	        webview_1.setWebViewClient(new WebViewClient() 
	        {	        
			    @Override
			    public void onPageFinished(WebView view, String url)
			    {
					super.onPageFinished(view, url);					
					// Starting here means the ten seconds run only after the page has loaded.
					counter.start(); 			    
				}
			});
		}		
	}

	public void onBackPressed() 
	{			
		// Cancelling first keeps onFinish from launching a player after the user has backed out.
		counter.cancel();
		/** Webview kapatip icerigini temizlemeye calisalim */
		webview_1.loadUrl("");
		webview_1.destroy();
		super.onStop();
		finish();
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
			counter.cancel();
			// A missing channel type shows an error dialog whose OK button closes this screen, and
			// no player is started.
			if (kanal_type==null) 
			{
				AlertDialog.Builder adb=new AlertDialog.Builder(reklam.this);
				adb.setIcon(R.drawable.alert);
				adb.setTitle(R.string.kanal_hata_title);
				adb.setMessage(R.string.kanal_hata_mesaj);
				adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{	
						reklam.this.finish();
					}        
				});
				adb.show();   		
			}  
			
			// The type checks are independent; a non-null type matching none of RTMP, HTTP, MMS,
			// RTSP or YTB leaves this screen open with no player started.
			if ("RTMP".equals(kanal_type))
		    {
				// finish runs before the player starts, so backing out of the player skips this ad
				// screen.
				finish();	
		    	Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
		    	intent01.putExtra("kanal_url", kanal_url);
		    	startActivity(intent01);
		    }
			
			if ("HTTP".equals(kanal_type)) 
			{		
				finish();
				Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
				intent01.putExtra("kanal_url", kanal_url);
		    	startActivity(intent01);
			}
			
			if ("MMS".equals(kanal_type)) 
			{		
				finish();
				// MMS channels go to the VIMEO action and also receive the logo.
				Intent intent01 = new Intent("com.miritro.kartoontv.VIMEO");
				intent01.putExtra("kanal_url", kanal_url);
				intent01.putExtra("kanal_logo", kanal_logo);
		    	startActivity(intent01);
			}

			if ("RTSP".equals(kanal_type)) 
			{		
				finish();
				// RTSP URLs go to whatever app handles ACTION_VIEW for that URI.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));
				startActivity(myIntent);
			}

			if ("YTB".equals(kanal_type)) 
			{
				finish();
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"+kanal_url));
				startActivity(myIntent);
			}
		}
		
		@Override
		public void onTick(long millisUntilFinished) 
		{       
			// Integer division rounds the remaining time up to whole seconds and divides 10 by it:
			// 9000 ms gives (9000+999)/1000 = 9 and 10/9 = 1; 5000 ms gives 10/5 = 2; 1000 ms
			// gives 10.
			mProgress.setProgress( (int) (10 / ((millisUntilFinished+999)/1000)));
			// The label shows the same value times 10, so the examples above read 10 %, 20 % and
			// 100 %, and the steps are not even.
			tv1.setText("Loading " + kanal_adi+" "+ Long.toString(((int) (10/((millisUntilFinished+999)/1000)))*10)+" %");
		}   
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}	
}
