/*
 * Binds lyric sections, each holding a nested list of lyric lines shown in editable fields, so the
 * user can rewrite each line. The outer adapter hands each section's row of edtLyric to a nested
 * ItemAdapter as its editLyric list. Text typed into a row's field is filtered by the ViewHolder's
 * watcher and written back into that shared list. This means edtLyric holds the edited text while
 * the bound items keep the originals. edtLyric must be assigned before any row is bound, and
 * playPosition with isPlaying decides which section shows the pause icon.
 */
package com.selmerio.yanxi.adapter

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListSongMakeEditModelBinding
import com.selmerio.yanxi.databinding.ListSongMakeEditModelItemBinding
import com.selmerio.yanxi.entity.net.SongEditVO

import org.jetbrains.anko.sdk25.coroutines.onClick

import java.util.regex.Pattern

class SongMakeEditAdapter : DataBindingQuickAdapter<SongEditVO.Data.Lyric, DataBindingViewHolder>(R.layout.list_song_make_edit_model){
    /**
     * Parallel to the adapter data: entry i holds the edited lines of section i and is mutated in
     * place by the nested watchers.
     */
    lateinit var edtLyric: ArrayList<SongEditVO.Data.Lyric>
    var playPosition = -1//当前播放项
    var isPlaying = false

    override fun convert(helper: DataBindingViewHolder?, item: SongEditVO.Data.Lyric?) {
        val binding = helper!!.binding as ListSongMakeEditModelBinding
        val position = helper.adapterPosition
        //设置类型
        when (item!!.lyric_type) {
            1 -> binding.tvType.setText("主歌")
            2 -> binding.tvType.setText("副歌")
            3 -> binding.tvType.setText("桥段")
        }
        // The adapter position counts header views, so subtracting headerLayoutCount gives the
        // index into the data and into edtLyric.
        if (isPlaying && playPosition == position-headerLayoutCount) {
            binding.btnPlay.setBackgroundResource(R.mipmap.act_songmakeedit_pause)
        } else {
            binding.btnPlay.setBackgroundResource(R.mipmap.act_songmakeedit_audition)
        }
        // Rows are recycled, so the layout manager and nested adapter are created once per row
        // view and only their data is swapped on later binds.
        if (binding.lvLyric.layoutManager == null) {
            binding.lvLyric.layoutManager = LinearLayoutManager(mContext)
        }
        if (binding.lvLyric.adapter == null) {
            binding.lvLyric.adapter = ItemAdapter()
        }
        (binding.lvLyric.adapter as ItemAdapter).editLyric = edtLyric[position-headerLayoutCount].lyric_list
        (binding.lvLyric.adapter as ItemAdapter).setNewData(item.lyric_list)
        // Clicks on the play area are reported through the adapter's child click listener, which
        // is expected to update playPosition and isPlaying.
        helper.addOnClickListener(binding.rlPlay.id)
    }

    class ItemAdapter :
            DataBindingQuickAdapter<String, ItemAdapter.ViewHolder>(R.layout.list_song_make_edit_model_item) {
        /**
         * Edited text per line, shared by reference with the outer edtLyric entry; rows beyond its
         * size are padded with empty strings on bind.
         */
        lateinit var editLyric: ArrayList<String>

        override fun convert(
            helper: ViewHolder?,
            item: String?
        ) {
            val binding = helper!!.itemBinding
            val position = helper.adapterPosition
            // dataPosition records which index this holder was bound for; the watcher writes back
            // only while it still matches the holder's current adapter position.
            helper.dataPosition = position
            helper.editLyric = editLyric
            helper.item = item!!
            // Pads the edit list by one when a row is reached for the first time, so the read
            // below stays in range when rows bind in order.
            if (position >= editLyric.size) {
                editLyric.add("")
            }
            //输入框输入长度 比原词多5个字
            binding.edtLyric.filters= arrayOf(InputFilter.LengthFilter(item.length + 5))
            val s = editLyric[position]
            // setText fires the watcher, which refreshes the origin label and stores the trimmed
            // text back into editLyric.
            binding.edtLyric.setText(s.trim())
        }

        class ViewHolder(itemView: View) : DataBindingViewHolder(itemView) {
            val itemBinding: ListSongMakeEditModelItemBinding
            var dataPosition = 0
            val focusListener: View.OnFocusChangeListener
            /**
             * Length of the filtered text, shown against the original length and used to colour
             * the label.
             */
            var editLyricCount = 0
            var editLyric = ArrayList<String>()
            var item = ""
            var pat = Pattern.compile("[^\\u4e00-\\u9fa5]") //过滤,只允许输入中文字符

            init {
                itemBinding = binding as ListSongMakeEditModelItemBinding
                focusListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(
                        v: View?,
                        hasFocus: Boolean
                    ) {
                        if (hasFocus) {
                            itemBinding.tvLyricOrigin.visibility = View.VISIBLE
                            itemBinding.btnClean.visibility = View.VISIBLE
                        } else {
                            itemBinding.tvLyricOrigin.visibility = View.GONE
                            itemBinding.btnClean.visibility = View.GONE
                        }
                    }
                }
                // At construction the field is still empty, so this starts at 0 until the first
                // text change.
                editLyricCount = itemBinding.edtLyric.text.length
                itemBinding.btnClean.onClick {
                    itemBinding.edtLyric.setText("")
                }
                itemBinding.edtLyric.setOnFocusChangeListener(focusListener)
                itemBinding.edtLyric.addTextChangedListener(object : TextWatcher {
                    var selEnd = 0
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Remembers where the change started so the cursor can be restored after
                        // filtering.
                        selEnd = start
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: android.text.Editable?) {
                        if (s != null) {
                            var selectionEnd: Int = selEnd;
                            // Removes every character outside the Unicode range in the pattern.
                            var str = pat.matcher(s).replaceAll("");
                            // Clamps the cursor to the shortened text; for example, start 5 with 3
                            // characters left gives selection 3.
                            if (selectionEnd > str.length) {
                                selectionEnd = str.length;
                            }
                            // Only rewrites when something was removed; the setText re-enters this
                            // watcher, but that second pass finds no difference, so the recursion
                            // stops.
                            if (!s.toString().equals(str)) {
                                itemBinding.edtLyric.setText(str);
                                itemBinding.edtLyric.setSelection(selectionEnd);
                                Toast.makeText(
                                    itemBinding.root.context,
                                    "禁止输入非中文字符",
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                            editLyricCount = str.length
                            if (dataPosition == this@ViewHolder.adapterPosition) {
                                editLyric[this@ViewHolder.adapterPosition] = str
                            }
                        } else {
                            editLyricCount = 0
                        }
                        // Shows the original line with an edited/original count, for example
                        // (5/4).
                        itemBinding.tvLyricOrigin.text = "原词：" + item + "(" + editLyricCount + "/" + item.length + ")"
                        // Turns the label red when the edit is longer than the original, and back
                        // to the normal colour otherwise.
                        if (editLyricCount > item.length) {
                            itemBinding.tvLyricOrigin.setTextColor(
                                itemBinding.root.context.resources.getColor(
                                    R.color.color_red_02
                                )
                            )
                        } else {
                            itemBinding.tvLyricOrigin.setTextColor(
                                itemBinding.root.context.resources.getColor(
                                    R.color.bg_color_00
                                )
                            )
                        }
                    }
                })
            }
        }
    }
}
