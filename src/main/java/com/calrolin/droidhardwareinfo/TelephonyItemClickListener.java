package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Shows a help dialog for a tapped row of a Telephony list. The title joins the row's label and
 * value, and the message is the string resource named by the label with its whitespace removed.
 * The dialog is kept in a static field so TelephonyDialogOkListener can fetch it through getDialog
 * and dismiss it.
 */
class TelephonyItemClickListener implements AdapterView.OnItemClickListener {
    private static AlertDialog dialog;
    final  Telephony telephony;

    TelephonyItemClickListener(Telephony telephony) {
        this.telephony = telephony;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long rowId)
    {

        TextView notice;
        notice = (TextView)view.findViewById(R.id.notice);
        String  name = notice.getText().toString();
        // Rows with an empty label open no dialog.
        if (!name.equals("")) {
            // For example, a label "Network Type" becomes "NetworkType", which is then looked up
            // as a string resource in the host activity's package.
            String  helpstr = name.replaceAll("\\s", "");
            int id = this.telephony.getResources().getIdentifier(helpstr, "string", Telephony.getHostActivity(this.telephony).getPackageName());
            // getIdentifier returns 0 when no such resource exists, which leaves the dialog
            // message empty.
            if (id == 0)
                helpstr = "";
            else
                helpstr = this.telephony.getResources().getString(id);
            TextView date;
            date = (TextView)view.findViewById(R.id.date);
            String  value = date.getText().toString();
            android.app.AlertDialog.Builder prompt = new android.app.AlertDialog.Builder(Telephony.getHostActivity(this.telephony));
            prompt.setTitle(name + " : " + value);
            prompt.setMessage(helpstr);
            prompt.setPositiveButton("OK", new TelephonyDialogOkListener(this));
            // This overwrites the static field, so getDialog returns the latest dialog built by
            // any instance.
            dialog = prompt.create();

            dialog.show();

        }

       }

    /**
     * Ignores its argument and returns the shared static dialog, which is null before the first
     * tap.
     */
    static AlertDialog getDialog(TelephonyItemClickListener telephonyItemClickListener) {
        return dialog;
    }
}
