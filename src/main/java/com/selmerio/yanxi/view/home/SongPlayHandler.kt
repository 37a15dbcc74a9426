/*
 * Handler reacting to two message codes for the song play holder. Code 0 hides the loading dialog
 * and stores holder.musicPath as the local path of the saved work record whose Id equals the
 * current item's pk. Code 1 toggles the soft keyboard when KeyBoardUtil reports it active. Other
 * codes are ignored.
 */
package com.selmerio.yanxi.view.home

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.inputmethod.InputMethodManager
import com.pritaria.greendao.LocalWorkInfoDao
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.util.KeyBoardUtil

class SongPlayHandler(private val holder: SongPlayViewHolder): Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        when (msg.what) {
            0 -> {
                holder.loadingDialog.hide()
                //保存本地路径
                var localWorkInfos = SampleApplication.getDaoSession().localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.Id.eq(holder.item!!.pk)).list()

                // Only the first matching record is updated; when the query finds none, nothing is
                // written.
                if (localWorkInfos != null && localWorkInfos.size > 0) {
                    localWorkInfos.get(0).localPath = holder.musicPath
                    SampleApplication.getDaoSession().localWorkInfoDao.update(localWorkInfos.get(0))
                }
            }
            1 -> {
                if (KeyBoardUtil.isActive(holder.context)) {
                    (holder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
