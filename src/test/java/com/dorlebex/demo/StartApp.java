/*
 * Runs the launcher activity as SplashscreenTest does, with the promo URLs optionally replaced. It
 * then waits about three seconds in thirty 100 ms sleeps, each followed by idle(0), prints shown
 * texts depth-first, and saves the whole window as a PNG. NATIVE graphics mode lets the Canvas
 * draw real pixels.
 */
package com.dorlebex.demo;

import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.dorlebex.demo.activities.Splashscreen;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the manifest's launcher activity as the system starts it; prints the texts it shows and writes
 * target/start.png. -Dpromo=http://127.0.0.1:8000/ points the promo requests at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		String promo = System.getProperty("promo");
		// The URLs are set before launch(), so the splash already sees them when it starts.
		if (promo != null) {
			Splashscreen.produrl = promo + "videoplayerads/get_all_products.php";
			Splashscreen.imagefolder = promo + "videoplayerads/image/";
		}
		View screen = SplashscreenTest.launch().getWindow().getDecorView();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			AppTest.idle(0);
		}
		print(screen);
		// createBitmap rejects a zero width or height, so the decor view must have been laid out
		// by this point.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
