/*
 * Navigation helpers that start screens, show dialogs and show toasts from any Context. Most entry
 * points depend on the stored login flag. commonCheck reads that flag from user preferences and
 * either sends the user to the login screen or lets the caller continue, so startEditActivity and
 * starReport act only for logged-in users. toOtherUserInfoActivity compares the target id with the
 * stored uid to choose between the own-profile screen and the other-user screen.
 */
package com.selmerio.yanxi.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.selmerio.yanxi.view.fragment.DeleteOrReportDialogFragment
import com.selmerio.yanxi.view.home.activity.PlayPagerActivity
import com.selmerio.yanxi.widget.customToast.CustomToast

/**
 * 页面跳转工具类
 */
object ActivityUtil {
    /**
     * Asks ActivityManager for the single most recent task and returns true when its top activity
     * belongs to another package. An empty task list returns false.
     */
    fun isApplicationBroughtToBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            val topActivity = tasks[0].topActivity;
            if (topActivity.packageName != context.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * 未登录时跳转登录页并返回false，已登录返回true
     */
    fun commonCheck(activity: Context?): Boolean {
        var ret = false
        if (null != activity) {
            if (!activity.getUserPreferences().isLogin()) {
                val it = LoginActivity.startAction(activity)
                // NEW_TASK lets a non-Activity context, such as the application, start the login
                // screen. CLEAR_TOP reuses a login screen already in the stack and drops the
                // activities above it.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(it)
            } else {
                ret = true
            }
        }
        return ret
    }

    fun startEditActivity(activity: Context?, songId: Long) {
        // The !! below holds because commonCheck returns true only for a non-null context.
        if (commonCheck(activity)) {
            val intent = Intent(activity, SongEditActivity::class.java)
            intent.putExtra("pk", songId)
            activity!!.startActivity(intent)
        }
    }

    /**
     * toast提示
     *
     * @param message 希望显示的内容
     */
    fun toast(message: String, time: Int = 0) {//0短时长，1长时长
        // Using the application context keeps the toast from holding a reference to the caller's
        // screen.
        CustomToast.customToast(SampleApplication.getmApplicationContext(), message, time)
    }

    /**
     * 自己的歌曲弹出删除框，他人的歌曲弹出举报框
     */
    fun starReport(
        activity: AppCompatActivity?,
        userId: Long,
        songId: Int,
        songName: String,
        reportType: Int = 0
    ) {
        // With userId 42 and a stored uid of 42, the dialog is built as newInstance(1, songId,
        // songName). Any other id gives mode 0, and reportType is passed only on this report path.
        if (commonCheck(activity)) {
            (if (userId == activity!!.getUserPreferences().uid)
                DeleteOrReportDialogFragment.newInstance(
                    1, songId, songName
                )
            else DeleteOrReportDialogFragment.newInstance(
                0,
                songId, songName, reportType
            ))
                .show(activity.supportFragmentManager, "")
        }
    }


    /**
     * 全屏播放歌曲界面
     * @param activity 容器
     * @param list 歌曲列表
     * @param title 标题
     * @param index 初始位置
     */
    fun toPlayPagerActivity(
        activity: Context?,
        list: String,
        title: String,
        index: Int
    ) {
        val it = Intent(activity, PlayPagerActivity::class.java)
        it.putExtra("content_list", list)
        it.putExtra("title", title)
        it.putExtra("init_index", index)
        activity!!.startActivity(it)
    }

    /**
     * 他人信息界面
     *
     * @param activity 容器
     * @param userId   他人id
     * @param isfocus  是否关注
     */
    fun toOtherUserInfoActivity(activity: Context?, userId: Long, isfocus: Int) {
        activity?.let {
            // Both the login flag and a matching id are required, so a logged-out user is always
            // sent to OtherUserInfoActivity, even for their own id.
            if (it.getUserPreferences().isLogin() && it.getUserPreferences().uid == userId) {
                activity.startActivity(Intent(activity, MineActivity::class.java))
            } else {
                val it = Intent(activity, OtherUserInfoActivity::class.java)
                it.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, userId)
                it.putExtra("isfocus", isfocus)
                activity.startActivity(it)
            }
        }
    }
}
