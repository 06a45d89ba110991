/*
 * Shows a three-second splash screen with the version name and a randomly chosen sound effect,
 * then moves on if the device has a network connection. onCreate starts the MyCount0 timer and the
 * MediaPlayer. MyCount0.onFinish calls checkConn and either opens the ULKELER screen or shows a
 * dialog whose OK button closes the splash. onDestroy cancels the timer and stops and releases the
 * player.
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
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Random;

public class splash extends Activity {
	
	TextView loading_text;	
	TextView version_text;
	MediaPlayer mp1;
	Random randInt;	
	PackageInfo pInfo = null;
	
	MyCount0 counter0 = new MyCount0(3000, 1000);
	
	int[] effects;

	
	@Override
	protected void onStart() {
		super.onStart();	
	}

	/**
	 * Back is swallowed, so the splash cannot be dismissed before the timer ends.
	 */
	@Override
	public void onBackPressed() 
	{
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);			
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		loading_text = (TextView)findViewById(R.id.textView1);
		version_text = (TextView)findViewById(R.id.text_version);
		loading_text.setTextColor(Color.WHITE);
		                    
        try {
        		// versionName from here is shown in version_text; if the lookup throws, pInfo
        		// stays null.
        		pInfo = getPackageManager().getPackageInfo("com.miritro.kartoontv",PackageManager.GET_META_DATA);
        	} 
        	catch (NameNotFoundException e1) 
        	{
        		e1.printStackTrace();			
        	}
        
        version_text.setText("version: "+pInfo.versionName);
                
        /** lets start counting the time, 3 second */
        counter0.start();		
        /** sound/music effect starting */
        randInt = new Random();	
        // Raw resource ids of the 23 effects, one of which is picked by index.
        effects    = new int[]{R.raw.effect1,R.raw.effect2,R.raw.effect3,R.raw.effect4,R.raw.effect5,R.raw.effect6,R.raw.effect7,R.raw.effect8,R.raw.effect9,R.raw.effect10,R.raw.effect11,R.raw.effect12,R.raw.effect13,R.raw.effect14,R.raw.effect15,R.raw.effect16,R.raw.effect17,R.raw.effect18,R.raw.effect19,R.raw.effect20,R.raw.effect21,R.raw.effect22,R.raw.effect23};                
        
        // nextInt(effects.length) gives an index from 0 to 22, within the array's bounds.
        int random_effect = randInt.nextInt(effects.length);
        mp1 = MediaPlayer.create(this, effects[random_effect]);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream volume to 10 with flags 0, so no volume UI appears; this changes
        // the device's stream volume, not only this app's.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        mp1.start();
	}

	public class MyCount0 extends CountDownTimer 
	{
		public MyCount0(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}		
		@Override
		public void onFinish() 
		{			
			counter0.cancel();	
			/** try to load splash menu and network check */
			if (checkConn(splash.this)) 
			{
				// finish before startActivity keeps the splash out of the back stack, so pressing
				// back on the next screen does not return here.
				finish();
				/** load next screen */
		    	Intent intent01 = new Intent("com.miritro.kartoontv.ULKELER");
		    	startActivity(intent01);				
			}
			else 
			{
					/** msg message for users */
					AlertDialog.Builder adb=new AlertDialog.Builder(splash.this);
					adb.setIcon(R.drawable.alert);
					adb.setTitle(R.string.network_message_title);
					adb.setMessage(R.string.network_message);
					adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{			
							splash.this.finish();
						}        
					});
					adb.show();
			}			
      }   

		@Override
		public void onTick(long millisUntilFinished) 
		{
			
		}   
	}
	
	public static boolean checkConn(Context ctx)
    {
    	ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);    
    	NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
    	// True only when there is an active network that reports itself both connected and
    	// available; with no active network the info is null and the result is false.
    	if (networkInfo != null && networkInfo.isConnected()) {
    		//Network is available but check if we can get access from the network.
    		if(networkInfo.isAvailable()){          	        	
    			return true;                 
    		}	        	      
    	}    	  
    	return false;
    }
	
	@Override
	protected void onDestroy() 
	{
		// Cancelling the timer stops onFinish from opening the next screen or a dialog after the
		// activity is gone; the player is stopped and released to free its resources.
		counter0.cancel();
		if (mp1!=null) { mp1.stop(); mp1.release(); }
		super.onDestroy();
	}
}
