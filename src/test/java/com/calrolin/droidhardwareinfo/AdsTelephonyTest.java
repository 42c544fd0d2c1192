/*
 * Robolectric tests for the telephony page opened from the Options popup. phone() returns the
 * shadow TelephonyManager whose values the page reads, so a test sets them before shownRows opens
 * the page. row builds the view for one position straight from the adapter and joins its notice
 * and date texts with "=". A tap on a row is expected to open an alert dialog whose title pairs
 * the label with the value and whose message is that label's help string.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.AdsAppwallTest.idle;
import static com.calrolin.droidhardwareinfo.AdsAppwallTest.showFromPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTelephonyTest {

	private static ShadowTelephonyManager phone() {
		return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
	}

	private static ListView shownRows() {
		MainActivity main = showFromPopup(R.id.popup_telephony).get();
		return (ListView) main.getSupportFragmentManager().findFragmentById(android.R.id.content)
				.getView().findViewById(R.id.listView1);
	}

	private static String row(ListView list, int position) {
		// Asks the adapter for a fresh view, so the row does not need to be laid out in the list.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.notice)).getText() + "="
				+ ((TextView) row.findViewById(R.id.date)).getText();
	}

	@Test
	public void popupListsThePhoneAndARowExplainsItself() {
		ShadowTelephonyManager phone = phone();
		// Each setter feeds one expected row below, in the page's order.
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setNetworkOperatorName("Radio One");
		phone.setSimOperator("26201");
		phone.setSimOperatorName("Sim Co");
		phone.setNetworkCountryIso("de");
		phone.setSimSerialNumber("8949000");
		phone.setSubscriberId("262011234");
		phone.setDeviceId("490154203237518");
		phone.setIsNetworkRoaming(true);
		ListView list = shownRows();
		// The expected rows in page order, with the GSM phone type shown by name.
		String[] rows = { "Phone Type=GSM", "Network Operator=Radio One", "SIM provider code=26201",
				"SIM Operator=Sim Co", "Network Country=de", "SIM Serial=8949000",
				"Subscriber ID=262011234", "IMEI=490154203237518", "Roaming=true" };
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++)
			assertEquals(rows[i], row(list, i));

		shadowOf(list).performItemClick(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Operator : Radio One", shadowOf(dialog).getTitle().toString());
		// The message is the help string resource for that row.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.NetworkOperator),
				shadowOf(dialog).getMessage().toString());
		// OK closes the dialog once the looper has run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void otherPhoneTypesShowNoName() {
		// PHONE_TYPE_NONE gives an empty name, both in the row and in the dialog title.
		phone().setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		ListView list = shownRows();
		assertEquals("Phone Type=", row(list, 0));
		shadowOf(list).performItemClick(0);
		assertEquals("Phone Type : ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
