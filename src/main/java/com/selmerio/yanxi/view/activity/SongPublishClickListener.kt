/*
 * Validates the publish form on submit and starts publishing if every check passes. Checks run in
 * order: a song name is present, the trimmed name is at most 20 characters, PhotoEditActivity's
 * shared list holds a photo, and the user is logged in. The first failure shows a toast or opens
 * login. It then refuses when a pending local work exists or when there is no network, before
 * calling getAuthorization.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pritaria.greendao.LocalWorkInfoDao
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.fragment.NewSearchFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

// 提交按钮监听器
class SongPublishClickListener(private val activity: SongPublishActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        UmengDataReportUtil.onEvent(activity, R.string.v102_publish_click)

        val songName = activity.findViewById<EditText>(R.id.et_song_publish_song_name).text.toString()
        if (songName.trim().isEmpty()) {
            activity.toast("请输入歌曲名字")
        } else if (activity.findViewById<EditText>(R.id.et_song_publish_song_name).text.toString().trim().length > 20) {
            activity.toast("歌名长度不应该大于20个字")
        } else if (PhotoEditActivity.photoEditInfoList.size == 0) {
            activity.toast("请选择至少一张图片")
        } else if (!activity.userPreferences.isLogin) {
            // Records that login came from publishing, then starts LoginActivity from the
            // application context, which requires FLAG_ACTIVITY_NEW_TASK.
            NewSearchFragment.fromLoginType = NewSearchFragment.LOGIN_PUBULISH
            app.application.startActivity(LoginActivity.startAction(app.application).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        } else {
            // Finds this user's local works with status 0, newest id first, and any row blocks a
            // new publish.
            val needPublish = SampleApplication.getDaoSession().localWorkInfoDao.queryBuilder().where(
                    LocalWorkInfoDao.Properties.UserId.eq(activity.userPreferences.uid.toInt()),
                    LocalWorkInfoDao.Properties.Status.eq(0)
            ).orderDesc(LocalWorkInfoDao.Properties.Id).list()

            if (needPublish.isEmpty()) {
                if (!NetworkUtils.isNetworkConected(activity)) {
                    activity.toast("请连接网络")
                } else {
                    // The keyboard is hidden 200 ms later through an Rx timer, while
                    // getAuthorization runs at once without waiting.
                    Observable.timer(200, TimeUnit.MILLISECONDS).subscribe {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
                    }
                    activity.getAuthorization()
                }
            } else {
                activity.toast("已有作品在发布，请稍等")

            }
        }
    }

}
