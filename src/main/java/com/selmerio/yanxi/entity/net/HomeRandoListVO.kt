/*
 * Models a response whose list reuses the item type nested in HomeListVO.
 */
package com.selmerio.yanxi.entity.net

import java.util.ArrayList

data class HomeRandoListVO(var code: Int = 0,
                           var msg: String? = null,
                           var list: ArrayList<HomeListVO.Data.ListBean>)
