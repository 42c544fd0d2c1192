/*
 * Closes the detail dialog on OK, using the dialog PressureItemListener last put in its static
 * field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class PressureDismissListener implements DialogInterface.OnClickListener
{
   final PressureItemListener itemListener;

   PressureDismissListener(PressureItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      PressureItemListener.getDialog(itemListener).dismiss();
   }

}
