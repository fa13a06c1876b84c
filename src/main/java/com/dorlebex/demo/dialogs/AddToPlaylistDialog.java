package com.dorlebex.demo.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Playlists;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.dorlebex.demo.models.Song;

/**
 * Lists the media store's playlists after a new-playlist entry; the song becomes the chosen playlist's last member.
 */
public class AddToPlaylistDialog extends DialogFragment {
	public static AddToPlaylistDialog newInstance(Song song) {
		AddToPlaylistDialog dialog = new AddToPlaylistDialog();
		Bundle args = new Bundle();
		args.putLong("song_id", song.id);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		final ContentResolver resolver = activity.getContentResolver();
		final long songId = getArguments().getLong("song_id");
		Cursor cursor = resolver.query(Playlists.EXTERNAL_CONTENT_URI, new String[]{Playlists._ID, Playlists.NAME}, null, null, Playlists.NAME);
		final long[] ids = new long[cursor.getCount() + 1];
		final String[] names = new String[cursor.getCount() + 1];
		names[0] = "New playlist";
		while (cursor.moveToNext()) {
			ids[cursor.getPosition() + 1] = cursor.getLong(0);
			names[cursor.getPosition() + 1] = cursor.getString(1);
		}
		cursor.close();
		return new AlertDialog.Builder(activity).setTitle("Add to playlist").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which > 0) {
					addToPlaylist(resolver, ids[which], songId);
					return;
				}
				final EditText name = new EditText(activity);
				new AlertDialog.Builder(activity).setTitle("New playlist").setView(name).setPositiveButton("Create", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ContentValues values = new ContentValues();
						values.put(Playlists.NAME, name.getText().toString());
						addToPlaylist(resolver, ContentUris.parseId(resolver.insert(Playlists.EXTERNAL_CONTENT_URI, values)), songId);
					}
				}).show();
			}
		}).create();
	}

	private static void addToPlaylist(ContentResolver resolver, long playlistId, long songId) {
		Uri members = Playlists.Members.getContentUri("external", playlistId);
		Cursor cursor = resolver.query(members, new String[]{Playlists.Members.PLAY_ORDER}, null, null, Playlists.Members.PLAY_ORDER + " DESC");
		ContentValues values = new ContentValues();
		values.put(Playlists.Members.AUDIO_ID, songId);
		values.put(Playlists.Members.PLAY_ORDER, cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1);
		cursor.close();
		resolver.insert(members, values);
	}
}
