/*
 * Closes the detail dialog when its OK button is pressed, by dismissing the dialog
 * StepcounterItemListener last stored in its static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class StepcounterDismissListener implements DialogInterface.OnClickListener
{
   final StepcounterItemListener itemListener;

   StepcounterDismissListener(StepcounterItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      StepcounterItemListener.getDialog(itemListener).dismiss();
   }

}
