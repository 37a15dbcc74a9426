/*
 * Holds a song's name, head, user name and URL. Setters take non-null strings and return the
 * instance for chaining.
 */
package com.selmerio.yanxi.view.community.bean

class MusicBean{
	/**
	 * All four fields start as null, so every getter can return null until its setter has been
	 * called.
	 */
	private var musciName: String? = null
	private var musicHead: String? = null
	private var userName: String? = null
	private var musicUrl: String? = null

	fun getMusciName(): String? {
		return musciName
	}

	fun setMusciName(musciName: String): MusicBean {
		this.musciName = musciName
		return this
	}

	fun getMusicUrl(): String? {
		return musicUrl
	}

	fun setMusicUrl(musicUrl: String): MusicBean {
		this.musicUrl = musicUrl
		return this
	}

	fun getUserName(): String? {
		return userName
	}

	fun setUserName(userName: String): MusicBean {
		this.userName = userName
		return this
	}

	fun getMusicHead(): String? {
		return musicHead
	}

	fun setMusicHead(musicHead: String): MusicBean {
		this.musicHead = musicHead
		return this
	}
}
