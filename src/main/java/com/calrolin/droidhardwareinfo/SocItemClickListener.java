/*
 * Shows a help dialog for a tapped row of a Soc_frag list. The title joins the row's label and
 * value, and the message is the string resource named by the label with its whitespace removed.
 * The dialog goes into a static field, where SocDialogOkListener fetches it through getDialog to
 * dismiss it.
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SocItemClickListener implements AdapterView.OnItemClickListener
{
    final private Soc_frag socFragment;
    private static AlertDialog dialog;

    SocItemClickListener(Soc_frag socFragment) {
        this.socFragment = socFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long rowId)
    {
        TextView notice;
        notice = (TextView)view.findViewById(R.id.notice);
        String  name = notice.getText().toString();
        // Rows with an empty label, such as blank separator rows, open no dialog.
        if (!name.equals("")) {
            // For example, "Load Average" becomes "LoadAverage", which is then looked up as a
            // string resource in the host activity's package.
            String  helpstr = name.replaceAll("\\s", "");
            int id = this.socFragment.getResources().getIdentifier(helpstr, "string", Soc_frag.getHostActivity(socFragment).getPackageName());
            // getIdentifier returns 0 when no such resource exists, which leaves the dialog
            // message empty.
            if (id == 0)
                helpstr = "";
            else
                helpstr = this.socFragment.getResources().getString(id);
            TextView date;
            date = (TextView)view.findViewById(R.id.date);
            String  value = date.getText().toString();
            AlertDialog.Builder prompt = new AlertDialog.Builder(Soc_frag.getHostActivity(this.socFragment));
            prompt.setTitle(name + " : " + value);
            prompt.setMessage(helpstr);
            prompt.setPositiveButton("OK", new SocDialogOkListener(this));
            // This overwrites the static field, so getDialog always returns the latest dialog
            // built by any instance.
            dialog = prompt.create();

            dialog.show();

        }
    }

    /**
     * Ignores its argument and returns the shared static dialog, which is null until a first row
     * has been tapped.
     */
    static AlertDialog getDialog(SocItemClickListener socItemClickListener) {
        return dialog;
    }
}
