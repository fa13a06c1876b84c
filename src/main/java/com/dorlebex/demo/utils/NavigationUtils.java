package com.dorlebex.demo.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.dorlebex.demo.activities.MainActivity;

/**
 * Opens the main screen narrowed to one album or artist: the extra is named after the media store's column.
 */
public class NavigationUtils {
	public static void navigateToAlbum(Context context, long albumId) {
		context.startActivity(new Intent(context, MainActivity.class).putExtra(MediaStore.Audio.AudioColumns.ALBUM_ID, albumId));
	}

	public static void navigateToArtist(Context context, long artistId) {
		context.startActivity(new Intent(context, MainActivity.class).putExtra(MediaStore.Audio.AudioColumns.ARTIST_ID, artistId));
	}
}
