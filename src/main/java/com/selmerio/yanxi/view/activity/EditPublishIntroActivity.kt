/*
 * Edits an introduction for a publish flow and returns it to the calling activity instead of the
 * server. initView reads the "PUBLISH_INTRO" extra, focuses the field and opens the keyboard. It
 * applies the same 50-character filter with a toast and keeps the counter current. Both the save
 * text and the back icon close the keyboard and return the current text with RESULT_OK. The caller
 * therefore gets the edited text on either path.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.util.KeyBoardUtil
import kotlinx.android.synthetic.main.act_edit_publish_intro.*

class EditPublishIntroActivity : BaseKuGouActivity() {

    override fun getLayoutId(): Int = R.layout.act_edit_publish_intro

    override fun initView() {
        val intro = intent.getStringExtra("PUBLISH_INTRO")
        et_edit_intro.setText(intro)
        // Making the field focusable and requesting focus gives openKeyboard below a focused
        // target.
        et_edit_intro.isFocusable = true
        et_edit_intro.isFocusableInTouchMode = true
        et_edit_intro.requestFocus()
        et_edit_intro.findFocus()
        // The text is set before the filter is installed, so the 50 limit only applies to later
        // edits.
        et_edit_intro.setSelection(intro.length)
        et_edit_intro.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(50) {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val result = super.filter(source, start, end, dest, dstart, dend)
                if (result != null && end > start) {
                    this@EditPublishIntroActivity.toast("最多五十个字")
                }
                return result
            }
        })
        // Counter starts from the extra's length, e.g. "30/50" for a 30-character intro.
        tv_edit_intro_count.text = intro.length.toString() + "/50"
        KeyBoardUtil.openKeyboard(et_edit_intro, this)
        et_edit_intro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tv_edit_intro_count.text = "${s.length}/50"
            }
        })
        tv_edit_nickname_save.setOnClickListener {
            KeyBoardUtil.closeKeyboard(et_edit_intro, this@EditPublishIntroActivity)
            val intent = Intent()
            // Uses the same "PUBLISH_INTRO" key as the incoming extra, so the caller reads one key
            // both ways.
            intent.putExtra("PUBLISH_INTRO", et_edit_intro.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The back icon also returns RESULT_OK with the current text, so leaving this way keeps
        // edits just as save does.
        iv_intro_back.setOnClickListener {
            KeyBoardUtil.closeKeyboard(et_edit_intro, this@EditPublishIntroActivity)
            val intent = Intent()
            intent.putExtra("PUBLISH_INTRO", et_edit_intro.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
