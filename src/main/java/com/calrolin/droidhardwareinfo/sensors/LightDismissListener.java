/*
 * On OK, dismisses the detail dialog that LightItemListener last kept in its static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class LightDismissListener implements DialogInterface.OnClickListener
{
   final LightItemListener itemListener;

   LightDismissListener(LightItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      LightItemListener.getDialog(itemListener).dismiss();
   }

}
