/*
 * Closes the detail dialog on OK by dismissing the dialog that GyroscopeItemListener last stored
 * in its static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class GyroscopeDismissListener implements DialogInterface.OnClickListener
{
   final GyroscopeItemListener itemListener;

   GyroscopeDismissListener(GyroscopeItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      GyroscopeItemListener.getDialog(itemListener).dismiss();
   }

}
