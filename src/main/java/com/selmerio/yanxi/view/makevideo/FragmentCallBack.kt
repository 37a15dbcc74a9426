/*
 * Two top-level mutable callbacks, null until assigned; invoke with safe calls.
 */
package com.selmerio.yanxi.view.makevideo

var onVideoSeekTo: ((Int) -> Unit)? = null

var onBackEditTime :((Long,Long,Boolean) -> Unit)? = null
