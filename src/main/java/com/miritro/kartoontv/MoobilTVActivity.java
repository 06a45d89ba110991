/*
 * Loads a list of video entries from XML on one of several mirror servers, shows them in a grid
 * that can be narrowed by a typed search or by a category menu, and on a tap starts a player
 * chosen by the entry's media type. In onCreate, dizi_olustur must succeed before the parallel
 * arrays exist; only then are the adapter, the search watcher, the category list and the grid
 * click handler set up. The arrays all share one index, so every filter copies the same positions
 * from each array to keep rows aligned. A tap finds the entry's index, copies its three link slots
 * into fields, and either plays slot 1 at once or builds an IconContextMenu whose listener reads
 * those same fields to pick a link. Playback always goes through one dispatch on the media type
 * string that maps it to an intent action.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tani.app.ui.IconContextMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MoobilTVActivity extends Activity {
	
	Context context; 
    WebView webview_1;
    String countryCode;
    LazyAdapter adapter;
    GridView grid1; 
	/**
	 * kanal_url and kanal_type hold the one link chosen for playback; the direct-play path or the
	 * IconContextMenu listener sets them just before the media type dispatch reads them.
	 */
	String kanal_url,kanal_type,kanal_adi,xml_path; 
	/**
	 * The three url/type pairs are copies of link slots 1 to 3 for the tapped entry at index
	 * kanal_no, taken from the arrays on the next lines.
	 */
	String secilen_ulke, kanal_url1,kanal_type1,kanal_url2,kanal_type2,kanal_url3,kanal_type3;
	/**
	 * kategoriler and video_sureleri run parallel to kanal_adlari and kanal_logolari; all four are
	 * filled together in dizi_olustur and passed together to LazyAdapter.
	 */
	public String[] kanallar, kategoriler, logolar ,  kategoriler_distinct ,video_sureleri ;
    /**
     * Address and media type arrays for link slots 1 to 3, indexed like kanal_adlari; addresses
     * have spaces turned into '&' when filled.
     */
    public String[] kanal_adresleri1,kanal_medyaturleri1,kanal_adresleri2,kanal_medyaturleri2,kanal_adresleri3,kanal_medyaturleri3;
    public String[] ulke_logolari,kanal_adlari, kanal_logolari, ulke_adlari;
    /**
     * Distinct categories with "All" first, built by removeDuplicates and listed as items by
     * onCreateContextMenu.
     */
    String[] kategoriler_son;
    /**
     * Nine base URLs; dizi_olustur appends "android/xml/kartoontv/" and the xml path to one of
     * them, so each entry needs its trailing slash.
     */
    String[] server_list={"http://www.server1.example/","http://www.server2.example/","http://www.server3.example/","http://www.server4.example/","http://www.server5.example/","http://www.server6.example/","http://www.server7.example/","http://www.server8.example/","http://www.server9.example/"};
    /**
     * Set true after each failed download attempt and false after a successful one; dizi_olustur
     * checks it once the whole fallback chain has run.
     */
    boolean server_error = false;
	/**
	 * kanal_no is the full-array index of the last tapped entry; random_server is 0 to 8;
	 * connected_server is the 1-based position of the server that answered.
	 */
	int kanal_no , kanal_id, start, end, random_server, connected_server;
	Random randInt;
	HttpResponse response;
	InputStream in;
	String html="";
    /**
     * Taken from the static MyXMLHandler.kanalList after a parse succeeds, so it reflects the most
     * recent parse.
     */
    KanalList kanalList = null;
    private EditText edtField;
    String filter_id="1";
    PackageInfo pInfo = null;
    private AdView adView;

    @Override
	public boolean onMenuItemSelected(int featureid, MenuItem item) {
		return super.onMenuItemSelected(featureid, item);
	}
    /**
     * One dialog id serves showDialog, removeDialog and onCreateDialog for the player picker.
     */
    private final int CONTEXT_MENU_ID = 1;
    private IconContextMenu iconContextMenu = null;
	@Override
	protected void onStart() {
		super.onStart();
		// Drops any cached picker dialog so the next showDialog makes onCreateDialog build it from
		// a fresh menu.
		removeDialog(CONTEXT_MENU_ID);
		iconContextMenu = null;
		iconContextMenu = new IconContextMenu(this, CONTEXT_MENU_ID);
	}
    OrientationEventListener myOrientationEventListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keeps the soft keyboard closed when the screen opens even though the layout has a search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        try {
			// Failure is only printed, leaving pInfo null.
			pInfo = getPackageManager().getPackageInfo("com.miritro.kartoontv", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        /* Telephony Manager ile ülke kodunu al. */
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Two-letter ISO country code of the SIM, kept in countryCode.
        countryCode = tm.getSimCountryIso();
               
        setContentView(R.layout.main);
        
        // The launching intent must carry extras with secilen_ulke and xml_path; with no extras at
        // all getExtras returns null and the next line throws.
        final Bundle extras = getIntent().getExtras();
        secilen_ulke = extras.getString("secilen_ulke");
        xml_path = extras.getString("xml_path");
                
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.relativeLayout1);
        rl.setBackgroundColor(Color.GRAY);
        
        
        Display display = getWindowManager().getDefaultDisplay();        
        // Screens narrower than 936 pixels get the standard banner; a 1280-pixel-wide screen gets
        // the larger IAB banner.
        if(display.getWidth() < 936){
        	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        } else {
        	adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        };

		//ADMOB
        LinearLayout layout = (LinearLayout)findViewById(R.id.ad);
	    // The banner is placed in the ad container first, then its first ad is requested.
	    layout.addView(adView);
	    adView.loadAd(new AdRequest());
        
       setTitle(getString(R.string.app_name) + " - " + secilen_ulke);
        
        // dizi_olustur performs the downloads on this thread. If every server fails, the dialog's
        // OK button finishes the activity, and the return here means the grid, the search field
        // and the buttons never get their listeners.
        if (!dizi_olustur(xml_path)) {
			AlertDialog.Builder adb = new AlertDialog.Builder(MoobilTVActivity.this);
			adb.setIcon(R.drawable.alert);
			adb.setTitle(R.string.sunucu_hata_title);
			adb.setMessage(R.string.sunucu_hata_mesaj);
			adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int id) {
		            finish();
		        }
			});
			adb.show();			
			return;
		} 
		 
        grid1 = (GridView) findViewById(R.id.gridview);
        grid1.setBackgroundColor(Color.WHITE);
        // Registration makes a long press on the grid, and the options key through
        // onPrepareOptionsMenu, open the category menu.
        registerForContextMenu(grid1);
                
        // The first adapter shows every entry; listUpdate and listReset later swap it out.
        adapter = new LazyAdapter(this,kanal_adlari, kanal_logolari, kategoriler, video_sureleri);
        grid1.setAdapter(adapter);
        edtField = (EditText) findViewById(R.id.editText1);
        edtField.addTextChangedListener(new TextWatcher(){
		/* (non-Javadoc)
		 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		/* (non-Javadoc)
		 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
		 */
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}
		
		/* (non-Javadoc)
		 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
		 */
		public void afterTextChanged(Editable theWatchedText) {
			// Builds four lists in step for each entry whose name contains the typed text,
			// ignoring case. Example: typing "tom" keeps "Tom Show" and "Atomic" at their shared
			// indexes in all four lists.
			List<String> type_name_filter = new ArrayList<String>();
			List<String> type_logo_filter = new ArrayList<String>();
			List<String> type_ktg_filter = new ArrayList<String>();
			List<String> type_sure_filter = new ArrayList<String>();
			String text = theWatchedText.toString();
			for (int i = 0; i < kanal_adlari.length; i++) {
				if (kanal_adlari[i].toLowerCase().contains(text.toLowerCase())) {		
						type_name_filter.add(kanal_adlari[i]);
						type_logo_filter.add(kanal_logolari[i]);
						type_ktg_filter.add(kategoriler[i]);
						type_sure_filter.add(video_sureleri[i]);
				}
			}
			 
			// convert arraylist to string array
			String[] resultList = new String[type_name_filter.size()];
			type_name_filter.toArray(resultList);
			
			String[] resultList1 = new String[type_logo_filter.size()];
			type_logo_filter.toArray(resultList1);
			
			String[] resultList2 = new String[type_ktg_filter.size()];
			type_ktg_filter.toArray(resultList2);
			
			String[] resultList3 = new String[type_sure_filter.size()];
			type_sure_filter.toArray(resultList3);

			// Empty text goes back to the full original arrays instead of the freshly copied
			// lists.
			if(text.length() > 0) {
				listUpdate(resultList,resultList1,resultList2,resultList3);				
			} else {
				listReset();
			}
			
		}
		});		
		// Reads the field kategoriler to build kategoriler_son, whatever array is passed in.
		removeDuplicates(kategoriler);
 
		grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		     
		    	 Resources res = getResources();
		    	 
		    	 // Without an active, connected and available network the tap does nothing.
		    	 if (checkConn(MoobilTVActivity.this))       //internet connection check
		    	 {
			   		// The index is found by the tapped cell's name text, because after filtering a
			   		// grid position no longer matches the full arrays; e.g. position 0 of a
			   		// two-item result may be index 7. With duplicate names the first match wins;
			   		// with no match kanal_no keeps its previous value.
			   		TextView tx = (TextView)v.findViewById(R.id.text);
					kanal_adi =tx.getText().toString();
					for( int i=0; i< kanal_adlari.length; i++ )
					{
						if( kanal_adi.equals(kanal_adlari[i]) )
					    {
							kanal_no = i;
							break;
					    }
					}

					kanal_type1 = kanal_medyaturleri1[kanal_no];
					kanal_url1 = kanal_adresleri1[kanal_no];
					kanal_type2 = kanal_medyaturleri2[kanal_no];
					kanal_url2 = kanal_adresleri2[kanal_no];
					kanal_type3 = kanal_medyaturleri3[kanal_no];
					kanal_url3 = kanal_adresleri3[kanal_no];
					
					// A new menu is made for every tap so items added for an earlier entry do not
					// pile up in the picker.
					removeDialog(CONTEXT_MENU_ID);
					iconContextMenu = null;
					iconContextMenu = new IconContextMenu(MoobilTVActivity.this, CONTEXT_MENU_ID);

					// When a picker item is chosen, its action id picks slot 1, 2 or 3 and then
					// runs the same type dispatch as the direct-play path below.
					iconContextMenu.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
						public void onClick(int menuId) {
							
							switch (menuId) {
							case MENU_ITEM_1_ACTION:
								kanal_type = kanal_type1 ;kanal_url = kanal_url1;					
								break;
							case MENU_ITEM_2_ACTION:
								kanal_type = kanal_type2 ;kanal_url = kanal_url2;					
								break;
							case MENU_ITEM_3_ACTION:
								kanal_type = kanal_type3 ;kanal_url = kanal_url3;					
								break;
							}
							
							// A null media type shows an error dialog whose OK finishes the whole
							// activity; the type checks below still run, but none match null.
							if (kanal_type == null) {
								AlertDialog.Builder adb = new AlertDialog.Builder(MoobilTVActivity.this);
								adb.setIcon(R.drawable.alert);
								adb.setTitle(R.string.kanal_hata_title);
								adb.setMessage(R.string.kanal_hata_mesaj);
								adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
							        @Override
							        public void onClick(DialogInterface dialog, int id) {
							            finish();
							        }
								});
								adb.show();			
							} 
							
			                // RTMP and HTTP links go to the IZLE action with only the URL; MMS,
			                // M3U8 and YTBRTSP go to the VIMEO action with the URL and logo; RTSP
			                // goes to any viewer through ACTION_VIEW; YTB goes to YOUTUBEPLAYER
			                // with a video id. Any other type starts nothing.
			                if ("RTMP".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	startActivity(intent01);
			                }
			                
			                if ("HTTP".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	startActivity(intent01);
			                }
			                
			                if ("MMS".equals(kanal_type) || "M3U8".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.VIMEO");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
			                	startActivity(intent01);
			                }

			            	if ("RTSP".equals(kanal_type))
			            	{		
			            		final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));
			                    startActivity(myIntent);
			            	}
			            	
			            	if ("YTBRTSP".equals(kanal_type))
			            	{	
			                	// getUrlVideoRTSP makes its network request on the calling thread
			                	// and returns the original link if that fails.
			                	String rtsp_url = getUrlVideoRTSP(kanal_url);
			                    Intent intent01 = new Intent("com.miritro.kartoontv.VIMEO");
			                    intent01.putExtra("kanal_url", rtsp_url);
			                    intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
			                    startActivity(intent01);
			                    
			            	}
			            			            		            			            			                
			                if ("YTB".equals(kanal_type))
			                {
			                	// extractYoutubeId returns null when it finds no id, and the
			                	// intent then carries a null kanal_url.
			                	String youtube_videoid = null;
								try {
									youtube_videoid =  extractYoutubeId(kanal_url);
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
	            				
		                        Intent intent01 = new Intent("com.miritro.kartoontv.YOUTUBEPLAYER");
		                        intent01.putExtra("kanal_url", youtube_videoid);
		                        intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
		                        startActivity(intent01);
			                }
						}
					});
					
					// When the slot 2 and slot 3 types are both the text "null", slot 1 plays at
					// once and no picker appears.
					if (kanal_type1 != "null") {
						
						if ("null".equals(kanal_type2) && "null".equals(kanal_type3)) {
							kanal_type = kanal_type1 ;kanal_url = kanal_url1;					
		                			                			               			                
			                if (kanal_type == null) {
								AlertDialog.Builder adb = new AlertDialog.Builder(MoobilTVActivity.this);
								adb.setIcon(R.drawable.alert);
								adb.setTitle(R.string.kanal_hata_title);
								adb.setMessage(R.string.kanal_hata_mesaj);
								adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
							        @Override
							        public void onClick(DialogInterface dialog, int id) {
							            finish();
							        }
								});
								adb.show();			
							} 
			                			               			                
			                if ("RTMP".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	startActivity(intent01);
			                }
			                
			                if ("HTTP".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.IZLE");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	startActivity(intent01);
			                }
			                
			                if ("MMS".equals(kanal_type) || "M3U8".equals(kanal_type))
			                {
		 		                Intent intent01 = new Intent("com.miritro.kartoontv.VIMEO");
			                	intent01.putExtra("kanal_url", kanal_url);
			                	intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
			                	startActivity(intent01);
			                }

			            	if ("RTSP".equals(kanal_type))
			            	{		
			            		final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(kanal_url));
			                    startActivity(myIntent);
			            	}
			            	
			            	if ("YTBRTSP".equals(kanal_type))
			            	{	
			                	String rtsp_url = getUrlVideoRTSP(kanal_url);
			                    Intent intent01 = new Intent("com.miritro.kartoontv.VIMEO");
			                    intent01.putExtra("kanal_url", rtsp_url);
			                    intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
			                    startActivity(intent01);
			                    
			            	}
			            			            		            			            			                
			                if ("YTB".equals(kanal_type))
			                {
			                	String youtube_videoid = null;
								try {
									youtube_videoid =  extractYoutubeId(kanal_url);
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
	            				
		                        Intent intent01 = new Intent("com.miritro.kartoontv.YOUTUBEPLAYER");
		                        intent01.putExtra("kanal_url", youtube_videoid);
		                        intent01.putExtra("kanal_logo", kanal_logolari[kanal_no]);
		                        startActivity(intent01);
			                }
						} else {
							
							// Copies the same slot values again from the arrays for kanal_no, as
							// at the start of the handler.
							kanal_type1 = kanal_medyaturleri1[kanal_no];
							kanal_url1 = kanal_adresleri1[kanal_no];
					    	kanal_type2 = kanal_medyaturleri2[kanal_no];
							kanal_url2 = kanal_adresleri2[kanal_no];
							kanal_type3 = kanal_medyaturleri3[kanal_no];
							kanal_url3 = kanal_adresleri3[kanal_no];
							
							if (("null" != kanal_type1) && (("null" != kanal_type2) || ("null" != kanal_type3)) ) {
								
								// Each slot adds at most one picker item, labelled with the entry
								// name plus " Link n". The icon follows the type: flash for
								// RTMP/HTTP, vitamio for MMS/M3U8/YTBRTSP, mediaplayer for RTSP,
								// youtube for YTB. A slot with any other type adds nothing.
								if (("null" != kanal_type1) && ("RTMP".equals(kanal_type1) || "HTTP".equals(kanal_type1))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.flash_icon, MENU_ITEM_1_ACTION);
								}
								
								if (("null" != kanal_type1) && ("MMS".equals(kanal_type1) || "M3U8".equals(kanal_type1))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.vitamio_icon, MENU_ITEM_1_ACTION);
								}
								
								if ( ("null" != kanal_type1) && "RTSP".equals(kanal_type1)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.mediaplayer_icon, MENU_ITEM_1_ACTION);
								}
								
								if ( ("null" != kanal_type1) && "YTB".equals(kanal_type1)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.youtube_icon, MENU_ITEM_1_ACTION);
								}
								
								if ( ("null" != kanal_type1) && "YTBRTSP".equals(kanal_type1)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 1", R.drawable.vitamio_icon, MENU_ITEM_1_ACTION);
								}
								
								if ( ("null" != kanal_type2) && ("RTMP".equals(kanal_type2) || "HTTP".equals(kanal_type2))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.flash_icon, MENU_ITEM_2_ACTION);
								}
								
								if (("null" != kanal_type2) && ("MMS".equals(kanal_type2) || "M3U8".equals(kanal_type2))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.vitamio_icon, MENU_ITEM_2_ACTION);
								}
								
								if ( ("null" != kanal_type2) && "RTSP".equals(kanal_type2)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.mediaplayer_icon, MENU_ITEM_2_ACTION);
								}
								
								if ( ("null" != kanal_type2) && "YTB".equals(kanal_type2)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.youtube_icon, MENU_ITEM_2_ACTION);
								}
								
								if ( ("null" != kanal_type2) && "YTBRTSP".equals(kanal_type2)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 2", R.drawable.vitamio_icon, MENU_ITEM_2_ACTION);
								}
								
								if ( ("null" != kanal_type3) && ("RTMP".equals(kanal_type3)  || "HTTP".equals(kanal_type3))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.flash_icon, MENU_ITEM_3_ACTION);
								}
								
								if ( ("null" != kanal_type3) && ("MMS".equals(kanal_type3) || "M3U8".equals(kanal_type3))) {
									iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.vitamio_icon, MENU_ITEM_3_ACTION);
								}
								
								if ( ("null" != kanal_type3) && "RTSP".equals(kanal_type3)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.mediaplayer_icon, MENU_ITEM_3_ACTION);
								}
								
								if ( ("null" != kanal_type3) && "YTB".equals(kanal_type3)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.youtube_icon, MENU_ITEM_3_ACTION);
								}
								
								if ( ("null" != kanal_type3) && "YTBRTSP".equals(kanal_type3)) {
									iconContextMenu.addItem(res, kanal_adi + " Link 3", R.drawable.vitamio_icon, MENU_ITEM_3_ACTION);
								}
				
								// Because removeDialog ran above, showDialog calls onCreateDialog,
								// which builds the dialog from the menu just filled.
								showDialog(CONTEXT_MENU_ID);
							}
						}
					}
		  		}
    	 	}       
		 });
        
		// Clearing the text fires afterTextChanged with empty text, which calls listReset and
		// restores the full grid.
		final Button button1 = (Button) findViewById(R.id.button1);
    	button1.setOnClickListener(new View.OnClickListener() {
	  public void onClick(View v) {
		  edtField.setText("");
	  }
	});
       }

    /**
     * A new adapter is set over the given aligned arrays; the four arrays must be the same length.
     */
    public  void listUpdate(String[] data, String[] logo, String[] ktg, String[] sure) {
		adapter = new LazyAdapter(this,data, logo , ktg, sure);
		grid1.setAdapter(adapter);
    }

		/**
		 * Puts back the adapter over the full arrays from dizi_olustur.
		 */
		public  void listReset() {
		adapter = new LazyAdapter(this,kanal_adlari, kanal_logolari , kategoriler, video_sureleri);
		grid1.setAdapter(adapter);
    }
	
		/**
		 * Returns true only when an active network exists and reports both connected and
		 * available; any missing condition gives false.
		 */
		public static boolean checkConn(Context ctx)
		{
				ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo i = conMgr.getActiveNetworkInfo();
				
				if(i==null)
						return false;
				
				if(!i.isConnected())
						return false;

				if(!i.isAvailable())
						return false;
		
				return true;
		}    
		
    private ArrayAdapter<String> getListAdapter() {
		return null;
	}

	public void myClickHandler(View view)
    {

    }

	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Tries the server at a random index first, then indexes 0 to 8 in order until one download
	 * parses; each try builds a new SAX reader and feeds the stream through a new MyXMLHandler.
	 * Example: random index 4 fails, index 0 succeeds, so connected_server is 1. The random index
	 * can be tried twice. On success it fills the parallel arrays, shows a count and returns true;
	 * otherwise it returns false.
	 */
	public boolean dizi_olustur(String xmlpath) {

        randInt = new Random();
        // nextInt(9) gives 0 to 8, one value for each of the nine server_list entries.
        random_server = randInt.nextInt(9);
        
        try	{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			URL sourceUrl;

			sourceUrl = new URL(server_list[random_server]+"android/xml/kartoontv/" + xmlpath);

			MyXMLHandler myXMLHandler = new MyXMLHandler();
			xr.setContentHandler(myXMLHandler);
			xr.parse(new InputSource(sourceUrl.openStream()));	
			
			// connected_server is 1-based, so a success at random index 4 records 5.
			server_error = false; connected_server = random_server +1;
		}
		catch(Exception e) {
			try	{
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					URL sourceUrl;
		
					sourceUrl = new URL(server_list[0]+"android/xml/kartoontv/" + xmlpath);
		
					MyXMLHandler myXMLHandler = new MyXMLHandler();
					xr.setContentHandler(myXMLHandler);
					xr.parse(new InputSource(sourceUrl.openStream()));	
					
					server_error = false; connected_server = 1;
				}
				catch(Exception e2) {
					server_error = true;
					try	{
							SAXParserFactory spf = SAXParserFactory.newInstance();
							SAXParser sp = spf.newSAXParser();
							XMLReader xr = sp.getXMLReader();
							URL sourceUrl;
				
							sourceUrl = new URL(server_list[1]+"android/xml/kartoontv/" + xmlpath);
				
							MyXMLHandler myXMLHandler = new MyXMLHandler();
							xr.setContentHandler(myXMLHandler);
							xr.parse(new InputSource(sourceUrl.openStream()));	
							
							server_error = false; connected_server = 2;
					}
					catch(Exception e3) {
							server_error = true;
							try	{
									SAXParserFactory spf = SAXParserFactory.newInstance();
									SAXParser sp = spf.newSAXParser();
									XMLReader xr = sp.getXMLReader();
									URL sourceUrl;
						
									sourceUrl = new URL(server_list[2]+"android/xml/kartoontv/" + xmlpath);
						
									MyXMLHandler myXMLHandler = new MyXMLHandler();
									xr.setContentHandler(myXMLHandler);
									xr.parse(new InputSource(sourceUrl.openStream()));	
									
									server_error = false; connected_server = 3;
							}
							catch(Exception e4) {	
									server_error = true;
									try	{
											SAXParserFactory spf = SAXParserFactory.newInstance();
											SAXParser sp = spf.newSAXParser();
											XMLReader xr = sp.getXMLReader();
											URL sourceUrl;
								
											sourceUrl = new URL(server_list[3]+"android/xml/kartoontv/" + xmlpath);
								
											MyXMLHandler myXMLHandler = new MyXMLHandler();
											xr.setContentHandler(myXMLHandler);
											xr.parse(new InputSource(sourceUrl.openStream()));	
											
											server_error = false; connected_server = 4;
									}
									catch(Exception e5) {	
											server_error = true;
											try	{
													SAXParserFactory spf = SAXParserFactory.newInstance();
													SAXParser sp = spf.newSAXParser();
													XMLReader xr = sp.getXMLReader();
													URL sourceUrl;
										
													sourceUrl = new URL(server_list[4]+"android/xml/kartoontv/" + xmlpath);
										
													MyXMLHandler myXMLHandler = new MyXMLHandler();
													xr.setContentHandler(myXMLHandler);
													xr.parse(new InputSource(sourceUrl.openStream()));	
													
													server_error = false; connected_server = 5;
											}
											catch(Exception e7) {	
													server_error = true;
													try	{
															SAXParserFactory spf = SAXParserFactory.newInstance();
															SAXParser sp = spf.newSAXParser();
															XMLReader xr = sp.getXMLReader();
															URL sourceUrl;
												
															sourceUrl = new URL(server_list[5]+"android/xml/kartoontv/" + xmlpath);
												
															MyXMLHandler myXMLHandler = new MyXMLHandler();
															xr.setContentHandler(myXMLHandler);
															xr.parse(new InputSource(sourceUrl.openStream()));	
															
															server_error = false; connected_server = 6;
													}
													catch(Exception e8) {	
															server_error = true;
															try	{
																	SAXParserFactory spf = SAXParserFactory.newInstance();
																	SAXParser sp = spf.newSAXParser();
																	XMLReader xr = sp.getXMLReader();
																	URL sourceUrl;
														
																	sourceUrl = new URL(server_list[6]+"android/xml/kartoontv/" + xmlpath);
														
																	MyXMLHandler myXMLHandler = new MyXMLHandler();
																	xr.setContentHandler(myXMLHandler);
																	xr.parse(new InputSource(sourceUrl.openStream()));	
																	
																	server_error = false; connected_server = 7;
															}
															catch(Exception e9) {	
																	server_error = true;
																	try	{
																			SAXParserFactory spf = SAXParserFactory.newInstance();
																			SAXParser sp = spf.newSAXParser();
																			XMLReader xr = sp.getXMLReader();
																			URL sourceUrl;
																
																			sourceUrl = new URL(server_list[7]+"android/xml/kartoontv/" + xmlpath);
																
																			MyXMLHandler myXMLHandler = new MyXMLHandler();
																			xr.setContentHandler(myXMLHandler);
																			xr.parse(new InputSource(sourceUrl.openStream()));	
																			
																			server_error = false; connected_server = 8;
																	}
																	catch(Exception e10) {	
																			server_error = true;
																			try	{
																					SAXParserFactory spf = SAXParserFactory.newInstance();
																					SAXParser sp = spf.newSAXParser();
																					XMLReader xr = sp.getXMLReader();
																					URL sourceUrl;
																		
																					sourceUrl = new URL(server_list[8]+"android/xml/kartoontv/" + xmlpath);
																		
																					MyXMLHandler myXMLHandler = new MyXMLHandler();
																					xr.setContentHandler(myXMLHandler);
																					xr.parse(new InputSource(sourceUrl.openStream()));	
																					
																					server_error = false; connected_server = 9;
																			}
																			catch(Exception e11) {	
																					server_error = true;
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

		// Each array is sized from its own list, but the loop runs to the size of the name list,
		// so every other list must hold at least that many items or get() throws.
		if (!server_error) {
			kanalList = MyXMLHandler.kanalList;
			kanal_adlari = new String[kanalList.getKanaladi().size()];
			kanal_logolari = new String[kanalList.getKanallogosu().size()];
			kategoriler = new String[kanalList.getKategori().size()];
			video_sureleri = new String[kanalList.getVideoSureleri().size()];

			kanal_adresleri1 = new String[kanalList.getKanaladresi1().size()];
			kanal_medyaturleri1 = new String[kanalList.getKanalmedyaturleri1().size()];
			kanal_adresleri2 = new String[kanalList.getKanaladresi2().size()];
			kanal_medyaturleri2 = new String[kanalList.getKanalmedyaturleri2().size()];
			kanal_adresleri3 = new String[kanalList.getKanaladresi3().size()];
			kanal_medyaturleri3 = new String[kanalList.getKanalmedyaturleri3().size()];
			
			for (int j = 0; j< kanalList.getKanaladi().size(); j++) {
				
				kanal_adlari[j] = kanalList.getKanaladi().get(j);
				kanal_logolari[j] = kanalList.getKanallogosu().get(j);
				video_sureleri[j] = kanalList.getVideoSureleri().get(j);
				kategoriler[j] = kanalList.getKategori().get(j);
				
				// Spaces in every stored address become '&'; "a?x=1 y=2" becomes "a?x=1&y=2".
				kanal_adresleri1[j] = kanalList.getKanaladresi1().get(j); kanal_adresleri1[j] = kanal_adresleri1[j].replace(" ", "&");
				kanal_adresleri2[j] = kanalList.getKanaladresi2().get(j); kanal_adresleri2[j] = kanal_adresleri2[j].replace(" ", "&");
				kanal_adresleri3[j] = kanalList.getKanaladresi3().get(j); kanal_adresleri3[j] = kanal_adresleri3[j].replace(" ", "&");
				
				kanal_medyaturleri1[j] = kanalList.getKanalmedyaturleri1().get(j);
				kanal_medyaturleri2[j] = kanalList.getKanalmedyaturleri2().get(j);
				kanal_medyaturleri3[j] = kanalList.getKanalmedyaturleri3().get(j);
			}
			
			// The toast reports how many entries were parsed.
			Toast.makeText(getApplicationContext(), String.valueOf(kanalList.getKanaladi().size()) + " video listelendi" , Toast.LENGTH_LONG).show();
			return true;
		} else {
			return false;
		}	
  }
    	
		/**
		 * Keeps the entries whose category equals ktg_no exactly and shows them; an empty ktg_no
		 * shows the full list instead.
		 */
		public void filter_list(String ktg_no) {

			// define the filter lists
			List<String> type_name_filter = new ArrayList<String>();
			List<String> type_logo_filter = new ArrayList<String>();
			List<String> type_ktg_filter = new ArrayList<String>();
			List<String> type_sure_filter = new ArrayList<String>();

			// from the initial array copy the items that
			// need to be displayed to the temporary arrays

			for (int i = 0; i < kategoriler.length; i++) {   
				// Each category entry must be non-null here, since equals is called on it.
				if (kategoriler[i].equals(ktg_no)) {					
						type_name_filter.add(kanal_adlari[i]);
						type_logo_filter.add(kanal_logolari[i]);
						type_ktg_filter.add(kategoriler[i]);
						type_sure_filter.add(video_sureleri[i]);						
				}
			}

			// convert arraylist to string array
			String[] resultList = new String[type_name_filter.size()];
			type_name_filter.toArray(resultList);
			
			String[] resultList1 = new String[type_logo_filter.size()];
			type_logo_filter.toArray(resultList1);
			
			String[] resultList2 = new String[type_ktg_filter.size()];
			type_ktg_filter.toArray(resultList2);
			
			String[] resultList3 = new String[type_sure_filter.size()];
			type_sure_filter.toArray(resultList3);

			if (ktg_no.length() > 0) {
				listUpdate(resultList,resultList1,resultList2,resultList3);
			} else {
				listReset();
			}
		}	    	
	
		@Override                                                                                         
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {                    
		       super.onCreateContextMenu(menu, v, menuInfo);                                              
		      	          
		       // Every item gets the grid's view id as its item id, so onContextItemSelected tells
		       // selections apart only by title.
		       menu.setHeaderTitle("Filter by category");
		       for (int i=0; i< kategoriler_son.length;i++)                                               
		    	      menu.add(Menu.NONE, v.getId(), Menu.NONE,kategoriler_son[i]);                     
		       }                                                                                          
		       @Override                                                                                  
		       public boolean onContextItemSelected(MenuItem item) {                                      
		       	// The "All" item that removeDuplicates puts first restores the full list; any
		       	// other title is used as a category for filter_list.
		       	if ( "All".equals(item.getTitle())) {
		       		listReset();
				} else {
					filter_list(item.getTitle().toString());		
				}		
		       
		        return true;
		       }	
		   
		      /**
		       * Produces "All" followed by each distinct non-null category in first-seen order;
		       * {"A","B","A",null} becomes {"All","A","B"}. A category titled "All" is dropped as
		       * a duplicate.
		       */
		      public void removeDuplicates(String[] list)
		       
		     {
			            List<String> type_name_filter = new ArrayList<String>();
			    		type_name_filter.add("All");
			    		
		                if( kategoriler.length > 0) {
							for (int i = 0; i < kategoriler.length; i++) {   
									if (!type_name_filter.contains(kategoriler[i])) {
										if (kategoriler[i] != null)
											type_name_filter.add(kategoriler[i]);
									}
							}
						}

						// convert arraylist to string array
						String[] resultList = new String[type_name_filter.size()];
						type_name_filter.toArray(resultList);
						kategoriler_son = resultList;
		    }
	
	
		    @Override
		    public boolean onPrepareOptionsMenu(Menu menu)
		    {		    	 
		        // The options key opens the category context menu on the grid instead of an
		        // options menu.
		        openContextMenu(grid1);
		        return true;
		    }		    
		    
		    @Override
			protected Dialog onCreateDialog(int id) {
				switch (id) {
				case CONTEXT_MENU_ID:
					// Uses whichever iconContextMenu was built last, so the click handler must
					// fill it before calling showDialog.
					return iconContextMenu.createMenu("Select player type");
				}
				return super.onCreateDialog(id);
			}

		 
	/**
	 * Action ids that the picker items carry and that the picker listener's switch matches to
	 * slots 1 to 3.
	 */
	public final int MENU_ITEM_1_ACTION = 1;
	public final int MENU_ITEM_2_ACTION = 2;
	public final int MENU_ITEM_3_ACTION = 3;

		
		/**
		 * Gets the video id from the link, downloads the YouTube feed entry for it and scans its
		 * media:content elements. Each element with a yt:format attribute moves the cursor to its
		 * url attribute, and format "1" returns that url at once. Otherwise the last such url is
		 * returned, or the input link if none was found. Any exception is logged and the input
		 * link is returned.
		 */
		public static String getUrlVideoRTSP(String urlYoutube) {
		    try {
		        
		    	String gdy = "http://gdata.youtube.com/feeds/api/videos/";
		        DocumentBuilder documentBuilder = DocumentBuilderFactory
		                .newInstance().newDocumentBuilder();
		        
		        String id = extractYoutubeId(urlYoutube);
		        
		        URL url = new URL(gdy + id);
		        HttpURLConnection connection = (HttpURLConnection) url
		                .openConnection();
		        Document doc = documentBuilder.parse(connection
		                .getInputStream());
		        Element el = doc.getDocumentElement();
		        NodeList list = el.getElementsByTagName("media:content");/* 
		        "media:content" es el nombre de la etiqueta que contiene de la informacion de YouTube */
		        String cursor = urlYoutube;
		        for (int i = 0; i < list.getLength(); i++) {
		            Node node = list.item(i);
		            if (node != null) {
		                NamedNodeMap nodeMap = node.getAttributes();
		                // Copies the attributes into a map so the format and url can be looked up
		                // by name.
		                HashMap<String, String> maps = new HashMap<String, String>();
		                for (int j = 0; j < nodeMap.getLength(); j++) {
		                    Attr att = (Attr) nodeMap.item(j);
		                    maps.put(att.getName(), att.getValue());
		                }
		                if (maps.containsKey("yt:format")) {
		                    String f = maps.get("yt:format");
		                    if (maps.containsKey("url")) {
		                        cursor = maps.get("url");
		                    }
		                    if (f.equals("1")) {
		                        return cursor;
		                    }
		                }
		            }
		        }
		        return cursor;
		    } catch (Exception ex) {
		        Log.e("Get Url Video RTSP Exception======>>", ex.toString());
		    }
		    return urlYoutube;
		}
		
		
	    /**
	     * Takes the value of the "v" query parameter; if "v" repeats, the last value wins. Without
	     * a query, a URL containing "embed" gives the text after its last slash. Example:
	     * "...watch?v=abc&t=5" gives "abc", "...embed/xyz" gives "xyz", anything else gives null.
	     */
	    protected static String extractYoutubeId(String url) throws MalformedURLException {
	        String query = null;
	        String id = null;
	        // Every exception, a malformed URL included, is caught here, so callers get whatever
	        // id was found so far or null and never see the declared exception.
	        try {
	            query = new URL(url).getQuery();
	            if (query != null) {
	                String[] param = query.split("&");
	                for (String row : param) {
	                    String[] param1 = row.split("=");
	                    if (param1[0].equals("v")) {
	                        id = param1[1];
	                    }
	                }
	            } else {
	                if (url.contains("embed")) {
	                    id = url.substring(url.lastIndexOf("/") + 1);
	                }
	            }
	        } catch (Exception ex) {
	            Log.e("Exception", ex.toString());
	        }
	        return id;
	    }		    
		 

}
