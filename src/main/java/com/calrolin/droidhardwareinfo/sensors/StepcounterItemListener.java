/*
 * Opens a detail dialog for a tapped notice row. It reads the row's notice and date text and
 * strips whitespace from the notice to name a string resource, which becomes the message under the
 * title "notice : date". The dialog is stored in a static field so StepcounterDismissListener,
 * registered for the OK button, can retrieve it through getDialog and dismiss it.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

class StepcounterItemListener implements AdapterView.OnItemClickListener
{
   
   final Stepcounter stepcounter;
   /**
    * Shared across all instances, so each tap overwrites it with the most recent dialog.
    */
   private static AlertDialog dialog;

   StepcounterItemListener(Stepcounter stepcounter)
   {

      this.stepcounter = stepcounter;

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

         // getIdentifier yields 0 if no string resource has this name; for example, "Count Reset"
         // is looked up as "CountReset".
         int resID = stepcounter.getResources().getIdentifier(key, "string", stepcounter.activity.getPackageName());

         // If there is no match, info stays empty and the dialog shows no message text.
         if (resID != 0)
         {
            info = stepcounter.getResources().getString(resID);
         }

         date = ((TextView) view.findViewById(R.id.date)).getText().toString();

         dialog
            = new AlertDialog.Builder(stepcounter.activity).setTitle(notice + " : " + date).setMessage(info)
               .setPositiveButton("OK", new StepcounterDismissListener(this))
               .create();

         dialog.show();

      }
   }

   static AlertDialog getDialog(StepcounterItemListener mySelf)
   {
      return dialog;
   }

}
