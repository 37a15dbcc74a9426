/*
 * Holds one material's id, name, singer, image and URL; an unset id is -1 and other fields are
 * null.
 */
package com.selmerio.yanxi.entity.net

data class MaterialDetails(
    var material_id : Int = -1,
    var material_name : String? = null,
    var material_singer : String? = null,
    var material_image : String? = null,
    var material_url : String? = null
)
