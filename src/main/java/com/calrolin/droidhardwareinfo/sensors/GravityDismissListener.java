/*
 * Closes the detail dialog when its OK button is pressed, by fetching the dialog that
 * GravityItemListener last built and stored statically.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class GravityDismissListener implements DialogInterface.OnClickListener
{
   final GravityItemListener itemListener;

   GravityDismissListener(GravityItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      GravityItemListener.getDialog(itemListener).dismiss();
   }

}
