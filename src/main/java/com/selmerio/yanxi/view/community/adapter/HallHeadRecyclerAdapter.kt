/*
 * Lists boards, and each tile shows the board's name and a round head image. Tapping the image
 * passes that board's id and the image view to onHallBoradClick. Every tile has a 10dp right
 * margin, and only the first tile also gets a 15dp left margin.
 */
package com.selmerio.yanxi.view.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.view.community.bean.BoardBean
import com.selmerio.yanxi.widget.image.CircleImageView

import org.jetbrains.anko.sdk25.coroutines.onClick

class HallHeadRecyclerAdapter(var context: Context,var listData: List<BoardBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the tapped board's id and its head image view.
     */
    var onHallBoradClick: ((Long, CircleImageView) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val header = LayoutInflater.from(context).inflate(R.layout.layout_hall_head,parent,false)
        return  ViewHolder(header)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as ViewHolder
        holder.tvName.text = listData[position].getBoardName().toString()

        holder.ciHead.onClick {
            onHallBoradClick?.invoke(listData[position].getId(), holder.ciHead)
        }

        // Margins are set in both branches because a recycled holder keeps the previous tile's
        // params. Only position 0 gets the leading gap.
        if (position == 0) {
            val rlParams = holder.rlParent.layoutParams as RelativeLayout.LayoutParams
            rlParams.setMargins(DensityUtil.dip2px(context, 15f), 0, DensityUtil.dip2px(context, 10f), 0)
            holder.rlParent.requestFocus()
        } else {
            val rlParams = holder.rlParent.layoutParams as RelativeLayout.LayoutParams
            rlParams.setMargins(0, 0, DensityUtil.dip2px(context, 10f), 0)
            holder.rlParent.requestFocus()
        }
    }

    override fun getItemCount(): Int =listData.size

    /**
     * Looks up the three child views once per inflated tile, so binding doesn't search for them
     * again.
     */
    class  ViewHolder(view:View):RecyclerView.ViewHolder(view){
        var ciHead: CircleImageView = view.findViewById(R.id.ci_borad_head)
        var tvName: TextView = view.findViewById(com.zaltatro.djy.R.id.tv_name)
        var rlParent: RelativeLayout = view.findViewById(R.id.rl_parent)
    }
}
