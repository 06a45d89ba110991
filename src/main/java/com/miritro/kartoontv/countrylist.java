/*
 * Builds the app's start screen: a banner ad plus a grid of countries whose data comes from an XML
 * list fetched over the network. onCreate calls dizi_olustur first. That method tries one randomly
 * chosen server, then falls back through all nine in order, and copies the parsed lists into four
 * parallel arrays. Only when this succeeds does onCreate fill the grid, whose clicks start the
 * channel-list screen for the chosen country. After that it may show a server message and an
 * update prompt, based on values read from KanalList's static fields.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.net.URL;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class countrylist extends Activity 
{
	/**
	 * Source of the random starting server index; dizi_olustur creates a new one on every call.
	 */
	Random randInt;
	int random_server;
	/**
	 * Nine base URLs. dizi_olustur appends the list path to each, and nextInt(9) covers exactly
	 * indices 0 to 8, so the list length and that bound must change together.
	 */
	String[] server_list = {	"http://www.server1.example/",
			"http://www.server2.example/",
			"http://www.server3.example/",
			"http://www.server4.example/",
			"http://www.server5.example/",
			"http://www.server6.example/",
			"http://www.server7.example/",
			"http://www.server8.example/",
			"http://www.server9.example/"};

	/**
	 * Ends true only after every attempt in dizi_olustur has failed; each successful parse sets it
	 * back to false.
	 */
	boolean server_error = false;
	/**
	 * Menu group and item ids. onCreateOptionsMenu also passes each item id as its order, so the
	 * menu shows items in ascending id order.
	 */
	private final int group1Id = 1;
	private final int yardimId = 2;
	private final int hakkindaId = 3;
	private final int donationId = 4;
	private final int uygulamalarId = 5;
	private final int cikisId = 6;
	KanalList kanalList = null;
	/**
	 * 1-based number of the server that answered, shown in the startup toast; for example, random
	 * index 4 gives 5.
	 */
	int connected_server;
	/**
	 * Parallel arrays filled by dizi_olustur: entry j of each array describes the same country,
	 * which is grid position j.
	 */
	public String[] ulke_adlari;
	public String[] xml_pathler;
	public String[] ulke_logolari;
	public String[] kanal_sayilari;
	/**
	 * Current server message, copied from KanalList in onCreate; these fields are static, so every
	 * instance shares one copy.
	 */
	public static String mesaj_id="";
	public static String mesaj="";
	public static String mesaj_baslik="";
	public static String mesaj_link="";
	LazyAdapter adapter;
	LazyAdapter_country adapter2;
	LazyAdapter_mesaj adapter_mesaj;
	ListView list1;
	GridView grid1;
	PackageInfo pInfo = null;
	/**
	 * Server version code compared with the installed versionCode; it becomes 0 when the server
	 * value is not a valid integer.
	 */
	public static int version_kodu;
	public static String version_linki;
	/**
	 * Id of the last message the user closed with a button, read from default shared preferences
	 * under the key mesaj_id.
	 */
	String old_message="";
	/**
	 * Asks for confirmation instead of leaving at once: the yes button finishes the activity, and
	 * the no button only closes the dialog.
	 */
	public void onBackPressed()
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setMessage(R.string.message_cikis);
		adb.setPositiveButton(R.string.yes_button,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				finish();					
				return;
			}
		});
		adb.setNegativeButton(R.string.no_button,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();					
				return;
			}
		});
		AlertDialog alert = adb.create();
		alert.setTitle(R.string.app_name);
		alert.setIcon(R.drawable.icon);	
		alert.show();
	}
    private AdView adView;
    OrientationEventListener myOrientationEventListener;
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when this screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitle(R.string.app_title);
        setContentView(R.layout.countrylist);
        try {
	    	        	// Installed package info, later read for versionCode in the update check
	    	        	// and for versionName in the about box; it stays null if the lookup
	    	        	// throws.
	    	        	pInfo = this.getPackageManager().getPackageInfo(
	    	        	        "com.miritro.kartoontv", PackageManager.GET_META_DATA);
	    	    } catch (PackageManager.NameNotFoundException e) {
	    	        e.printStackTrace();
	    	    }    
	Display display = this.getWindowManager().getDefaultDisplay();
	// Displays narrower than 936 pixels get the standard banner and wider ones the larger IAB
	// banner; for example, width 800 gives BANNER and width 1280 gives IAB_BANNER.
	if(display.getWidth() < 936)
	{
	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	}	
	else
	{
	adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	}

	// The ad is placed in the ad2 container and starts loading before the server list is fetched.
	LinearLayout layout = (LinearLayout)findViewById(R.id.ad2);
	layout.addView(adView);
	adView.loadAd(new AdRequest());		
// The list is fetched synchronously here. On failure, a dialog whose OK button finishes the
// activity is shown and onCreate returns, so the grid, the message and the update check never run.
if (dizi_olustur()==false)
{			
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setIcon(R.drawable.alert);
		adb.setTitle(R.string.sunucu_hata_title);									
		adb.setMessage(R.string.sunucu_hata_mesaj);
		adb.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
		finish();						
		return;
			}
		});
		adb.show();
		return;
}
 // Reports which server, numbered 1 to 9, supplied the list.
 Toast.makeText(getApplicationContext(), getString(R.string.sunucu_no)+" "+connected_server, Toast.LENGTH_SHORT).show();

        grid1=(GridView)findViewById(R.id.gridview);  
        grid1.setBackgroundColor(Color.WHITE);
		// The adapter receives names, logos and channel counts; xml_pathler stays in this class
		// for the click handler.
		adapter2=new LazyAdapter_country(this, ulke_adlari,ulke_logolari,kanal_sayilari);	
		grid1.setAdapter(adapter2); 
		grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {    		
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
										
				        // The country name is read back from the clicked cell's text view, while
				        // the XML path and logo come from the arrays at the same position, so grid
				        // order must match array order.
				        TextView tx=(TextView)v.findViewById(R.id.text);	
				        String secilen_ulke = tx.getText().toString();
				        String secilen_xml=xml_pathler[position];
						// Opens the channel-list screen by its action string, passing the name,
						// XML path and logo as extras.
						Intent intent01 = new Intent("com.miritro.kartoontv.KANALLIST");
						intent01.putExtra("secilen_ulke", secilen_ulke);	
						intent01.putExtra("xml_path", secilen_xml);	
						intent01.putExtra("secilen_ulke_bayrak", ulke_logolari[position]);	
						startActivity(intent01);
					
					
			    }
		        }
		); 

	// A non-numeric server value falls back to 0, which never triggers the update prompt for a
	// positive installed versionCode.
	try {
	version_kodu=Integer.parseInt(KanalList.version_kodu);
	} catch (NumberFormatException e) {
	version_kodu=0;
	}
	version_linki=KanalList.version_linki;
	// A single space from KanalList means there is no message. The id is kept, but the text, title
	// and link are blanked, so the dialog below is skipped.
	if(" ".equals(KanalList.mesaj))
	{
		mesaj_id=KanalList.mesaj_id;
	mesaj="";
	mesaj_baslik="";
	mesaj_link="";
	}
	else
	{
		mesaj_id=KanalList.mesaj_id;
	mesaj=KanalList.mesaj;
	mesaj_baslik=KanalList.mesaj_baslik;
	mesaj_link=KanalList.mesaj_link;
	}
	// The message is shown only when it is non-empty and its id differs from the stored one, whose
	// default is "0". Each message therefore keeps appearing at every launch until a button stores
	// its id.
	if(!"".equals(mesaj))
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		old_message=preferences.getString("mesaj_id", "0");
		if(!old_message.equals(mesaj_id))
		{
		// Each period splits the text into one list row; for example, "New channels. Update now"
		// becomes "New channels" and " Update now".
		final String[] separated_mesaj = mesaj.split("[.]");
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setIcon(R.drawable.message_icon);
		adb.setTitle(mesaj_baslik);	
		adapter_mesaj=new LazyAdapter_mesaj(countrylist.this,separated_mesaj);
		// Tapping any row opens the link when one exists and dismisses the dialog. It does not
		// store the id, so the same message appears again on the next launch.
		adb.setSingleChoiceItems(adapter_mesaj,-1, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	        // The 'which' argument contains the index position
	        // of the selected item
	        separated_mesaj[which].toString();
			if(mesaj_link.length() > 0) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mesaj_link));
				startActivity(myIntent);
				
				}
	        dialog.dismiss();
	    }
	});
			// The close button stores the message id, so this message is not shown again.
			adb.setPositiveButton(R.string.close_button,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					SharedPreferences prefs = 
				             PreferenceManager.getDefaultSharedPreferences(countrylist.this);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("mesaj_id", mesaj_id);
					editor.commit();
					dialog.dismiss();
				}
				});
				// The link button is added only when a link exists; like the close button, it
				// stores the id, and then it opens the link.
				if(mesaj_link.length() > 0) {
			adb.setNegativeButton("Yükle",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					SharedPreferences prefs = 
				             PreferenceManager.getDefaultSharedPreferences(countrylist.this);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("mesaj_id", mesaj_id);
					editor.commit();
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mesaj_link));
					startActivity(myIntent);		
						}
			});
					}
				adb.show();
		            }
				            }
	// Offers the store page when the server version code is higher than the installed one; for
	// example, installed 3 and server 4 show the prompt, while equal codes do not.
	if (pInfo.versionCode < version_kodu)
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setIcon(R.drawable.alert);
		adb.setTitle("Güncelleme");									
		adb.setMessage("Uygulamanın daha güncel bir versiyonu var.\nLütfen android markete girerek uygulamayı güncelleyin.");
		adb.setPositiveButton("Şimdi Güncelle",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.miritro.kartoontv"));
				startActivity(myIntent);		
				dialog.dismiss();
			}
		});
		adb.setNegativeButton("Daha Sonra",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
			}
		});
		adb.show();
	}
    }	
    
    protected void onDestroy()
    {
	   super.onDestroy();
    }	
          
	public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Adds four items to group 1, each using its id as its order.
        menu.add(group1Id, yardimId, yardimId, R.string.menutext_yardim);
        menu.add(group1Id, hakkindaId, hakkindaId, R.string.menutext_hakkinda);
        menu.add(group1Id, uygulamalarId, uygulamalarId, R.string.menutext_diger);
        menu.add(group1Id, cikisId, cikisId, R.string.menutext_cikis);
		return super.onCreateOptionsMenu(menu);
    }
//Menü öğeleri seçildiğinde
    public boolean onOptionsItemSelected(MenuItem item)
    {	
		// One builder serves the help and about boxes, whose close button only dismisses. Every
		// selection, including an unknown id, returns true, so the item counts as handled.
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		switch (item.getItemId()) 
		{ 
			case yardimId:
				adb.setMessage(R.string.yardim);
				adb.setTitle(R.string.yardim_title);
				adb.setPositiveButton(R.string.close_button,null);																				
				adb.show();			
			break;
			case hakkindaId:
		    	// The about text puts the installed versionName before the about string.
		    	adb.setMessage("Version: "+(pInfo.versionName)+"\n\n"+getString(R.string.hakkinda));
				adb.setTitle(R.string.hakkinda_title);
				adb.setPositiveButton(R.string.close_button,null);																				
				adb.show();			
			break;
			case donationId:
				Intent donateIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"));
							startActivity(donateIntent);
				break;				
				case uygulamalarId:
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Developer"));
					startActivity(myIntent);
					break;	                
           
			// The exit item closes this screen without the confirmation that the back key shows.
			case cikisId:
				finish();			
			break;	
		}			
		return true;
	}	    
    
/**
 * Fetches and parses the country list, filling the four arrays and returning true on success. It
 * first tries a random server. After a failure it tries indices 0 through 8 in order, each nested
 * in the previous attempt's catch, so it makes at most ten requests and may try one server twice.
 * Any exception, whether from the URL, the network or the parser, moves on to the next server.
 */
public boolean dizi_olustur()
{
    randInt = new Random();
    random_server = randInt.nextInt(9);
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			 
			XMLReader xr = sp.getXMLReader();
	
			// Every server is asked for the same path below its base URL.
			URL sourceUrl = new URL(server_list[random_server]+"android/xml/kartoontv/kartoonlist.xml");
			MyXMLHandler myXMLHandler = new MyXMLHandler();
			xr.setContentHandler(myXMLHandler);
			// The parse result is not kept here; once the attempts end, it is read from the static
			// MyXMLHandler.kanalList.
			xr.parse(new InputSource(sourceUrl.openStream()));
		server_error=false;
		// Converts the 0-based index into the 1-based number shown to the user.
		connected_server=random_server+1;
		}
		catch(Exception e)
		{
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[0]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=1;
			}
			catch(Exception e9)
			{
				// From here on, each catch sets the error flag before the next try, so the flag
				// ends true only if index 8 also fails.
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[1]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=2;
			}
			catch(Exception e8)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[2]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=3;
			}
			catch(Exception e7)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[3]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=4;
			}
			catch(Exception e6)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[4]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=5;
			}
			catch(Exception e5)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[5]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=6;
			}
			catch(Exception e4)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[6]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=7;
			}
			catch(Exception e3)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[7]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=8;
			}
			catch(Exception e2)
			{
				server_error=true;
			try
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				 
				XMLReader xr = sp.getXMLReader();
		
				URL sourceUrl = new URL(server_list[8]+"android/xml/kartoontv/kartoonlist.xml");
				MyXMLHandler myXMLHandler = new MyXMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(sourceUrl.openStream()));
				server_error=false;
				connected_server=9;
			}
			catch(Exception e1)
			{
				server_error=true;
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			// Each array is sized from its own list, but all four are filled up to the length of
			// the name list, so the other three lists need at least as many entries.
			if(server_error==false)
			{
		kanalList = MyXMLHandler.kanalList;
		ulke_adlari = new String[kanalList.getUlkeadi().size()];
		ulke_logolari = new String[kanalList.getUlkelogosu().size()];
		kanal_sayilari = new String[kanalList.getKanalsayisi().size()];
		xml_pathler=new String[kanalList.getXmlpath().size()];
		for (int j=0;j<kanalList.getUlkeadi().size();j++)
		{
			ulke_adlari[j]=kanalList.getUlkeadi().get(j);
			xml_pathler[j]=kanalList.getXmlpath().get(j);
			ulke_logolari[j]=kanalList.getUlkelogosu().get(j);
			kanal_sayilari[j]=kanalList.getKanalsayisi().get(j);
		}
		return true;
			}
			else
				return false;
}
 
}
