/*
 * Formats dates as relative Chinese labels and turns text into a SpannableString whose mentions,
 * topics and http(s) links are colored and clickable. A click calls the caller's callback for that
 * kind. When no callback was passed, a default runs instead: the user page or login, a toast, or a
 * web view or browser.
 */
package com.selmerio.yanxi.extenstions

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.annotation.ColorInt

import com.selmerio.base.utils.betweenHours
import com.selmerio.base.utils.betweenMinutes
import com.selmerio.yanxi.App
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.activity.WebActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import org.jetbrains.anko.browse

val app: App = App.getInstance()

val parseDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
val showDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
fun Date.getShowDateTime(): String {
    val nowDate = Date()
    // Under an hour gives minutes, with 0 giving '刚刚' and 5 giving '5分钟前'. 1 to 23 hours gives,
    // for example, '3小时前'. Any other hour count uses the yyyy/MM/dd HH:mm format.
    val betweenHours = betweenHours(nowDate, this)
    var timeStr = if (betweenHours == 0L) {
        val betweenMinutes = betweenMinutes(nowDate, this)
        if (betweenMinutes == 0L) {
            "刚刚"
        } else {
            "${betweenMinutes}分钟前"
        }
    } else if (betweenHours in 1L..23L) {
        "${betweenHours}小时前"
    } else {
        showDateFormat.format(this)
    }
    return timeStr
}

var REGEX_AT = "@[\u4e00-\u9fa5a-zA-Z0-9_-]+"
    private set
var REGEX_TOPIC = "#[^@#]+#"
    private set
var REGEX_URL = "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
    private set

/**
 * Group 1 is the mention, group 2 the topic and group 3 the URL, and the group numbers used below
 * depend on this order.
 */
var REGEX_ALL = "($REGEX_AT)|($REGEX_TOPIC)|($REGEX_URL)"
    private set

fun CharSequence.toClickableSpannable(@ColorInt
                                      color: Int, atEvent: ((View?, String) -> Unit)? = null, topicEvent: ((View?, String) -> Unit)? = null, urlEvent: ((View?, String) -> Unit)? = null): SpannableString {
    val spannable = SpannableString(this)
    var pattern = Pattern.compile(REGEX_ALL)
    var matcher = pattern.matcher(spannable)
    // Each find matches one alternative, so only one group is non-null. For example, in 'hi @bob'
    // group 1 is '@bob' at 3, giving a span from 3 to 7.
    while (matcher.find()) {
        val atGroup = 1
        val topicGroup = 2
        val urlGroup = 3
        intArrayOf(atGroup, topicGroup, urlGroup).forEach { index ->
            matcher.group(index)?.let {
                var start = matcher.start(index)
                var end = start + it.length
                // The span is exclusive at its start and inclusive at its end, so text inserted
                // right after a match joins the span.
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View?) {
                        when (index) {
                            // A non-null callback returns Unit, so the elvis default runs only
                            // when the callback is null. The default drops the leading @ before
                            // opening the user page, or opens login when the user is logged out.
                            atGroup -> atEvent?.invoke(widget, it) ?: widget?.context?.apply {
                                startActivity(if (userPreferences.isLogin()) {
                                    UserHomeActivity.startAction(this, it.substring(1))
                                } else {
                                    LoginActivity.startAction(this)
                                })
                            }
                            topicGroup -> topicEvent?.invoke(widget, it) ?: widget?.context?.apply {
                                Toast.makeText(this, "话题功能暂未开放", Toast.LENGTH_SHORT).show()
                            }
                            urlGroup -> urlEvent?.invoke(widget, it) ?: widget?.context?.apply {
                                // links to the app's own site open in the in-app web view
                                if (it.startsWith("http://app-site.example/", ignoreCase = true)) {
                                    startActivity(WebActivity.startAction(this, it, isInner = true))
                                } else {
                                    // All other links open in the external browser through anko's
                                    // browse.
                                    browse(it)
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint?) {
                        super.updateDrawState(ds)
                        // Each matched kind is drawn in the caller's color with no underline.
                        ds?.color = color
                        ds?.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }
    return spannable
}
