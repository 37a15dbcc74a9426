/*
 * Binds hall songs into CorverItemView rows. A full bind fills the name, score, play count, like
 * state and avatar, and hooks listeners that write play and like changes back into the song
 * object. A payload bind of "play" or "love" refreshes only those parts from the same object, so
 * it shows what the listeners recorded.
 */
package com.selmerio.yanxi.view.singsong.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.KSongHallBean
import com.selmerio.yanxi.holder.CorverViewHolder
import com.selmerio.yanxi.library.swipe.adapter.BaseRecycleViewAdapter
import com.selmerio.yanxi.widget.singsong.CorverItemView
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener

class CorverRecyclerAdapter(context: Context, var listData: List<KSongHallBean.Song>,
														var listener: CorverItemListener) : BaseRecycleViewAdapter<RecyclerView.ViewHolder>() {


		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
				var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_corver, parent, false)
				return CorverViewHolder(view)
		}

		/**
		 * Only payloads[0] is checked. An unrecognised payload does nothing, and no payload means
		 * a full bind.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
				if (payloads.isEmpty()) {
						onBindViewHolder(holder, position)
				} else {
						var viewholder = holder as CorverViewHolder
						var dataBean = listData[position]
						var coverItemView = viewholder.coverItemView
						when (payloads[0]) {

								"play" -> coverItemView.setPlaying(dataBean.isPlaying)

								"love" -> {
										// An is_love value of zero means not liked. Any other
										// value shows as liked.
										coverItemView.setLiked((dataBean.is_love != 0))
										coverItemView.setLikeNume(dataBean.love_cnt.toLong())
								}
								else -> {
								}
						}
				}
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
				var viewholder = holder as CorverViewHolder
				var dataBean = listData[position]

				var coverItemView = viewholder.coverItemView
				coverItemView.setPosition(position)
				coverItemView.setUserName(dataBean.realname)
				// For example, score 95 and play_cnt 12 render as "95分  播放:12".
				coverItemView.setInfo("${dataBean.score}分  播放:${dataBean.play_cnt}")
				coverItemView.setLiked(dataBean.is_love != 0)
				coverItemView.setLikeNume(dataBean.love_cnt.toLong())
				coverItemView.setHeadFace(dataBean.headimg)
				coverItemView.setPlaying(dataBean.isPlaying)
				coverItemView.rlCommonItem.tag = position
				coverItemView.setOnCorverClickListener(listener)
				// The listener mutates the bound song object directly. A later "play" payload bind
				// then reads the state the row itself reported.
				coverItemView.setPlayStateListener(object : CorverItemView.OnPlayListener {
						override fun playStateChange(isPlay: Boolean) {
								dataBean.isPlaying = isPlay
						}

				})
				// Only is_love is changed here. love_cnt is left as it is, so a "love" refresh
				// shows the stored count.
				coverItemView.setLikeStateListener(object : CorverItemView.OnLikeListener {
						override fun likeStateChange(isLike: Boolean) {
								//set_love  int 用户是否喜欢 0:否 1:是
								dataBean.is_love=if (isLike) 1 else 0
						}

				})
		}

		override fun getItemCount(): Int {
				return listData.size
		}

}
