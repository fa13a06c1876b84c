/*
 * Loads a photo into a fixed-aspect crop view and lets the user rotate it or save a crop. The
 * photo URI comes from the Splashscreen or MainActivity static field, chosen by the "Name" extra.
 * Rotation and saving go through the static rotatedBitmap and croppedBitmap fields, so other
 * screens can read the results. At creation it also sets "isLogin" in the "checkbox" preferences
 * and stores the loaded photo as Base64 PNG under "image_data".
 */
package com.dorlebex.demo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.myphotomusicplayer.allsongplayerforandroid.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CropActivity extends AppCompatActivity
{
	ImageView backButton;
	ImageView saveButton;
	private CropImageView cropView;
	private Bitmap originalBitmap;
	/**
	 * Set only by the save button; it stays null until the first save and keeps the last crop
	 * after this screen closes.
	 */
	public static Bitmap croppedBitmap;
	/**
	 * The image currently shown; it starts as the loaded photo and each rotation replaces it.
	 */
	public static Bitmap rotatedBitmap;
	private ImageView rotateButton;
	/**
	 * Always set to 90 before use, so each tap adds a quarter turn to the current image; four taps
	 * bring back the starting orientation.
	 */
	private int rotation = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		
		SharedPreferences pref = getSharedPreferences( "checkbox",MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isLogin", true);
		// commit() writes synchronously, so the flag is stored before the photo is loaded.
		editor.commit();
		android.os.Bundle extras =getIntent().getExtras();
		
		if(extras != null)
			extras.get("Name");
		cropView= (CropImageView) findViewById(R.id.cropImageView);
		try 
		{
			
			new StringBuilder(
			"image from start activity------").append(
			Splashscreen.selectedImageUri);
			if(extras != null)
			{
				// The value "Splashscreen" selects that screen's URI, and any other value selects
				// MainActivity's. Without extras nothing is loaded, and the null check below
				// closes the screen.
				if(extras.getString("Name").equals("Splashscreen"))
				{
					originalBitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), Splashscreen.selectedImageUri);
				}
				else
				{
					originalBitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), MainActivity.selectedImageUri);					
				}
			}						

			
		} 
		catch (IOException e)
		{
			// The failure is only printed; originalBitmap stays null, so the screen finishes
			// below.
			e.printStackTrace();
		}
		// Without a readable photo there is nothing to crop.
		if(originalBitmap == null)
		{
			finish();
			return;
		}
		rotatedBitmap = originalBitmap;
		cropView.setImageBitmap(rotatedBitmap);
		cropView.setFixedAspectRatio(true);

		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		// This runs once at creation, so the stored string holds the uncropped, unrotated photo.
		// Android's PNG encoder ignores the quality argument.
		rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

		//save the encoded string to SharedPreference
		SharedPreferences.Editor sp1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
		sp1.putString("image_data", encodedImage);
		sp1.commit();
		
		backButton = (ImageView)findViewById(R.id.Iv_back_creation);	
		saveButton = (ImageView)findViewById(R.id.ivSave);  
		backButton.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// Crops the currently displayed, possibly rotated bitmap.
				croppedBitmap =cropView.getCroppedImage();
				startActivity(new Intent(CropActivity.this,MainActivity.class));
				finish();
			}
		});
		rotateButton = (ImageView) findViewById(R.id.ivRotate);
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotation = 90;
				rotatedBitmap = rotateBitmap(rotatedBitmap, rotation);
				cropView.setImageBitmap(rotatedBitmap);
			}
		});


	}
	/**
	 * Builds a new bitmap through the rotation matrix with filtering and leaves the input as it
	 * was; a 400×300 image turned 90 degrees becomes 300×400.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngleDegree){
		Matrix m = new Matrix();
		m.postRotate(rotationAngleDegree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
