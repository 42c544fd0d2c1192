/*
 * Reacts to taps on notice rows by taking the row's notice and date text and resolving the
 * whitespace-free notice as a string resource name. It then shows that resource in an AlertDialog
 * titled "notice : date". Because the dialog sits in a static field, HumidityDismissListener,
 * attached to the OK button, can retrieve it with getDialog and close it.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

class HumidityItemListener implements AdapterView.OnItemClickListener
{
   
   final Humidity humidity;
   /**
    * Static, so all instances share it, and each tap replaces it with the newest dialog.
    */
   private static AlertDialog dialog;

   HumidityItemListener(Humidity humidity)
   {

      this.humidity = humidity;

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

         // Returns 0 when no such resource exists; for example, "Low Reading" is looked up as
         // "LowReading".
         int resID = humidity.getResources().getIdentifier(key, "string", humidity.activity.getPackageName());

         // Without a match the dialog still appears, but with an empty message.
         if (resID != 0)
         {
            info = humidity.getResources().getString(resID);
         }

         date = ((TextView) view.findViewById(R.id.date)).getText().toString();

         dialog
            = new AlertDialog.Builder(humidity.activity).setTitle(notice + " : " + date).setMessage(info)
               .setPositiveButton("OK", new HumidityDismissListener(this))
               .create();

         dialog.show();

      }
   }

   static AlertDialog getDialog(HumidityItemListener mySelf)
   {
      return dialog;
   }

}
