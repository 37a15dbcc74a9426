/*
 * Shows the locally saved song-making drafts from the DAO in a RecyclerView, lets the user switch
 * into a selection mode to pick and delete drafts, and opens a tapped draft in SongEditActivity.
 * itemList backs the adapter and is shared by initView, draftDelete and onResume, while
 * draftBinder holds the selection mode and the selected items. Every selection change ends in
 * deleteBg, which restyles the delete button and recomputes isSelectAll from the selection count.
 * After a draft is opened for editing, the next onResume reloads the list from the DAO once.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.DraftBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.extenstions.getSongMakeCacheDAO
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import kotlinx.android.synthetic.main.act_draft.*

class DraftActivity:BaseKuGouActivity() ,DraftBinder.OnDraftBinderItemClickListener{
    // Renders each draft row and also owns the selection state (selectItems and select mode) that
    // the click handlers read.
    val draftBinder:DraftBinder = DraftBinder(R.layout.draft_item_layout)
    private var isSelectOpt = false
    private var isSelectAll = false
    // Set only when a draft is opened, so onResume reloads from the DAO after returning from the
    // editor rather than on every resume.
    private var isEditDraft = false
    private lateinit var multiTypeAdapter:MultiTypeAdapter
    // This same list is assigned as the adapter's items, so removing or adding entries and then
    // calling notifyDataSetChanged redraws the rows without reassigning the list.
    private lateinit var itemList:ArrayList<Any>

    override fun initView() {
        multiTypeAdapter = MultiTypeAdapter()
        draftBinder.setOnDraftBinderItemClickListener(this)
        multiTypeAdapter.register(SongMakeCacheDO::class.java, draftBinder)
        itemList = ArrayList()
        val draftList = getSongMakeCacheDAO().list
        // A null or empty DAO result leaves itemList empty, so the list shows no rows.
        if ( draftList != null && draftList.isNotEmpty() ){

            draftList.forEach {
                itemList.add(it)
            }

        }

        rv_draft.layoutManager = LinearLayoutManager(this)
        rv_draft.adapter = multiTypeAdapter
        multiTypeAdapter.items = itemList
        multiTypeAdapter.notifyDataSetChanged()

        tv_select_opt.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                isSelectOpt = !isSelectOpt
                isShowSelectOpt(isSelectOpt)
                // Both entering and leaving selection mode clear every selection, so the mode
                // always starts with nothing selected.
                draftBinder.selectOrUnSelectAll(false,ArrayList<SongMakeCacheDO>(itemList.filterIsInstance<SongMakeCacheDO>()))
                multiTypeAdapter.notifyDataSetChanged()
                deleteBg()
            }
        })
        tv_draft_select.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                isSelectAll = !isSelectAll
                // This toggle is provisional: deleteBg then recomputes isSelectAll from how many
                // items are actually selected.
                draftBinder.selectOrUnSelectAll(isSelectAll,ArrayList<SongMakeCacheDO>(itemList.filterIsInstance<SongMakeCacheDO>()))
                multiTypeAdapter.notifyDataSetChanged()
                iv_draft_all_unselect.setBackgroundResource(if (isSelectAll) R.drawable.ic_draft_select else R.drawable.ic_draft_unselect )
                deleteBg()
            }
        })
        iv_draft_all_unselect.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // The icon reuses the text button's handler so both share one select-all toggle.
                tv_draft_select.callOnClick()
            }
        })

        tv_draft_delete.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                val selectItems = draftBinder.selectItems
                // With nothing selected the tap does nothing and no dialog appears.
                if (!selectItems.isEmpty()) {
                    var alertDialog = HintDialog(this@DraftActivity)
                    alertDialog.content.text = "删除草稿"
                    alertDialog.confirm.text = "确认删除"
                    alertDialog.cancel.text = "取消"
                    alertDialog.show()
                    // Deletion happens only from the confirm button; cancel just dismisses the
                    // dialog.
                    alertDialog.confirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View) {
                            alertDialog.dismiss()
                            draftDelete()
                            deleteBg()
                        }
                    })
                    alertDialog.cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View) {
                            alertDialog.dismiss()
                        }
                    })
                }
            }
        })

        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                finish()
            }
        })



    }

    override fun getLayoutId(): Int {
        return R.layout.act_draft
    }

    // Each single-row toggle refreshes the delete button and the select-all icon.
    override fun onDraftBinderItemSelect(item: SongMakeCacheDO?) {
        deleteBg()
    }


    override fun onDraftBinderItemClick(item: SongMakeCacheDO) {
        UmengDataReportUtil.onEvent(this,R.string.v102_createpage_enter,"本地草稿箱")
        var intent = Intent(this,SongEditActivity::class.java)
        // Passes the draft's cached lyric, its id and its matrix, with IS_EDIT set to true.
        intent.putExtra("SONG_EDIT_DATA",item.lyric_cache)
        intent.putExtra("SONG_DRAFT_DATA_ID",item.id)
        intent.putExtra("MATRIX",item.martix)
        intent.putExtra("IS_EDIT",true)
        // Set before starting the editor so the following onResume reloads the drafts.
        isEditDraft = true
        startActivity(intent)
    }

    // Switches the binder's select mode and the bottom bar together. On entering the mode the
    // select-all icon starts as unselected.
    private fun isShowSelectOpt(isSelect:Boolean=false){
        fl_draft_select_opt.visibility = if (isSelect) View.VISIBLE else View.GONE
        draftBinder.setSelect(isSelect)
        multiTypeAdapter.notifyDataSetChanged()
        tv_select_opt.text  = if (isSelect) "完成" else "管理"
        iv_draft_all_unselect.setBackgroundResource(if (isSelect) R.drawable.ic_draft_unselect else R.drawable.ic_draft_select)
    }

    // Removes each selected draft both from the shown list and from the DAO by id, then leaves
    // selection mode.
    fun draftDelete() {
        val selectItems = draftBinder.selectItems
        selectItems.entries.forEach {
            itemList.remove(it.value)
            val songMakeCacheDAO = getSongMakeCacheDAO()
            songMakeCacheDAO.delete(it.value.id!!)
        }
        multiTypeAdapter.notifyDataSetChanged()
        isShowSelectOpt(false)
    }

    // For example, with 3 drafts and 3 selected, isSelectAll becomes true and the icon shows
    // selected. With 2 selected it becomes false. With none selected the button gets the
    // disabled-style background.
    fun deleteBg() {
        val selectItems = draftBinder.selectItems
        if ( selectItems.isNotEmpty() ){
            tv_draft_delete.setTextColor(Color.parseColor("#FFFFFF"))
            tv_draft_delete.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
            val size = draftBinder.selectItems.size
            if (size == itemList.size) {
                isSelectAll = true
                iv_draft_all_unselect.setBackgroundResource(R.drawable.ic_draft_select)
            }else{
                isSelectAll = false
                iv_draft_all_unselect.setBackgroundResource(R.drawable.ic_draft_unselect )
            }


        }else{
            isSelectAll = false
            tv_draft_delete.setTextColor(Color.parseColor("#FFFFFF"))
            tv_draft_delete.setBackgroundResource(R.drawable.edit_song_can_not_next_shape)
            iv_draft_all_unselect.setBackgroundResource(R.drawable.ic_draft_unselect )
        }
    }

    override fun onResume() {
        super.onResume()
        if (isEditDraft){
            // Clears the list before refilling it so that drafts are not listed twice.
            itemList.clear()
            val draftList = getSongMakeCacheDAO().list
            if ( draftList!= null && draftList.isNotEmpty() ){
                draftList.forEach {
                    itemList.add(it)
                }
            }
            multiTypeAdapter.notifyDataSetChanged()
            isEditDraft = false
        }

    }
    // Delegates status bar styling to StatusBarUtils when the base activity asks for it.
    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, -1, true)
    }
}
