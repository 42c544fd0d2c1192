/*
 * Hosts MyWidgetProvider and Flashlightwidgetprovider on the shadowed AppWidgetManager with a
 * faked battery and memory state. It then clicks widget views and checks the texts, services,
 * toasts and activities that follow. setUp's sticky battery broadcast and memory info are what the
 * providers read when building their views. Each click runs the view's pending intent and then
 * idles the main looper, so anything the click sends is handled before the next assertion. Some
 * checks rebuild the hosted view to see the RemoteViews most recently pushed.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Both home-screen widgets hosted by the AppWidgetManager shadow, clicked as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeatureWidgetTest.ProviderUpdates.class)
public class FeatureWidgetTest {

	/** The host also applies updates addressed to a provider, as a launcher does. */
	@Implements(AppWidgetManager.class)
	public static class ProviderUpdates extends ShadowAppWidgetManager {
		/**
		 * Maps an update addressed by provider to every widget id that provider owns, so views
		 * pushed by name land on the hosted widgets.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private Context app;
	private ShadowAppWidgetManager host;
	private ShadowApplication shadowApp;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		host = shadowOf(AppWidgetManager.getInstance(app));
		shadowApp = shadowOf(RuntimeEnvironment.getApplication());
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Level 45 of scale 100 gives the 45.0 % line. The temperature extra is in tenths of a
		// degree, so 315 is 31.5 °C, which the widget is expected to show as 31 °C and 88 °F.
		battery.putExtra("level", 45).putExtra("scale", 100).putExtra("temperature", 315);
		app.sendStickyBroadcast(battery);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 3 << 30 bytes is 3 GB total and 3 << 29 is 1.5 GB free, which the widget is expected to
		// show as 1 GB and 50 %.
		memory.totalMem = 3L << 30;
		memory.availMem = 3L << 29;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	private void click(View widget, int id) {
		widget.findViewById(id).performClick();
		// Idling delivers the broadcast, toast or service start triggered by the click before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void infoWidgetShowsDeviceAndHandlesClicks() {
		int id = host.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
		View widget = host.getViewFor(id);
		assertEquals("Droid Hardware Information", text(widget, R.id.city_name));
		assertEquals(" Battery Level : 45.0 %", text(widget, R.id.desc));
		assertEquals(" Battery Temp. : 31 °C ( 88 °F )", text(widget, R.id.textView1));
		assertEquals(" Free RAM : 1 GB  (50 %)", text(widget, R.id.textView2));
		// Free storage depends on the machine running the test, so only its shape is checked: a
		// number, a unit word and a percentage.
		assertTrue(text(widget, R.id.textView3).matches(" Free Memory : \\d+ \\w+\\([0-9.]+%\\)"));

		click(widget, R.id.refresh);
		// The host rebuilds the widget from the views the refresh pushed, as after a rotation.
		host.reconstructWidgetViewAsIfPhoneWasRotated(id);
		widget = host.getViewFor(id);
		// After a refresh the texts are formatted differently from the first build, and these
		// exact strings pin both forms.
		assertEquals(" Battery Level : 45 %", text(widget, R.id.desc));
		assertEquals(" Free RAM :  1 GB  (50 %)", text(widget, R.id.textView2));

		click(widget, R.id.widget_torch);
		assertEquals(Flash_service.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		// A new level is broadcast before the boost, so the last check below can tell that the
		// boost also refreshed the widget.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 44));
		click(widget, R.id.ram_boost);
		assertEquals("RAM Cleaned & Boosted !", ShadowToast.getTextOfLatestToast());
		assertEquals(" Battery Level : 44 %", text(host.getViewFor(id), R.id.desc));

		click(widget, R.id.city_name);
		assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void flashlightWidgetTogglesTorch() {
		int id = host.createWidget(Flashlightwidgetprovider.class, R.layout.flash_widget);
		click(host.getViewFor(id), R.id.flashButton1);
		assertEquals(Flash_service.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		// Creating the service sets its running flag, so the rebuilt widget's next click must stop
		// the service rather than start it.
		ServiceController<Flash_service> lit = Robolectric.buildService(Flash_service.class).create();
		host.reconstructWidgetViewAsIfPhoneWasRotated(id);
		click(host.getViewFor(id), R.id.flashButton1);
		assertEquals(Flash_service.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		// Destroying clears the static running flag so it does not carry into other tests.
		lit.destroy();
	}
}
