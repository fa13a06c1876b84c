package com.dorlebex.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dorlebex.demo.activities.Splashscreen;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Stands in for the device's media store (Ringtone is no music) and the promo server, on loopback over stubs/promo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	private static HttpServer promo;

	@Before
	public void device() throws Exception {
		Robolectric.buildContentProvider(Media.class).create("media");
		for (long id = 1; id <= 4; id++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
					ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		if (promo == null) {
			promo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			promo.createContext("/", exchange -> {
				byte[] body = Files.readAllBytes(Paths.get("stubs/promo" + exchange.getRequestURI().getPath()));
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			promo.start();
		}
		String host = "http://127.0.0.1:" + promo.getAddress().getPort() + "/videoplayerads/";
		Splashscreen.produrl = host + "get_all_products.php";
		Splashscreen.imagefolder = host + "image/";
	}

	/** Lets the main looper run until done, for Volley's and the image loader's threads. */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle(0);
		}
		return done.getAsBoolean();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The item view at position of the stand-in RecyclerView, or null past its end. */
	static View item(View recyclerView, int position) {
		return ((ViewGroup) ((ViewGroup) recyclerView).getChildAt(0)).getChildAt(position);
	}

	static int count(String sql) {
		return Media.db.rawQuery(sql, null).getCount();
	}

	public static class Media extends ContentProvider {
		static SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			for (String sql : new String[]{
					"CREATE TABLE media (_id INTEGER PRIMARY KEY, album_id INTEGER, artist_id INTEGER, title, artist, is_music INTEGER)",
					"CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name)",
					"CREATE TABLE map (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)",
					"CREATE VIEW members AS SELECT map.*, album_id, artist_id, title, artist, is_music FROM map JOIN media ON media._id = audio_id",
					"INSERT INTO media VALUES (1, 10, 100, 'Alpha', 'Ann', 1), (2, 10, 200, 'Beta', 'Bob', 1), (3, 20, 100, 'Gamma', 'Ann', 1), (4, 30, 300, 'Ringtone', 'Tel', 0)",
					"INSERT INTO playlists VALUES (1, 'Favourites')",
					"INSERT INTO map VALUES (1, 1, 3, 1), (2, 1, 1, 2)"}) {
				db.execSQL(sql);
			}
			return true;
		}

		/** A playlist's members: its rows of map, joined to media for reading. */
		private static boolean members(Uri uri) {
			return uri.getLastPathSegment().equals("members");
		}

		private static String where(Uri uri, String selection) {
			return members(uri) ? "playlist_id = ?" + (selection == null ? "" : " AND " + selection) : selection;
		}

		private static String[] args(Uri uri, String[] args) {
			return members(uri) ? DatabaseUtils.appendSelectionArgs(new String[]{uri.getPathSegments().get(3)}, args == null ? new String[0] : args) : args;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return db.query(uri.getLastPathSegment(), projection, where(uri, selection), args(uri, args), null, null, sort);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			if (members(uri)) {
				values.put("playlist_id", uri.getPathSegments().get(3));
			}
			return ContentUris.withAppendedId(uri, db.insert(members(uri) ? "map" : uri.getLastPathSegment(), null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete(members(uri) ? "map" : uri.getLastPathSegment(), where(uri, selection), args(uri, args));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
