/*
 * Drawable resource id plus a mutable flag, false by default, that selects the overlay.
 */
package com.selmerio.yanxi.view.lyricsshare.adapter

data class Thumbnail(val resId: Int,var flag:Boolean=false)
