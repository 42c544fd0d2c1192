/*
 * Dismisses the open detail dialog when OK is pressed, reading it from ProximityItemListener's
 * static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class ProximityDismissListener implements DialogInterface.OnClickListener
{
   final ProximityItemListener itemListener;

   ProximityDismissListener(ProximityItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      ProximityItemListener.getDialog(itemListener).dismiss();
   }

}
