/*
 * Holds a song list's id, name, URL, owner name, head, song count and state, and makes it
 * Parcelable so it can be passed through an Android Parcel. writeToParcel writes the seven fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order. The
 * music-named accessors read and write the song-list fields.
 */
package com.selmerio.yanxi.view.community.bean

import android.os.Parcel
import android.os.Parcelable

class SongListBean() : Parcelable{
	private var songListId: Long = 0
	private var songListName: String? = null
	private var songlistUrl: String? = null
	private var userName: String? = null
	private var songlistHead: String? = null
	private var songNum = 0
	private var state = 0

	/**
	 * The write order (long, four strings, two ints) must match the read order in the Parcel
	 * constructor exactly. Any change to one must be made to the other, or fields will be read
	 * into the wrong slots.
	 */
	override fun writeToParcel(dest: Parcel?, flags: Int) {
		// The non-null assertion throws if the framework passes a null Parcel.
		dest!!.writeLong(songListId)
		dest.writeString(songListName)
		dest.writeString(songlistUrl)
		dest.writeString(userName)
		dest.writeString(songlistHead)
		dest.writeInt(songNum)
		dest.writeInt(state)
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Calls the no-arg constructor first, then restores the fields in the order writeToParcel
	 * wrote them.
	 */
	constructor(parcel: Parcel) : this() {
		songListId = parcel.readLong()
		songListName = parcel.readString()
		songlistUrl = parcel.readString()
		userName = parcel.readString()
		songlistHead = parcel.readString()
		songNum = parcel.readInt()
		state = parcel.readInt()
	}

	fun setSongListId(songListid: Long): SongListBean {
		this.songListId = songListid
		return this
	}

	fun getSongListId(): Long {
		return songListId
	}

	fun setSongNum(songNum: Int): SongListBean {
		this.songNum = songNum
		return this
	}

	fun getSongNum(): Int {
		return songNum
	}

	fun setState(state: Int): SongListBean {
		this.state = state
		return this
	}

	fun getState(): Int {
		return state
	}

	/**
	 * Reads songListName; setMusciName writes the same field. Likewise, the MusicUrl and MusicHead
	 * accessors map to songlistUrl and songlistHead.
	 */
	fun getMusciName(): String? {
		return songListName
	}

	fun setMusciName(musciName: String): SongListBean {
		this.songListName = musciName
		return this
	}

	fun getMusicUrl(): String? {
		return songlistUrl
	}

	fun setMusicUrl(musicUrl: String): SongListBean {
		this.songlistUrl = musicUrl
		return this
	}

	fun getUserName(): String? {
		return userName
	}

	fun setUserName(userName: String): SongListBean {
		this.userName = userName
		return this
	}

	fun getMusicHead(): String? {
		return songlistHead
	}

	fun setMusicHead(musicHead: String): SongListBean {
		this.songlistHead = musicHead
		return this
	}

	/**
	 * Named CREATOR because Parcelable requires that name to rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<SongListBean> {
		override fun createFromParcel(parcel: Parcel): SongListBean {
			return SongListBean(parcel)
		}

		/**
		 * Returns an array of the requested size with every slot set to null.
		 */
		override fun newArray(size: Int): Array<SongListBean?> {
			return arrayOfNulls<SongListBean>(size)
		}
	}
}
