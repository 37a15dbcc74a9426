/*
 * Holds one RecyclerView row and finds its CorverItemView by id once, when the holder is created.
 */
package com.selmerio.yanxi.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.singsong.CorverItemView

class CorverViewHolder(itemView: View):RecyclerView.ViewHolder (itemView){

    var coverItemView : CorverItemView = itemView.findViewById(R.id.coverItemView)

}
