package com.dorlebex.demo.models;

public class Song {
	public final long id;
	public final long albumId;
	public final long artistId;
	public final String title;
	public final String artistName;

	public Song(long id, long albumId, long artistId, String title, String artistName) {
		this.id = id;
		this.albumId = albumId;
		this.artistId = artistId;
		this.title = title;
		this.artistName = artistName;
	}
}
