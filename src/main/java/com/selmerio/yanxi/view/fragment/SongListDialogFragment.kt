/*
 * Shows the player's play history as a bottom sheet list. Tapping a row plays that song, the
 * delete action removes it, and the clear button empties the whole queue after a confirmation.
 * initView builds the adapter over a mutable copy of the history and registers this sheet as a
 * player listener. onDismiss unregisters it, so the two must stay paired. Rows are matched to
 * player songs by pk, never by list position.
 */
package com.selmerio.yanxi.view.fragment

import android.content.DialogInterface

import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongListBinder
import com.selmerio.yanxi.dao.Music
import com.selmerio.yanxi.litepal.SongList
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.OnMediaPlayerListener
import com.selmerio.yanxi.view.dialog.HintDialog

import kotlinx.android.synthetic.main.fragment_song_list_dialog.view.*

import org.jetbrains.anko.sdk25.coroutines.onClick

class SongListDialogFragment : BaseBottomDialogFragment(), SongListBinder.OnSongListBinderClickListener, OnMediaPlayerListener {
    override fun getLayoutId(): Int = R.layout.fragment_song_list_dialog
    /**
     * Mutable copy of playHistoryList made in initView, so removing or clearing items here does
     * not change the player's own history list.
     */
    lateinit var itemList: MutableList<SongList>
    private lateinit var songListBinder: SongListBinder
    lateinit var multiTypeAdapter: MultiTypeAdapter

    override fun onChangeMusic(music: Music?) {

    }

    override fun onStartMusic() {

    }

    override fun onPauseMusic() {
    }

    override fun onUpdateProgress(pk: Long, duration: Int, progress: Int) {

    }

    override fun onCompleted() {
        // The player goes on by itself (MediaPlayerManager.autoNext).
    }

    override fun onBufferingUpdate(percent: Int) {

    }

    override fun onStopPlayer() {

    }

    /**
     * Every song in musicList whose pk equals the tapped row's pk is passed to play; the row
     * position is not used to find it.
     */
    override fun onSongClick(item: SongList, position: Int) {
        multiTypeAdapter.notifyDataSetChanged()
        MediaPlayerManager.getInstance().musicList.forEachIndexed { index, music ->
            if (music.pk == item.pk) {
                MediaPlayerManager.getInstance().play(MediaPlayerManager.getInstance().musicList[index])
            }
        }
    }

    /**
     * remove(item) deletes the first equal element, while position drives the removal animation,
     * so both must refer to the same row. If the deleted song was playing, the player skips to the
     * next one. The new current song is then found by pk, scrolled to and highlighted.
     */
    override fun onSongDelete(item: SongList, position: Int) {
        itemList.remove(item)
        requireView().tv_song_count.text = "共${itemList.size}首"
        multiTypeAdapter.notifyItemRemoved(position)
        if (MediaPlayerManager.getInstance().playMusic?.pk == item.pk) MediaPlayerManager.getInstance().next()
        MediaPlayerManager.getInstance().playMusic?.apply {
            itemList.forEachIndexed { index, funny ->
                if (funny.pk == pk) {
                    requireView().rv_song_list.scrollToPosition(index)
                    songListBinder.setPlayingPosition(index)
                    multiTypeAdapter.notifyItemChanged(index)
                    // Returns from onSongDelete itself because forEachIndexed is inline, so only
                    // the first matching row is highlighted.
                    return
                }
            }
        }
    }

    override fun initView() {
        MediaPlayerManager.getInstance().addOnPlayEventListener(this)
        multiTypeAdapter = MultiTypeAdapter()
        songListBinder = SongListBinder(R.layout.play_song_list_item)
        songListBinder.setOnSongListBinderClickListener(this)
        multiTypeAdapter.register(SongList::class.java, songListBinder)
        itemList = MediaPlayerManager.getInstance().playHistoryList.toMutableList()
        multiTypeAdapter.items = itemList
        requireView().tv_song_count.text = "共${itemList.size}首"
        // indexOfFirst gives -1 when nothing is playing or the playing song is not in the history,
        // and that -1 is passed on as is.
        songListBinder.setPlayingPosition(itemList.indexOfFirst { it.pk == MediaPlayerManager.getInstance().playMusic?.pk })
        requireView().rv_song_list.layoutManager = LinearLayoutManager(activity)
        requireView().rv_song_list.adapter = multiTypeAdapter
        requireView().tv_song_clear.setOnClickListener {
            val hintDialog = HintDialog(requireContext())
            hintDialog.cancel.text = "取消"
            hintDialog.confirm.text = "清空"
            hintDialog.content.text = "清空当前播放列表？"
            // Confirming empties the player's queue and this list, then closes both the hint
            // dialog and this sheet.
            hintDialog.confirm.onClick {
                MediaPlayerManager.getInstance().clearPlayList()
                itemList.clear()
                multiTypeAdapter.notifyDataSetChanged()
                hintDialog.dismiss()
                dismiss()
            }
            hintDialog.show()
        }
        requireView().iv_song_clear.setOnClickListener {
            // Delegating through callOnClick makes the icon and the text share one confirmation
            // flow.
            requireView().tv_song_clear.callOnClick()
        }
        requireView().tv_close.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with addOnPlayEventListener in initView so the player stops calling back into a
        // closed sheet.
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this)
    }
}
