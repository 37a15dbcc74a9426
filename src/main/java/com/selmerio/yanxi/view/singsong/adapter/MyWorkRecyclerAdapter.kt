/*
 * Binds a user's works to the shared song row layout, showing cover name, play and comment counts,
 * a hot tag, a playing indicator and a count badge. The isWork flag chooses between the editor and
 * manager controls or a single go-to-editor button. Each visibility is set on every bind, so
 * recycled rows carry nothing over.
 */
package com.selmerio.yanxi.view.singsong.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.UserWorkVO

class MyWorkRecyclerAdapter(data: MutableList<UserWorkVO.ListBean>,var isWork:Boolean = false) :BaseQuickAdapter<UserWorkVO.ListBean,BaseViewHolder>(R.layout.fra_mysong_rv_item, data){
    override fun convert(helper: BaseViewHolder, item: UserWorkVO.ListBean) {
        helper.setGone(R.id.fra_mysong_rv_item_ll_work_options, true)
        helper.setText(R.id.fra_mysong_rv_item_tv_songname,item.cover_name)
        val iv_picture = helper.getView<ImageView>(R.id.fra_mysong_rv_item_iv_picture)
        helper.setText(R.id.fra_mysong_rv_item_tv_playnum, item.playtimes.toString())
        helper.setText(R.id.fra_mysong_rv_item_tv_commentnum, item.remarker_count.toString())
        // setVisible makes the view invisible rather than gone, so the player icon keeps its space
        // when the row is not playing.
        helper.setVisible(R.id.fra_mysong_rv_item_iv_player, item.isPlay)
        helper.setText(R.id.fra_mysong_rv_item_tv_num,item.k_cnt.toString())
        // The badge is removed entirely when k_cnt is 0. A k_cnt of 3, for example, shows the
        // badge with the text 3.
        helper.setGone(R.id.fra_mysong_rv_item_rl_num,item.k_cnt != 0)
        // Work mode shows the editor button, the manager control and the count bar; otherwise only
        // the go-to-editor button is shown.
        if(isWork){
            helper.setGone(R.id.fra_mysong_rv_item_tv_editor,true)
            helper.setGone(R.id.fra_mysong_rv_item_tv_goeditor,false)
            helper.setGone(R.id.fra_mysong_rv_item_rl_manager,true)
            helper.setGone(R.id.fra_mysong_rv_item_ll_num,true)
        }else{
            helper.setGone(R.id.fra_mysong_rv_item_tv_editor,false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_goeditor,true)
            helper.setGone(R.id.fra_mysong_rv_item_rl_manager,false)
            helper.setGone(R.id.fra_mysong_rv_item_ll_num,false)
        }

        // Unlike gone views, the hot tag stays invisible and keeps its space when is_hot converts
        // to false.
        helper.setVisible(R.id.fra_mysong_rv_item_iv_hottag, item.is_hot.toBoolean())


        // These ids reach the adapter's item-child click listener, which tells the actions apart
        // by view id.
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_editor)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_goeditor)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_rl_manager)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_delete_work)
    }
}
