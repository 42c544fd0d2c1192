/*
 * Closes the game-rotation detail dialog when OK is pressed. It dismisses the dialog it fetches
 * through GamerotationItemClickListener.getDialog, not the dialog passed in.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class GamerotationDialogListener implements DialogInterface.OnClickListener{

	final GamerotationItemClickListener itemListener;
	GamerotationDialogListener(GamerotationItemClickListener itemListener) {
		this.itemListener = itemListener;
	}	
	   @Override
	    public void onClick( DialogInterface dialog, int which ) {
	        dialog = GamerotationItemClickListener.getDialog( itemListener );
	        dialog.dismiss();
	    }
}
