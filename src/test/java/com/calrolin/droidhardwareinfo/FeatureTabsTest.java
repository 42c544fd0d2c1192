/*
 * Robolectric tests that open MainActivity, move its ViewPager to one tab and check the fragment
 * there: the feature list (5), the camera list (6) and the torch (7). Device state is set through
 * shadows before page builds the screen: system features on the package manager, camera infos on
 * ShadowCamera and build tags on ShadowBuild. row reads one row as "label|value" and can click it,
 * and okDismisses then checks the dialog that the click opened and closes it with OK.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;

/** Tabs 5, 6 and 7 as MainActivity's pager shows them. */
@RunWith(RobolectricTestRunner.class)
public class FeatureTabsTest {

	private static void feature(String name, boolean on) {
		// Sets whether the package manager reports the named system feature; the page reads this
		// when it is built.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(name, on);
	}

	private static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		// Registers a camera id with its facing, for the camera page to find.
		ShadowCamera.addCameraInfo(id, info);
	}

	private static View page(int index) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Passing false switches pages without the scroll animation, and idling then lets the
		// pager attach the fragment.
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Finds the fragment by the switcher tag made from the pager id and the index.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
	}

	/** The row at i as shown: "label|value"; a click on it opens its dialog. */
	private static String row(ListView list, int i, boolean click) {
		View v = list.getAdapter().getView(i, null, list);
		if (click) {
			// Passes the fresh view to the click listener, with i as both the position and the id.
			list.performItemClick(v, i, i);
		}
		return ((TextView) v.findViewById(R.id.notice)).getText() + "|" + ((TextView) v.findViewById(R.id.date)).getText();
	}

	private static AlertDialog okDismisses() {
		// The latest dialog, which is the one the last row click opened.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void featuresTabShowsStatusesAndHelp() {
		feature(PackageManager.FEATURE_WIFI, true);
		feature(PackageManager.FEATURE_NFC, false);
		// release-keys tags make the Root Access row read No.
		ShadowBuild.setTags("release-keys");
		ListView list = (ListView) page(5).findViewById(R.id.listView1);
		// Fourteen rows: index 0 is WIFI, 5 is NFC, 12 is Printing and 13 is Root Access.
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("NFC|Not Supported", row(list, 5, false));
		assertEquals("Printing|Not Supported", row(list, 12, false));
		assertEquals("Root Access|No", row(list, 13, false));
		assertEquals("WIFI|Available", row(list, 0, true));
		AlertDialog dialog = okDismisses();
		assertEquals("WIFI : Available", shadowOf(dialog).getTitle().toString());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.WIFI), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void rootCheckerSeesTestKeys() {
		// isNotRooted returns false with test-keys and true with release-keys.
		ShadowBuild.setTags("test-keys");
		assertFalse(RootChecker.isNotRooted());
		ShadowBuild.setTags("release-keys");
		assertTrue(RootChecker.isNotRooted());
	}

	@Test
	public void cameraTabListsBackCameraAndReportsNoFront() {
		feature(PackageManager.FEATURE_CAMERA, true);
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		View v = page(6);
		ListView list = (ListView) v.findViewById(R.id.listView1);
		// button1 lists the back camera and button2 the front one.
		v.findViewById(R.id.button1).performClick();
		String first = row(list, 0, true);
		// A row that matches is, for example, "Camera|8.0 MP (3264 x 2448)".
		assertTrue(first, first.matches("Camera\\|[0-9.]+ MP \\(\\d+ x \\d+\\)"));
		assertTrue(list.getAdapter().getCount() > 1);
		AlertDialog dialog = okDismisses();
		assertEquals("Back Camera", shadowOf(dialog).getTitle().toString());
		// The dialog message repeats the row with " : " in place of "|".
		assertEquals(first.replace("|", " : "), shadowOf(dialog).getMessage().toString());

		v.findViewById(R.id.button2).performClick();
		TextView status = (TextView) v.findViewById(R.id.textView2);
		assertEquals(View.VISIBLE, status.getVisibility());
		// With only a back camera, button2 clears the list and shows this status.
		assertEquals(" No Front Camera", status.getText().toString());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void frontCameraButtonListsSecondCamera() {
		feature(PackageManager.FEATURE_CAMERA, true);
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		View v = page(6);
		ListView list = (ListView) v.findViewById(R.id.listView1);
		v.findViewById(R.id.button2).performClick();
		assertEquals(View.GONE, v.findViewById(R.id.textView2).getVisibility());
		// The front camera is opened by id 1, the second camera added.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		row(list, 1, true);
		assertEquals("Front Camera", shadowOf(okDismisses()).getTitle().toString());
	}

	@Test
	public void torchTabColourReachesBlankactivityOnce() {
		View v = page(7);
		Button preview = (Button) v.findViewById(R.id.button1);
		// button5 picks red, which shows as the preview button's background.
		v.findViewById(R.id.button5).performClick();
		assertEquals(0xFFFF0000, ((ColorDrawable) preview.getBackground()).getColor());
		preview.performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Blankactivity.class.getName(), started.getComponent().getClassName());
		// The colour travels as the "m1" extra, in #RRGGBB form.
		assertEquals("#FF0000", started.getStringExtra("m1"));
		// One click starts exactly one activity.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Blankactivity blank = Robolectric.buildActivity(Blankactivity.class, started).setup().get();
		assertEquals(0xFFFF0000, ((ColorDrawable) blank.findViewById(R.id.blankscrn).getBackground()).getColor());
	}

	@Test
	public void torchTabToggleStartsAndStopsService() {
		feature(PackageManager.FEATURE_CAMERA_FLASH, true);
		View v = page(7);
		ToggleButton toggle = (ToggleButton) v.findViewById(R.id.toggleButton1);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		// Each click toggles Flash_service on or off and swaps the background between torch_on and
		// torch_off.
		toggle.performClick();
		assertEquals(Flash_service.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.torch_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(Flash_service.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.torch_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
	}

	@Test
	public void torchTabHidesToggleWithoutFlash() {
		feature(PackageManager.FEATURE_CAMERA_FLASH, false);
		View v = page(7);
		// Without a flash the toggle is INVISIBLE and keeps its space, while textView1 is GONE.
		assertEquals(View.INVISIBLE, v.findViewById(R.id.toggleButton1).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.textView1).getVisibility());
	}
}
