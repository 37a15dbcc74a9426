/*
 * Holds a mutable ArrayList of image strings, compared element by element in equals.
 */
package com.selmerio.yanxi.entity.info

data class ImageSelectTO(var imageList: ArrayList<String>)
