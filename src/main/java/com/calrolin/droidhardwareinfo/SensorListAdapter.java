/*
 * Adapts a list of string maps to sensorlist_row rows. Each map's "date" value goes in the type
 * view and its "notice" value in the notice view. A notice containing "#" is drawn bold red with
 * its first character dropped, and any other notice is drawn normal black.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SensorListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Raw list whose elements must each be a HashMap<String, String> with "notice" and "date"
     * keys, since getView casts each element and reads both.
     */
    private ArrayList items;
    int selected = 0;
    /**
     * Static, so every new adapter overwrites the one inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;

    public SensorListAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater)this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the map; callers who need the row data must read the
        // list they supplied.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi=convertView;
        // Reuses a recycled row when one is given and inflates only when none is, so every branch
        // below must reset both colour and typeface.
        if(convertView==null)
            vi = inflater.inflate(R.layout.sensorlist_row, null);

        TextView type = (TextView)vi.findViewById(R.id.type);
        TextView notice = (TextView)vi.findViewById(R.id.notice);
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.attachment); // thumb image
        // A missing "notice" key gives null, and the contains call below then throws
        // NullPointerException.
        HashMap<String, String> entry = (HashMap<String, String>) items.get(position);
        // Setting all values in listview


        if(entry.get("notice").contains("#"))
        {
            // substring(1) drops the first character, so "#GPU" is shown as "GPU" in bold red.
            notice.setText(entry.get("notice").substring(1));
            notice.setTextColor(Color.RED);
            notice.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            notice.setText(entry.get("notice"));
            notice.setTextColor(Color.BLACK);
            notice.setTypeface(null, Typeface.NORMAL);
        }
        // The "date" value is shown in the view with id type.
        type.setText(entry.get("date"));
        return vi;
    }
}
