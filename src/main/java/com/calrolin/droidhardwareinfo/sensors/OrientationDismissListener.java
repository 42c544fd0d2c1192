/*
 * When OK is pressed, dismisses the dialog that OrientationItemListener last stored in its static
 * field, closing the shown detail.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class OrientationDismissListener implements DialogInterface.OnClickListener
{
   final OrientationItemListener itemListener;

   OrientationDismissListener(OrientationItemListener itemListener)
   {
      this.itemListener = itemListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      OrientationItemListener.getDialog(itemListener).dismiss();
   }

}
