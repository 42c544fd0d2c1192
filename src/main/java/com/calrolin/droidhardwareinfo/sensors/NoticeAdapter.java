/*
 * Renders a list of notice maps as rows of the notice_row layout, each showing the map's notice
 * and date. A notice containing "#" is drawn red and bold without its first character, while any
 * other notice is drawn black and normal. The rows carry the R.id.notice and R.id.date views that
 * the item listeners read on tap.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeAdapter extends BaseAdapter
{
   private Context context;
   /**
    * Raw list whose elements must be HashMap<String, String> with "notice" and "date" keys,
    * because getView casts each one.
    */
   private ArrayList notices;
   int position = 0;
   /**
    * Static, so each new adapter replaces the inflater used by all adapters.
    */
   private static LayoutInflater inflater = null;

   public NoticeAdapter(Context context, ArrayList notices)
   {
      this.context = context;
      this.notices = notices;

      inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public int getCount()
   {
      return notices.size();
   }

   @Override
   public Object getItem(int position)
   {
      // Returns the position itself, not the map stored at that position.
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
      View vi = convertView;

      if (convertView == null)
      {
         vi = inflater.inflate(R.layout.notice_row, null);
      }

      TextView date = (TextView) vi.findViewById(R.id.date);
      TextView notice = (TextView) vi.findViewById(R.id.notice);

      HashMap<String, String> entry = (HashMap<String, String>) notices.get(position);
      
      // notices marked with "#" are shown highlighted, without the marker
      String noticeText = entry.get("notice");
      if (noticeText.contains("#"))
      {
         // substring(1) drops only the first character, so the marker is expected first; for
         // example, "#Low Battery" shows "Low Battery".
         notice.setText(noticeText.substring(1));
         notice.setTextColor(Color.RED);
         notice.setTypeface(null, Typeface.BOLD);
      }
      else
      {
         // Color and style are reset because a recycled row may still be red and bold from an
         // earlier marked notice.
         notice.setText(noticeText);
         notice.setTextColor(Color.BLACK);
         notice.setTypeface(null, Typeface.NORMAL);
      }

      date.setText(entry.get("date"));


      return vi;
   }
}
