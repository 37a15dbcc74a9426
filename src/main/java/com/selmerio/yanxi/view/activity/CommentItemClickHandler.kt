/*
 * Handles a comment-list item click by position, reading that entry from the adapter's data as a
 * nullable comment item.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter

class CommentItemClickHandler(private val adapter: CommentListRecyclerAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val data = adapter.data[position] as CommentList.Datalist.Data?
    }
}
