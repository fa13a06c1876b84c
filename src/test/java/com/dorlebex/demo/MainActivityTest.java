package com.dorlebex.demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;

import com.dorlebex.demo.activities.*;
import com.dorlebex.demo.utils.MusicUtils;
import com.myphotomusicplayer.allsongplayerforandroid.R;

import java.util.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class MainActivityTest extends AppTest {
	/** The song list as the app reaches it: the splash opens it for a returning user, or the intent given. */
	static View list(Intent intent) {
		CropActivity.croppedBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		RuntimeEnvironment.getApplication().getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
		Intent fromSplash = shadowOf(SplashscreenTest.launch()).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent == null ? fromSplash : intent).setup().get();
		assertSame(CropActivity.croppedBitmap, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_background)).getDrawable()).getBitmap());
		return main.findViewById(R.id.recyclerview);
	}

	static TextView title(View list, int position) {
		return (TextView) item(list, position).findViewById(R.id.song_title);
	}

	static List<String> titles(View list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; item(list, i) != null; i++) {
			titles.add(title(list, i).getText().toString());
		}
		return titles;
	}

	static Menu popup(View list, int position, int itemId) {
		item(list, position).findViewById(R.id.popup_menu).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
		idle(0);
		return menu.getMenu();
	}

	static Intent started(View list) {
		return shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void listsTheMusicOverThePhotoAndATappedSongPlaysHighlighted() {
		View list = list(null);
		assertEquals(asList("Alpha", "Beta", "Gamma"), titles(list));
		for (int row : new int[]{1, 2}) {
			item(list, row).performClick();
			idle(200);
			assertEquals(row + 1, MusicPlayer.getCurrentAudioId());
			assertTrue(MusicPlayer.isPlaying());
			assertEquals(0xFFFF4081, title(list, row).getCurrentTextColor());
			assertEquals(View.VISIBLE, item(list, row).findViewById(R.id.visualizer).getVisibility());
		}
		assertEquals(Color.BLACK, title(list, 1).getCurrentTextColor());
		assertEquals(View.GONE, item(list, 1).findViewById(R.id.visualizer).getVisibility());
	}

	@Test
	public void playPlayNextAndAddToQueueSetTheOrderThatCompletionFollows() {
		View list = list(null);
		popup(list, 0, R.id.popup_song_play);
		popup(list, 2, R.id.popup_song_play_next);
		popup(list, 0, R.id.popup_song_addto_queue);
		List<Long> played = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			played.add(MusicPlayer.getCurrentAudioId());
			idle(1000);
		}
		assertEquals(asList(1L, 3L, 2L, 3L, 1L), played);
	}

	@Test
	public void goToAlbumAndArtistNarrowTheList() {
		View list = list(null);
		popup(list, 0, R.id.popup_song_goto_album);
		assertEquals(asList("Alpha", "Beta"), titles(list(started(list))));
		popup(list, 0, R.id.popup_song_goto_artist);
		assertEquals(asList("Alpha", "Gamma"), titles(list(started(list))));
	}

	@Test
	public void playlistsListTheirMembersWhichCanBeAddedAndRemoved() {
		MusicPlayer.playAll(new long[]{4}, 0, -1, MusicUtils.SortType.NA, false);
		View list = list(null);
		popup(list, 1, R.id.popup_song_addto_playlist);
		shadowOf(dialog()).clickOnItem(1);
		popup(list, 2, R.id.popup_song_addto_playlist);
		shadowOf(dialog()).clickOnItem(0);
		((EditText) shadowOf(dialog()).getView()).setText("Road");
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(1, count("SELECT * FROM members JOIN playlists p ON p._id = playlist_id WHERE name = 'Road' AND title = 'Gamma'"));

		shadowOf((MainActivity) list.getContext()).clickMenuItem(R.id.action_playlists);
		shadowOf(dialog()).clickOnItem(0);
		View playlist = list(started(list));
		assertEquals(asList("Gamma", "Alpha", "Beta"), titles(playlist));
		assertEquals(Color.WHITE, title(playlist, 0).getCurrentTextColor());
		assertTrue(popup(playlist, 0, R.id.popup_song_remove_playlist).findItem(R.id.popup_song_remove_playlist).isVisible());
		assertEquals(asList("Alpha", "Beta"), titles(playlist));
		popup(playlist, 1, R.id.popup_song_remove_playlist);
		assertEquals(asList("Alpha"), titles(playlist));
		assertEquals(0, count("SELECT * FROM map WHERE playlist_id = 1 AND audio_id = 3"));
		assertFalse(popup(list, 0, R.id.popup_song_play).findItem(R.id.popup_song_remove_playlist).isVisible());
	}

	@Test
	public void deleteAsksThenRemovesTheSongFromTheStoreAndList() {
		View list = list(null);
		popup(list, 0, R.id.popup_song_delete);
		assertEquals("Delete Alpha?", shadowOf(dialog()).getMessage());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(asList("Beta", "Gamma"), titles(list));
		assertEquals(0, count("SELECT * FROM media WHERE _id = 1"));
	}

	@Test
	public void shareSendsTheTrack() {
		View list = list(null);
		popup(list, 1, R.id.popup_song_share);
		Intent send = started(list).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("content://media/external/audio/media/2", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}
}
