/*
 * A single test that renders the started main screen to a PNG file. It idles the main looper so
 * posted layout work runs, draws the window's decor view into an ARGB_8888 bitmap of the view's
 * size, and compresses that bitmap at quality 100. NATIVE graphics mode makes the canvas draw with
 * native graphics.
 */
package com.calrolin.droidhardwareinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: creates, starts, resumes and shows MainActivity as Android
 * does, then writes a picture of its screen to target/MainActivity.png. Not part of the plain
 * test run; start it with mvn -q test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// The width and height come from the laid-out decor view; a size of zero would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// A relative path, resolved against the working directory of the test run.
		File file = new File("target/MainActivity.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("MainActivity started; its screen is in " + file.getAbsolutePath());
	}
}
