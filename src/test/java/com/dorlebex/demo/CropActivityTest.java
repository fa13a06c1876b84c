package com.dorlebex.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ImageView;

import com.dorlebex.demo.activities.*;
import com.myphotomusicplayer.allsongplayerforandroid.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The media store's getBitmap gives a photo of the hinted size only in legacy graphics. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CropActivityTest extends AppTest {
	@Test
	public void photoPickedOnTheSplashOrMainScreenIsShownRotatedAndSavedSquare() {
		Uri photo = Uri.parse("content://photos/1");
		ShadowBitmapFactory.provideWidthAndHeightHints(photo, 400, 300);
		Splashscreen splash = SplashscreenTest.launch();
		splash.findViewById(R.id.btn_start).performClick();
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		for (Activity from : new Activity[]{splash, Robolectric.buildActivity(MainActivity.class).setup().get()}) {
			if (from == splash) {
				splash.findViewById(R.id.btn_start).performClick();
			} else {
				shadowOf(from).clickMenuItem(R.id.action_photo);
			}
			Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
			assertEquals("image/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
			shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
			Intent intent = shadowOf(from).getNextStartedActivity();
			assertEquals(from.getClass().getSimpleName(), intent.getStringExtra("Name"));
			CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
			assertTrue(crop.getSharedPreferences("checkbox", 0).getBoolean("isLogin", false));
			byte[] kept = Base64.decode(PreferenceManager.getDefaultSharedPreferences(crop).getString("image_data", ""), Base64.DEFAULT);
			assertEquals(400, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());
			ImageView view = (ImageView) crop.findViewById(R.id.cropImageView);
			assertEquals(400, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
			crop.findViewById(R.id.ivRotate).performClick();
			Bitmap rotated = ((BitmapDrawable) view.getDrawable()).getBitmap();
			assertEquals(300, rotated.getWidth());
			assertEquals(400, rotated.getHeight());
			crop.findViewById(R.id.ivSave).performClick();
			assertEquals(300, CropActivity.croppedBitmap.getWidth());
			assertEquals(300, CropActivity.croppedBitmap.getHeight());
			assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
			assertTrue(crop.isFinishing());
		}
	}

	@Test
	public void anIntentWithoutAPhotoClosesTheScreen() {
		assertTrue(Robolectric.buildActivity(CropActivity.class).setup().get().isFinishing());
	}
}
