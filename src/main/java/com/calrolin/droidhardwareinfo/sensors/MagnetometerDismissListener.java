/*
 * Closes the detail dialog when OK is tapped by dismissing the dialog MagnetometerItemListener
 * last saved in its static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class MagnetometerDismissListener implements DialogInterface.OnClickListener
{
   final MagnetometerItemListener itemListener;

   MagnetometerDismissListener(MagnetometerItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      MagnetometerItemListener.getDialog(itemListener).dismiss();
   }

}
