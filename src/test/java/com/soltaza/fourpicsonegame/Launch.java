package com.soltaza.fourpicsonegame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game: MainActivity under Robolectric on a phone-sized screen, a second of frames
 * drawn as the host would, and the screen written to target/screen.png. Run by the README's start
 * command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {
	@Test
	public void start() throws Exception {
		// The decor view draws the whole window, as the host would.
		View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 60; frame++) {
			screen.draw(new Canvas(bitmap));
			// Advancing the clock 16 ms per frame runs posted work, so 60 frames make about a
			// second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		// FileOutputStream creates no directory, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
