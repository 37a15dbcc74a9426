/*
 * Holds one image string; data class equality compares that string's contents.
 */
package com.selmerio.yanxi.entity.info

data class ImageCropTO(var image: String)
