/*
 * Holds one RecyclerView row and looks up its CorverCheckItemView by id once, when the holder is
 * built.
 */
package com.selmerio.yanxi.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.singsong.CorverCheckItemView

class CorverCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var coverItemView: CorverCheckItemView = itemView.findViewById(R.id.coverItemCheckView)
}
