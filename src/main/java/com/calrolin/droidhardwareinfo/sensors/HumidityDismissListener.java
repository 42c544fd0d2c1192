/*
 * Dismisses the detail dialog when OK is pressed, using the dialog HumidityItemListener last saved
 * in its static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class HumidityDismissListener implements DialogInterface.OnClickListener
{
   final HumidityItemListener itemListener;

   HumidityDismissListener(HumidityItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      HumidityItemListener.getDialog(itemListener).dismiss();
   }

}
