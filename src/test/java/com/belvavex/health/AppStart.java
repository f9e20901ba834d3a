/*
 * Calls Host.phone(), then has Robolectric create, start and resume WelcomeActivity at 360×640 dp.
 * Its decor view is drawn into a bitmap with native graphics and saved as a PNG. Nothing is
 * asserted: the run passes whenever the activity starts and the file is written.
 */
package com.belvavex.health;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvavex.health.activity.WelcomeActivity;
import com.belvavex.health.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start, not a test: launches WelcomeActivity under Robolectric on a phone with Bluetooth LE
 * and writes its screen to target/start/welcome.png. Run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void start() throws IOException {
		Host.phone();
		// setupActivity makes the activity visible, so the decor view has been laid out and has a
		// size.
		View screen = Robolectric.setupActivity(WelcomeActivity.class).getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException on a zero width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File png = new File("target/start/welcome.png");
		// Creates target/start if it is missing; a folder that already exists is left as it is.
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			// Quality 100 has no effect on lossless PNG.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("WelcomeActivity started; its screen: " + png.getAbsolutePath());
	}
}
