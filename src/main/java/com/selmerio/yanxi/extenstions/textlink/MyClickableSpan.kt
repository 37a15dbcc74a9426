/*
 * Makes a tappable text span that acts on a prefix inside its url string. Topic links show a
 * toast, mention links open a profile or the login screen, and plain links open in-app or in the
 * browser. The span is drawn in the given color with no underline.
 */
package com.selmerio.yanxi.extenstions.textlink

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import org.jetbrains.anko.browse

class MyClickableSpan(private val color: Int, private val url: String) : ClickableSpan() {
    override fun onClick(view: View) {
        view.context.apply {
            // Branches are tested in order with contains, so a string holding both "topic:" and
            // "at:" takes the topic branch. A string matching none does nothing.
            when {
                url.contains("topic:") -> Toast.makeText(this, "话题功能暂未开放", Toast.LENGTH_SHORT).show()
                url.contains("at:") -> {
                    if (getUserPreferences(this).isLogin()) {
                        // Removes every "at:" and then one more leading character, so "at:@abc"
                        // becomes "abc".
                        startActivity(HeInfoActivity.startAction(this, url.replace("at:", "").substring(1)))
                    }
                    else{
                        startActivity(LoginActivity.startAction(this))
                    }
                }

                url.contains("url:") -> {
                    // Links to the app's own site open in-app; anything else goes to the browser
                    val link = url.replace("url:","")
                    if(link.startsWith("http://app-site.example/")){
                        startActivity(WebActivity.startAction(this, link,canShare = true))
                    }
                    else{
                        browse(link)
                    }
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calls super first so the base link styling applies, then overrides its color and turns
        // off the underline.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
