/*
 * Binds a list of board beans into rows of layout_boards_item, showing each board's name and
 * member count and passing row taps to a callback the caller sets. The caller supplies context and
 * listData at construction and assigns onItemClickBoard. onCreateViewHolder inflates a row,
 * ViewHolder looks up its views once, and onBindViewHolder fills them for each position.
 */
package com.selmerio.yanxi.view.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.community.bean.BoardItemBean
import com.selmerio.yanxi.widget.image.CircleImageView

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Description: 选择版块的adapter
 */
class SelectBoardAdapter constructor(var context: Context,var listData: List<BoardItemBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //item的点击事件
    var onItemClickBoard: ((Long,String?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View = LayoutInflater.from(context).inflate(
            R.layout.layout_boards_item, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val boardItemBean = listData[position]
        // getName() must not be null here, or the non-null assertion throws during binding.
        holder.tvName.text = boardItemBean.getName()!!
        // A member count of 12 is shown as "12个MUTA星人".
        holder.tvPerNum.text = "${boardItemBean.getPerNum()}个MUTA星人"
        // Each bind replaces the listener, so a recycled row reports the item it now shows; a tap
        // does nothing while onItemClickBoard is null.
        holder.itemView.onClick {
           onItemClickBoard?.invoke(boardItemBean.getId(),boardItemBean.getName())
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    private class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val ciBoradsHead: CircleImageView =
            view.findViewById<CircleImageView>(R.id.ci_head_borads)
        val tvName: TextView =
            view.findViewById<TextView>(com.zaltatro.djy.R.id.tv_name)
        val tvPerNum: TextView =
            view.findViewById<TextView>(R.id.tv_per_num)
    }

}
