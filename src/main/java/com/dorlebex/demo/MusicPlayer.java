package com.dorlebex.demo;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.dorlebex.demo.utils.MusicUtils.SortType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays a queue of audio ids, one MediaPlayer a track; when a track completes the next one plays.
 */
public class MusicPlayer {
	private static final ArrayList<Long> queue = new ArrayList<>();
	private static int position = -1;
	private static MediaPlayer player;
	private static Context context;

	public static void init(Context context) {
		MusicPlayer.context = context.getApplicationContext();
	}

	public static void playAll(long[] ids, int position, long sourceId, SortType sortType, boolean forceShuffle) {
		queue.clear();
		addToQueue(context, ids, sortType);
		play(position);
	}

	public static void playNext(Context context, long[] ids, SortType sortType) {
		for (int i = 0; i < ids.length; i++) {
			queue.add(position + 1 + i, ids[i]);
		}
	}

	public static void addToQueue(Context context, long[] ids, SortType sortType) {
		for (long id : ids) {
			queue.add(id);
		}
	}

	public static long getCurrentAudioId() {
		return position >= 0 && position < queue.size() ? queue.get(position) : -1;
	}

	public static boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	private static void play(int index) {
		position = index;
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (position + 1 < queue.size()) {
					play(position + 1);
				}
			}
		});
		try {
			player.setDataSource(context, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queue.get(index)));
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
