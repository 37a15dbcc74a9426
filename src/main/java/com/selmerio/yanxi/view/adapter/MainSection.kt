package com.selmerio.yanxi.view.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.selmerio.yanxi.entity.net.HomeListVO

/**
 * A row of the home lists: either a header row (isHeader, header) or a song wrapped in t.
 */
class MainSection : SectionEntity<HomeListVO.Data.ListBean> {

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    constructor(t: HomeListVO.Data.ListBean) : super(t)
}
