/*
 * Binds a song list to RecyclerView rows, using a playlist or a normal row layout chosen at
 * construction. Each bind loads album art, marks the currently playing track, and wires a popup
 * menu for queueing, navigation, removal, deletion and sharing. The songIds array mirrors songs by
 * index and is passed to MusicPlayer.playAll with an adapter position as the start. For that
 * reason any change to the list must go through setSongs or removeItem, which rebuild songIds. A
 * row click starts playback and then refreshes the old and the new selectedPosition rows.
 */
package com.dorlebex.demo.adapters;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.appthemeengine.f;
import com.myphotomusicplayer.allsongplayerforandroid.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlebex.demo.MusicPlayer;
import com.dorlebex.demo.dialogs.AddToPlaylistDialog;
import com.dorlebex.demo.models.Song;
import com.dorlebex.demo.utils.MusicUtils;
import com.dorlebex.demo.utils.MusicUtils.SortType;
import com.dorlebex.demo.utils.NavigationUtils;
import com.dorlebex.demo.utils.ThemeEngineHelper;
import com.dorlebex.demo.widgets.MusicVisualizer;
import com.dorlebex.demo.widgets.SectionTitleProvider;

import java.util.List;

public final class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> implements SectionTitleProvider
{
	AppCompatActivity activity;
	public List<Song> songs;
	public long playlistId;
	boolean isPlaylist;
	/**
	 * Parallel to songs: entry i is songs.get(i).id. It is rebuilt in the constructor and in
	 * setSongs.
	 */
	long[] songIds;
	private String themeKey;
	private boolean animateItems;
	/**
	 * Starts at -1 so that position 0 counts as new and can animate.
	 */
	private int lastAnimatedPosition = -1;
	/**
	 * Defaults to 0, so the first click also refreshes row 0.
	 */
	public int selectedPosition;

	public SongListAdapter(AppCompatActivity activity, List<Song> songs, boolean isPlaylist, boolean animateItems)
	{
		this.songs = songs;
		this.activity = activity;
		this.isPlaylist = isPlaylist;
		// Must follow the assignment of songs, because buildSongIds sizes the array through
		// getItemCount; a null list gives an empty array.
		this.songIds = buildSongIds();
		this.themeKey = ThemeEngineHelper.getThemeKey(activity);
		this.animateItems = animateItems;
	}

	@Override
	public int getItemCount()
	{
		return songs != null ? songs.size() : 0;
	}

	@Override
	public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The holder looks up the same view IDs in both layouts, so each layout must contain them.
		if(isPlaylist){
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_playlist, null);
			return new SongViewHolder(view);
		}else{
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, null);
			return new SongViewHolder(view);
		}

	}


	@Override
	public void onBindViewHolder(final SongViewHolder holder, final int position)
	{
		final Song song = songs.get(position);
		holder.titleView.setText(song.title);
		holder.artistView.setText(song.artistName);


		ImageLoader imageLoader = ImageLoader.getInstance();

		String imageUri = MusicUtils.getAlbumArtUri(song.albumId).toString();
		ImageView albumArtImageView = holder.albumArtView;
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.showImageOnLoading(R.drawable.ic_empty_music2);
		// The view is reset before each load, so a recycled row shows the placeholder rather than
		// the previous song's art while the new art loads.
		optionsBuilder.resetViewBeforeLoading(true);
		imageLoader.displayImage(imageUri,albumArtImageView,optionsBuilder.build());

		// The playing track gets the theme colour, and the visualizer shows only while playback
		// runs. Other rows hide the visualizer and use white in playlist layouts or the other
		// theme colour.
		if(MusicPlayer.getCurrentAudioId() == song.id){
			holder.titleView.setTextColor(f.e(activity, themeKey));
			if(MusicPlayer.isPlaying()){
				holder.visualizer.setColor(f.e(activity, themeKey));
				holder.visualizer.setVisibility(View.VISIBLE);
			}
			else
				holder.visualizer.setVisibility(View.GONE);
		}
		else{
			holder.visualizer.setVisibility(View.GONE);
			if(isPlaylist)
				holder.titleView.setTextColor(Color.WHITE);
			else
				holder.titleView.setTextColor(f.i(activity, themeKey));
		}

		// Both flags are needed. Unless shouldAnimateAll is true, rows 0 to 10 never animate; row
		// 11 animates on its first bind.
		if (animateItems && isPlaylist) {
            if(MusicUtils.shouldAnimateAll()){
				animateItem(holder.itemView, position);
			}else{
				if(position > 10)
					animateItem(holder.itemView, position);
			}
        }

		holder.menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupMenu menu = new PopupMenu(activity, v);
				menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// The position is read again at click time, because the one captured at
						// bind time can be stale after rows are removed.
						int position = holder.getAdapterPosition();
						switch(item.getItemId()){
							case R.id.popup_song_addto_queue:
								MusicPlayer.addToQueue(activity, new long[]{songs.get(position).id}, SortType.NA);
								break;
							case R.id.popup_song_addto_playlist:
								AddToPlaylistDialog.newInstance(songs.get(position)).show(activity.getSupportFragmentManager(), "ADD_PLAYLIST");
								break;
							case R.id.popup_song_play:
								// Starts the whole list at this index, using the parallel id
								// array.
								MusicPlayer.playAll(songIds, position, -1, SortType.NA, false);
                                break;
							case R.id.popup_song_play_next:
								MusicPlayer.playNext(activity, new long[]{songs.get(position).id}, SortType.NA);
                                break;
							case R.id.popup_song_goto_album:
								NavigationUtils.navigateToAlbum(activity, songs.get(position).albumId);
                                break;
							case R.id.popup_song_goto_artist:
								NavigationUtils.navigateToArtist(activity, songs.get(position).artistId);
                                break;
							case R.id.popup_song_remove_playlist:
								// Deletes the playlist member rows whose audio id matches this
								// song, then drops the item locally and animates the removal.
								Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
								activity.getContentResolver().delete(uri, MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ? ", new String[] {
										Long.toString(songs.get(position).id)
								});
								removeItem(position);
								notifyItemRemoved(position);
								break;
							case R.id.popup_song_delete:
								MusicUtils.deleteTracks(activity, songs.get(position).title, new long[]{songs.get(position).id}, SongListAdapter.this, position);
                                break;
							case R.id.popup_song_share:
								MusicUtils.shareTrack(activity, songs.get(position).id);
							default:
								break;
						}
						return false;
					}
				});
				menu.inflate(R.menu.popup_song);

				menu.show();
				// The remove-from-playlist item is made visible only when the adapter is for a
				// playlist.
				if(isPlaylist)
					menu.getMenu().findItem(R.id.popup_song_remove_playlist).setVisible(true);
			}
		});
	}

	public final class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		protected TextView titleView, artistView;
		protected ImageView albumArtView;
		private MusicVisualizer visualizer;
		protected ImageView menuButton;

		public SongViewHolder(final View view)
		{
			super(view);
			titleView = (TextView) view.findViewById(R.id.song_title);
        	artistView = (TextView) view.findViewById(R.id.song_artist);
        	albumArtView = (ImageView) view.findViewById(R.id.albumArt);
			menuButton = (ImageView) view.findViewById(R.id.popup_menu);
			visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			// start playback after a short delay, then refresh the previously selected and the clicked row
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MusicPlayer.playAll(songIds, getAdapterPosition(), -1, SortType.NA, false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							SongListAdapter.this.notifyItemChanged(selectedPosition);
							int playingSong = getAdapterPosition();
							SongListAdapter.this.notifyItemChanged(playingSong);
							selectedPosition = playingSong;
						}
					}, 50);

				}
			}, 100);
		}
	}

	private long[] buildSongIds()
	{
		final long songIds[] = new long[getItemCount()];
		for (int i = 0; i < getItemCount(); i++)
		{
			songIds[i] = songs.get(i).id;
		}
		return songIds;
	}


	@Override
	public String getSectionTitle(int index) {
		String title;
		if (songs == null || songs.size() == 0) {
			title = "";
		} else {
			// Uses the title's first character as is; a digit maps to "#", so "7 Rings" gives "#"
			// and "abc" gives "a".
			Character c = songs.get(index).title.charAt(0);
			if (Character.isDigit(c)) {
				title = "#";
			} else {
				title = Character.toString(c);
			}
		}
		return title;
	}


	private void animateItem(View view, int position) {
        // Each position slides in only the first time scrolling reaches past the furthest row
        // already animated; scrolling back up replays nothing.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, me.zhanghai.android.materialprogressbar.R.anim.abc_slide_in_bottom));
            lastAnimatedPosition = position;
        }
    }

	public void removeItem(int position){
		// The list is changed before setSongs rebuilds songIds, which keeps ids aligned with
		// positions. The caller still has to notify the RecyclerView.
		songs.remove(position);
		setSongs(songs);
	}

	public void setSongs(List<Song> songs) {
		this.songs = songs;
		songIds = buildSongIds();
	}
}
