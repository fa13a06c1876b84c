package com.dorlebex.demo.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorlebex.demo.adapters.SongListAdapter;

public class MusicUtils {
	public enum SortType {
		NA
	}

	public static Uri getAlbumArtUri(long albumId) {
		return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
	}

	/**
	 * Every row animates while the system's animations are on.
	 */
	public static boolean shouldAnimateAll() {
		return ValueAnimator.areAnimatorsEnabled();
	}

	public static void deleteTracks(final Activity activity, String title, final long[] ids, final SongListAdapter adapter, final int position) {
		new AlertDialog.Builder(activity).setMessage("Delete " + title + "?").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for (long id : ids) {
					activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Audio.Media._ID + " = ?", new String[]{Long.toString(id)});
				}
				adapter.removeItem(position);
				adapter.notifyItemRemoved(position);
			}
		}).setNegativeButton("Cancel", null).show();
	}

	public static void shareTrack(Context context, long id) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
		context.startActivity(Intent.createChooser(share, "Share"));
	}
}
