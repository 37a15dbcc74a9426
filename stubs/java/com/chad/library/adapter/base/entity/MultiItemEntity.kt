// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity.MultiItemEntity), which
// no registry serves: a row of a BaseMultiItemQuickAdapter names its view type. A Kotlin property, as this
// app's entities implement it (`override val itemType`); Java reads it as getItemType().
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
