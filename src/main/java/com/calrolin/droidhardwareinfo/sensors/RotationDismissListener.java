/*
 * Handles OK on the detail dialog by dismissing the dialog RotationItemListener last saved in its
 * static field.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class RotationDismissListener implements DialogInterface.OnClickListener
{
   final RotationItemListener itemListener;

   RotationDismissListener(RotationItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      RotationItemListener.getDialog(itemListener).dismiss();
   }

}
