/*
 * Handles taps on notice rows by reading their notice and date text and looking up a string
 * resource named after the notice without whitespace. That resource is shown in an AlertDialog
 * titled "notice : date". Because the dialog sits in a static field, OrientationDismissListener,
 * set as the OK handler, can fetch it with getDialog and dismiss it.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

class OrientationItemListener implements AdapterView.OnItemClickListener
{
   
   final Orientation orientation;
   /**
    * Shared by all instances and overwritten by each tap, so it always refers to the latest
    * dialog.
    */
   private static AlertDialog dialog;

   OrientationItemListener(Orientation orientation)
   {

      this.orientation = orientation;

   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
      String info = "";
      String date;

      String notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();

      // if there is no info available here, I don't do anything
      if (!notice.equals(""))
      {
         // the notice text without whitespace is the name of the string resource holding its details
         String key = notice.replaceAll("\\s", "");

         // Returns 0 when the name has no resource; for example, "Axis Flipped" is looked up as
         // "AxisFlipped".
         int resID = orientation.getResources().getIdentifier(key, "string", orientation.activity.getPackageName());

         // On no match the dialog still opens, just with an empty message body.
         if (resID != 0)
         {
            info = orientation.getResources().getString(resID);
         }

         date = ((TextView) view.findViewById(R.id.date)).getText().toString();

         dialog
            = new AlertDialog.Builder(orientation.activity).setTitle(notice + " : " + date).setMessage(info)
               .setPositiveButton("OK", new OrientationDismissListener(this))
               .create();

         dialog.show();

      }
   }

   static AlertDialog getDialog(OrientationItemListener mySelf)
   {
      return dialog;
   }

}
