/*
 * Shows a bottom-anchored action sheet whose main row either reports content or deletes it,
 * depending on `type`. With type 1, a click opens the web report page, or the login screen when
 * the user is logged out. Types 2 and 3 relabel the row as a delete action and hand the click to
 * `delOnClick`. `setPermission` and `setCommentPermission` parse the stored position JSON and
 * compare its forum ids with `fid`. On a match they switch to type 3, rerun `initView` and, in
 * `setPermission`, reveal the moderator rows.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.noTitle
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.DialogReportBinding
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.WebActivity
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * `info` becomes the report page title, while `id` and `obj` are sent as request parameters.
 */
class ReportDialog(val contexts: Context,
                   val id: Long,
                   val obj: ReportObj,
                   val info: String = "",
                   var type: Int = 1) : Dialog(contexts), IInitialize {

    /**
     * Receives this dialog for types 2 and 3; when null, those clicks only dismiss.
     */
    var delOnClick: ((ReportDialog) -> Unit)? = null

    /**
     * The ordinal is sent as the "type" parameter, so reordering constants changes what is sent,
     * e.g. SONG sends "1".
     */
    enum class ReportObj {
        USER, SONG, COMMUNITY, SONG_COMMENT, COMMUNITY_COMMENT
    }

    lateinit var binding: DialogReportBinding

    init {
        this.noTitle()
        // The binding is assigned before `builderInit()` runs, so overridden init methods can
        // reach it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_report, null, false)
        builderInit()
        setContentView(binding.root)
        // Clearing padding and background lets the layout span the full width flush with the
        // bottom edge.
        window.apply {
            decorView.setPadding(0, 0, 0, 0)

            decorView.background = ColorDrawable(Color.TRANSPARENT)

            attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setCancelable(true)
        }

        // The platform title divider is looked up by name; the safe call skips it when no such
        // view is found.
        val divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null)
        val divider = findViewById<View>(divierId)
        divider?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun show() {
        super.show()
    }

    override fun initStart() {

    }

    override fun initView() {
        // Types 2 and 3 render identically; type 1 or any other value keeps the layout's own text.
        when (type) {
            2 -> {
                binding.tvReport.text = "删除"
                binding.tvReport.setTextColorResource(R.color.color_red_02)
            }

            3 -> {
                binding.tvReport.text = "删除"
                binding.tvReport.setTextColorResource(R.color.color_red_02)
            }
        }
    }

    override fun initEvent() {
        binding.llReport.onClick {
            // Unlisted type values fall through to `dismiss()` only.
            when (type) {
                1 -> {
                    val map = hashMapOf(
                            "title" to info,
                            "id" to id.toString(),
                            "type" to obj.ordinal.toString()
                    )
                    val intent = WebActivity.startAction(contexts, WebURL.WEB_REPORT, map, true)
                    // The report intent is built first but launched only for a logged-in user.
                    if (app.application.userPreferences.isLogin()) {
                        contexts.startActivity(intent)
                    } else {
                        contexts.startActivity(LoginActivity.startAction(contexts))
                    }
                }

                2 -> {
                    delOnClick?.invoke(this@ReportDialog)
                }

                3 -> {
                    delOnClick?.invoke(this@ReportDialog)
                }
            }
            // Runs after every branch, so the dialog also closes after `delOnClick` fires.
            dismiss()
        }

        binding.tvCancel.onClick {
            dismiss()
        }
    }

    override fun initFinish() {
    }

    fun setPermission(fid: Long, is_top: Boolean, is_hot: Boolean, is_lock: Boolean) {
        // A null parse result skips all permission handling.
        val posistion = GSON.fromJson(contexts.userPreferences.position.toString(), UserInfoVO.Data.Position::class.java)
        posistion?.let {
            // A match shows the stick, hot and lock rows, each labelled to undo or apply its
            // current state, e.g. `is_top` true reads "取消置顶".
            it.forums.forEach {
                if (it != null && it == fid) {
                    binding.llStick.visibility = View.VISIBLE

                    if (is_top) {
                        binding.tvStick.text = "取消置顶"
                    } else {
                        binding.tvStick.text = "置顶"
                    }

                    binding.llHot.visibility = View.VISIBLE

                    if (is_hot) {
                        binding.tvHot.text = "移出热门"
                    } else {
                        binding.tvHot.text = "加入热门"
                    }

                    binding.llComment.visibility = View.VISIBLE

                    if (is_lock) {
                        binding.tvComment.text = "解除锁定"
                    } else {
                        binding.tvComment.text = "锁定评论"
                    }

                    // Repeated matches only repeat this same assignment and relabel.
                    type = 3
                    initView()
                }
            }

            // A match in `vice_forums` reveals only the hot row.
            it.vice_forums.forEach {
                if (it != null && it == fid) {
                    binding.llHot.visibility = View.VISIBLE

                    if (is_hot) {
                        binding.tvHot.text = "移出热门"
                    } else {
                        binding.tvHot.text = "加入热门"
                    }

                    type = 3
                    initView()
                }
            }
        }
    }

    /**
     * Unlike `setPermission`, a match only switches to delete mode and reveals no extra rows.
     */
    fun setCommentPermission(fid: Long) {
        val posistion = GSON.fromJson(contexts.userPreferences.position.toString(), UserInfoVO.Data.Position::class.java)
        posistion?.let {
            it.forums.forEach {
                if (it != null && it == fid) {
                    type = 3
                    initView()
                }
            }

            it.vice_forums.forEach {
                if (it != null && it == fid) {
                    type = 3
                    initView()
                }
            }
        }
    }

    /**
     * Exposes the main row's text view so callers can restyle it after construction.
     */
    val report get() = binding.tvReport
}
