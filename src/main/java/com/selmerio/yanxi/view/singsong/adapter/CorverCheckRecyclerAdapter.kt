/*
 * Binds songs awaiting review into CorverCheckItemView rows. A full bind fills every field and
 * wires the listeners. A payload bind of "play" or "top" refreshes only the slide or pinned state.
 * A right-button click in any row goes to the single adapter-level buttonListener. Play-state
 * changes from a row are written back into listData, so later partial binds read the current
 * state.
 */
package com.selmerio.yanxi.view.singsong.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CorverCheckBean
import com.selmerio.yanxi.holder.CorverCheckViewHolder
import com.selmerio.yanxi.library.swipe.adapter.BaseRecycleViewAdapter
import com.selmerio.yanxi.view.singsong.bean.CheckButton
import com.selmerio.yanxi.widget.singsong.CorverCheckItemView
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener

class CorverCheckRecyclerAdapter(context: Context, var listData: ArrayList<CorverCheckBean.Song>,
																 var listener: CorverItemListener) : BaseRecycleViewAdapter<RecyclerView.ViewHolder>() {

		private var buttonList: List<CheckButton>? = null
		/**
		 * This is lateinit. setRightButtonListener must be called before any row's right button is
		 * clicked, or reading it throws.
		 */
		private lateinit var buttonListener: CorverCheckItemView.RightButtonClickCallBack
		public fun setRightButtonList(butonList:List<CheckButton>){
				this.buttonList=butonList
		}


		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
				var view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_check_corver, parent, false)
				var holder = CorverCheckViewHolder(view)
				return holder
		}

		override fun getItemCount(): Int {
				return listData.size
		}

		/**
		 * Only the first payload is used. Unknown payload strings leave the row unchanged, and an
		 * empty payload list falls back to the full bind.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
				if (payloads.isEmpty()) {
						onBindViewHolder(holder, position)
				} else {
						var payLoad = payloads[0]


						var song = listData[position]
						var viewholder = holder as CorverCheckViewHolder

						when (payLoad) {

								"play" -> {
										// The item view slides according to isPlaying, which the
										// ButtonChangeListener set in the full bind keeps up to
										// date.
										viewholder.coverItemView.moveX(song.isPlaying)

								}
								"top" -> {
										song.butonList.let {
												viewholder.coverItemView.setRightButton(it)
										}
										// A nonzero istop counts as pinned. For example, istop 1
										// shows the pinned state and 0 clears it.
										viewholder.coverItemView.setTop(song.istop != 0)

								}
								else -> {
								}
						}
				}
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
				var viewholder = holder as CorverCheckViewHolder
				var song = listData[position]
				viewholder.coverItemView.setUserName(song.realname)
				viewholder.coverItemView.setInfo(song.intro)
				viewholder.coverItemView.setHeadFace(song.headimg)
				viewholder.coverItemView.setTvFenshu(song.score.toLong())
				viewholder.coverItemView.setTop(song.istop != 0)
				var list = listOf("通过", "置顶", "下架")
				viewholder.coverItemView.setPosition(position)
				viewholder.coverItemView.setPlaying(song.isPlaying)
				song.butonList.let {
						viewholder.coverItemView.setRightButton(it)
				}
				viewholder.coverItemView.rlCommonItem.tag = position
				viewholder.coverItemView.setOnCorverClickListener(listener)
				// Each row gets its own callback that forwards to the adapter-wide buttonListener.
				// Replacing that listener therefore takes effect without rebinding.
				viewholder.coverItemView.setRightButtonListener(object : CorverCheckItemView.RightButtonClickCallBack {
						override fun onRightButtonClickListener(checkButton: CheckButton) {
								buttonListener?.onRightButtonClickListener(checkButton)
						}

				})
				viewholder.coverItemView.setChangeButtonListener(object : CorverCheckItemView.ButtonChangeListener {
						override fun onChangeButton(isPlaying: Boolean) {
								// The write goes to the index captured when this row was bound. It
								// matches the song only while the list order is unchanged since
								// that bind.
								listData[position].isPlaying = isPlaying
						}

				})
		}

		fun setRightButtonListener(buttonListener: CorverCheckItemView.RightButtonClickCallBack) {
				this.buttonListener = buttonListener
		}

}
