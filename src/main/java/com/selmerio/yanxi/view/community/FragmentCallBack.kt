/*
 * Holds package-level nullable callback slots as shared mutable state; each stays null until
 * assigned, so invokers must null-check it.
 */
package com.selmerio.yanxi.view.community

var reInitButton: (() -> Unit)? = null

var onlineItemClick: (() -> Unit)? = null
//我的音乐
var onMusicItemClick: (() -> Unit)? = null
//歌单
var onSongListItemClick: (() -> Unit)? = null

var onCanSelectPhoto: ((isCan: Boolean) -> Unit)? = null

/**
 * Carries the chosen video's URL, length, byte size and a format flag.
 */
var pushOnclick: ((videoUrl: String, videoLength: Int, size: Long, isVideoFormat: Boolean) -> Unit)? = null
