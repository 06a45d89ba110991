/*
 * Shows each message string as one row of white text on black from simple_list_item_3. The
 * mesajlar array sets the row count, and both item and id are just the position.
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
import android.widget.TextView;

public class LazyAdapter_mesaj extends BaseAdapter {
    
	private Activity activity;
    public String[] mesajlar;
	BitmapFactory.Options options;
	Context context;
    /**
     * Static, so every instance shares one inflater, and each constructor replaces it.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public LazyAdapter_mesaj(Activity a, String[] mesaj1) {
        activity = a;
        mesajlar=mesaj1;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // An empty array gives an empty list, and a null array throws here.
        return mesajlar.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused, and only its text and colors are set again.
        if(convertView==null)
        	vi = inflater.inflate(R.layout.simple_list_item_3, null);
       
        vi.setBackgroundColor(Color.BLACK);
        TextView text=(TextView)vi.findViewById(R.id.txt_mesaj);
        text.setTextColor(Color.WHITE);
        // Each row shows mesajlar[position] exactly as it is stored, with no filtering of the text
        // "null".
        text.setText(mesajlar[position]);
        return vi;
    }

}
