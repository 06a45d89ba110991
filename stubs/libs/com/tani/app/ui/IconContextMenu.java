// Stand-in for the IconContextMenu UI helper (not served by any registry here), written from the app's
// calls: a dialog that lists titled items with their icons and reports the action tag of the one picked.
package com.tani.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IconContextMenu {

    public interface IconContextMenuOnClickListener {
        void onClick(int menuId);
    }

    private final Activity activity;
    private final List<CharSequence> titles = new ArrayList<CharSequence>();
    private final List<Drawable> icons = new ArrayList<Drawable>();
    private final List<Integer> actionTags = new ArrayList<Integer>();
    private IconContextMenuOnClickListener listener;

    public IconContextMenu(Activity activity, int id) {
        this.activity = activity;
    }

    public void addItem(Resources res, CharSequence title, int imageResourceId, int actionTag) {
        titles.add(title);
        icons.add(res.getDrawable(imageResourceId, null));
        actionTags.add(actionTag);
    }

    public void setOnClickListener(IconContextMenuOnClickListener listener) {
        this.listener = listener;
    }

    public Dialog createMenu(String menuTitle) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(activity,
                android.R.layout.select_dialog_item, android.R.id.text1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), null, null, null);
                return row;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(menuTitle);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(actionTags.get(which));
                }
            }
        });
        return builder.create();
    }
}
