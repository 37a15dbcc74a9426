/*
 * A RecyclerView row holder that keeps only the inflated row view.
 */
package com.selmerio.yanxi.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CorverMysongViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView)
