/*
 * Builds country rows from parallel arrays of names, logo paths and channel counts, in the same
 * way as LazyAdapter but with simple_list_item_2 and a dark gray background. Each row shows the
 * name, the count as subtext when it is not the text "null", and the logo loaded through
 * ImageLoader.
 */
package com.miritro.kartoontv;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LazyAdapter_country extends BaseAdapter {
    
    private Activity activity;
    private String[] data;
    private String[] logolar;
    private String[] kanal_sayilari;
	KanalList kanalList = null;
	BitmapFactory.Options options;
	Context context;
    /**
     * Static, so every instance shares one inflater, and each constructor replaces it.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
	public String[] sub_list;
    
    /**
     * logos holds the logo paths and counts holds the channel counts; both must be at least as long
     * as names.
     */
    public LazyAdapter_country(Activity a, String[] names, String[] logos, String[] counts) {
        activity = a;
        data=names;
        logolar=logos;
        kanal_sayilari=counts;
        
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // The names array sets the row count, and getView reads logos and counts at the same
        // index.
        return data.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused, and a new one is inflated only when convertView is null.
        if(convertView==null)
            vi = inflater.inflate(R.layout.simple_list_item_2, null);

        vi.setBackgroundColor(Color.DKGRAY);
        TextView text=(TextView)vi.findViewById(R.id.text);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        text.getBackground().setAlpha(75);
        text.setText(data[position]);
        TextView subtext=(TextView)vi.findViewById(R.id.subtext);
        // A count equal to the text "null" leaves the subtext view as it was.
        if(!"null".equals(kanal_sayilari[position])) {
        subtext.setTextColor(Color.WHITE);
        subtext.setBackgroundColor(Color.BLACK);
        subtext.getBackground().setAlpha(75);  
        subtext.setText(kanal_sayilari[position]);
        }
        ImageView image=(ImageView)vi.findViewById(R.id.image);
        imageLoader.DisplayImage(logolar[position], image);
    
        // Built again on every getView call. When given to BitmapFactory, inSampleSize 2 decodes
        // at half the width and height, so a 200x100 image becomes 100x50.
        options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		return vi;
    }  

}
