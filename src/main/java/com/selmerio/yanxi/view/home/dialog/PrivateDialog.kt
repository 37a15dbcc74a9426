package com.selmerio.yanxi.view.home.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.view.activity.WebActivity
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.xml.sax.XMLReader

class PrivateDialog(context: Context) : Dialog(context, R.style.CustomBaseDialog) {

    val text =
        "感谢您信任并使用第九音，在您使用第九音服务前，请认真阅读<replace/>和<replace/>的全部内容，以了解用户权利义务和个人信息处理规则。" + "<br/><br/>如您未满14周岁，您还需要通知您的监护人共同阅读<replace/>，点击“同意”即表示您和您的监护人已阅读并同意全部条款。"

    /**
     * Pairs a displayed title with the page it opens.
     */
    class LinkPair(val str: String, val url: String) {
        var start: Int = 0
        var end: Int = 0
    }

    val list = ArrayList<LinkPair>()

    init {
        list.add(LinkPair("《用户协议》", WebURL.WEB_USER_PROTOCOL))
        list.add(LinkPair("《隐私政策》", WebURL.PRIVATE_PROTOCOL))
        list.add(LinkPair("《儿童隐私政策》", WebURL.CHILDREN_PROTOCOL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_private)
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        window?.setGravity(Gravity.CENTER)


        val message = findViewById<TextView>(R.id.content)
        // Without LinkMovementMethod the spans would be drawn, but taps on them would never reach
        // UrlPan.
        message.movementMethod = LinkMovementMethod.getInstance()
        message.text = Html.fromHtml(text, null, object : Html.TagHandler {
            // Counts the closing markers seen so far; it lives in this handler object, so it
            // starts again at 0 on each onCreate.
            var index = 0
            override fun handleTag(
                opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader
            ) {
                if (tag == "replace") {
                    // A self-closing tag arrives as both an opening call and a closing call, so
                    // acting only on the closing call inserts each title once. Once index reaches
                    // list.size, any further marker adds nothing.
                    if (!opening) {
                        if (index < list.size) {
                            val pair = list[index]
                            val currLength = output.length
                            val agreement = SpannableString(pair.str)
                            output.append(agreement)
                            // currLength is taken before the append, so the span covers exactly
                            // the appended title. For example, 40 characters of output plus a
                            // 6-character title gives a span from 40 to 46.
                            output.setSpan(
                                UrlPan(pair.url), currLength, output.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            index++
                        }
                    }
                }
            }
        })

        findViewById<TextView>(R.id.cancel).onClick {
            // Declining ends the whole process rather than only closing the dialog.
            Process.killProcess(Process.myPid())
        }

        findViewById<TextView>(R.id.confirm).onClick {
            // Saved before dismiss so the agreement persists.
            context.configPreferences.private_agreement = true
            dismiss()
        }
    }

    class UrlPan(private val mUrl: String) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Link spans use a fixed color and drop the default underline.
            ds.color = Color.parseColor("#FFFB7272")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            widget.context.apply {
                startActivity(
                    WebActivity.startAction(
                        this, mUrl
                    )
                )
            }
        }
    }
}
