/*
 * Stores one downloaded song as a LitePal DataSupport record: its song and singer details, file
 * location, progress against maxlength, and a status code.
 */
package com.selmerio.yanxi.view.download.bean

import org.litepal.crud.DataSupport

class DownloadMusic : DataSupport() {
  var songId: Long = 0

  var picture: String? = null
  var uname:String?=null
  var singerName: String? = null
  var singerHead: String? = null
  var path: String? = null
  var filename: String? = null
  var progress: Long = 0
    set(value) {
      field = value
    }
  var maxlength: Long = 0
  var status = 0
}
