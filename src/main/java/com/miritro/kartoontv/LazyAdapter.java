/*
 * Turns parallel arrays of titles, logo paths and durations into list rows, one row per title,
 * with logos loaded through ImageLoader. The title array alone sets the row count, so the logo and
 * duration arrays must be at least as long.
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

public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private String[] data;
    private String[] logolar;
    public String[] kategoriler;
    public  String kanal_sirano;
	BitmapFactory.Options options;
	Context context;
    public String[] video_sureleri;
    /**
     * Static, so every instance shares one inflater, and each new adapter replaces it.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public LazyAdapter(Activity a, String[] d, String[] l, String[] k, String[] sureler) {
        activity = a;
        data=d;
        logolar=l;
        kategoriler=k;
        video_sureleri=sureler;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // Only data sets the count. For example, with 5 titles and 4 durations, getView fails on
        // video_sureleri[4].
        return data.length;
    }

    public Object getItem(int position) {
        // The position itself serves as both item and id; no element of data is returned.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is, and a new one is inflated only when none is offered.
        if(convertView==null)
        	vi = inflater.inflate(R.layout.simple_list_item_1, null);
        vi.setBackgroundColor(Color.LTGRAY);
        TextView text=(TextView)vi.findViewById(R.id.text);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        text.getBackground().setAlpha(75);
        text.setText(data[position]);
        TextView subtext=(TextView)vi.findViewById(R.id.subtext);
        // A duration equal to the text "null" leaves the subtext view as it was. Any other value,
        // a real null included, is styled and set.
        if(!"null".equals(video_sureleri[position])) {
        subtext.setTextColor(Color.WHITE);
        subtext.setBackgroundColor(Color.BLACK);
        subtext.getBackground().setAlpha(75);  
        subtext.setText(video_sureleri[position]);
        }
        ImageView image=(ImageView)vi.findViewById(R.id.image);
        // Loading logolar[position] into this row's image view is left to ImageLoader.
        imageLoader.DisplayImage(logolar[position], image);
        return vi;
    }

}
