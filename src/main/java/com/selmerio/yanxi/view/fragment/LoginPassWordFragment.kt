/*
 * Lets the user pick a new password by typing it twice, checks it, and sends its MD5 hash with the
 * phone number and code to LoginRequest.setPassWord; on success it logs in with the same hash and
 * closes the host activity. newInstance stores the code and number in the arguments, and initView
 * reads them back, so the fragment must be created through it. Text watchers on both fields keep
 * the commit button and clear buttons in step with the input. Two flags decide whether each field
 * shows plain text, and updatePassWord applies them to both fields at once.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginPasswordViewNewBinding
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.activity.login.LoginRequest
import com.umeng.analytics.MobclickAgent
import java.util.regex.Pattern

class LoginPassWordFragment : BaseFragment(), IInitialize {
    /**
     * Whether the first field shows its text in plain form; flipped by btnPassSwitch and applied
     * by updatePassWord.
     */
    private var isEnablePassWord: Boolean = false
    /**
     * Same as isEnablePassWord, but for the confirmation field.
     */
    private var isEnablePassWordCommid: Boolean = false

    /**
     * Code read from the arguments and passed unchanged to setPassWord.
     */
    private var code:Int = 0
    /**
     * Phone number from the "num_str" argument; it is set in initView and must be set before
     * commit runs.
     */
    private lateinit var mobileSrc:String

    private lateinit var binding: FragmentLoginPasswordViewNewBinding

    /**
     * Set by setFragmentInteraction and cleared in onDetach.
     */
    private var listterner: FragmentInteraction? = null

    override fun initStart() {

    }

    // 8-16 characters, not only digits, not only letters, not only other characters
    private val patten = "^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![^\\da-zA-Z]+\$).{8,16}\$"

    override fun initView() {
        // Throws if the fragment was built without newInstance, because arguments would then be
        // null.
        code = arguments!!.getInt("code")
        mobileSrc = arguments!!.getString("num_str")!!

        // Runs both updates once so the buttons match the empty fields before any text is typed.
        updateClearMobiBtn()
        updateCommitBtn()

        updatePassWord()

        // Waits briefly before focusing and opening the keyboard, which gives the field time to
        // attach to the window.
        runOnUi(300) {
            binding.edtNewPwd.requestFocus()
            KeyBoardUtil.openKeyboard(binding.edtNewPwd, binding.edtNewPwd.context)
        }

    }

    override fun initEvent() {
        binding.btnCommitPwd.setOnClickListener { commit() }

        // On Done, the first field only checks the pattern and moves focus to the confirmation
        // field. Returning true consumes the action, and other actions fall through with false.
        binding.edtNewPwd.setOnEditorActionListener({ textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val passWord = binding.edtNewPwd.text.toString()
                if (!Pattern.matches(patten, passWord)) {
                    toast("密码长度应为8~16位,至少包含字r母/数字/字符2种组合")
                } else {
                    binding.edtPwdCommid.requestFocus()
                }

                true

            } else {
                false
            }
        })

        // On Done in the confirmation field, the keyboard is hidden first and then the full commit
        // checks run.
        binding.edtPwdCommid.setOnEditorActionListener({ textView, actionId, _ ->
            if ((actionId == EditorInfo.IME_ACTION_DONE)) {

                val imm = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(textView.applicationWindowToken, 0)
                }
                commit()
                true

            } else {
                false
            }
        })


        // Each switch flips only its own flag, but updatePassWord re-applies the state of both
        // fields.
        binding.btnPassSwitch.setOnClickListener {
            isEnablePassWord = !isEnablePassWord
            updatePassWord()
        }
        binding.btnPassSwitchCommid.setOnClickListener {
            isEnablePassWordCommid = !isEnablePassWordCommid
            updatePassWord()
        }

        binding.btnPassClear.setOnClickListener { binding.edtNewPwd.setText("") }
        binding.btnPassClearCommid.setOnClickListener { binding.edtPwdCommid.setText("") }


        // Both watchers call the same two updates, because each button depends on the contents of
        // both fields.
        binding.edtNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateCommitBtn()
                updateClearMobiBtn()
            }
        })
        binding.edtPwdCommid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateCommitBtn()
                updateClearMobiBtn()
            }
        })
    }


    private fun commit(){


        // Both values are trimmed, so leading and trailing spaces never count toward the length or
        // the match.
        val passWord = binding.edtNewPwd.text.toString().trim()
        val passWordNext = binding.edtPwdCommid.text.toString().trim()

        // After trimming, any space that is left must be inside the password. For example, "abc
        // 1234x" gives index 3 and is rejected.
        val hasEmptIndex = passWord.lastIndexOf(" ")

        // Returns with no message, because updateCommitBtn already keeps the button disabled below
        // 8 characters. The Done key can still reach this line.
        if (passWord.length < 8 || passWordNext.length < 8) {
            return
        }

        if (hasEmptIndex != -1) {
            toast("密码不合法")
            return
        }

        // Examples: "abcd1234" and "abcdefgh!" pass, while "12345678" and "abcdefgh" fail as a
        // single kind, and "abc123" fails as too short.
        if (!Pattern.matches(patten, passWord)) {
            toast("长度需<16且至少包含字母/数字/字符2种组合")
            return
        }


        if (passWord != passWordNext) {
            toast("两次密码输入不一致")
            return
        }

        // The network is checked only after all local checks pass, so input errors are reported
        // even while offline.
        if (!NetworkUtils.isNetworkConected(activity)) {
            ActivityUtil.toast("网络未连接")
            return
        }

        // The loading dialog is shown only here, and every callback path below hides it again.
        loadingDialog.title.text ="登录中"
        loadingDialog.show()


        // Only the MD5 hash of the password is sent. The plain text stays inside this method.
        LoginRequest.setPassWord(this,mobileSrc,MD5.md5(passWord), code, object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                // The activity may already be gone when the response arrives. In that case the
                // login is skipped and only the dialog is hidden.
                if (activity!=null){
                    // password set, log in with the new password
                    LoginRequest.login(this@LoginPassWordFragment, activity!!, 3, mobileSrc, MD5.md5(passWord), "修改密码登录", object : HttpCallback<String>() {
                        override fun onSuccess(data: String) {
                            if (activity!=null){
                                activity!!.finish()
                            }

                            loadingDialog.hide()
                        }

                        override fun onFail(msg: String?) {
                            super.onFail(msg)
                            loadingDialog.hide()
                        }
                    })
                } else {
                    loadingDialog.hide()
                }
            }

            override fun onFail(msg: String?) {
                super.onFail(msg)

                loadingDialog.hide()
            }
        })

    }


    /**
     * INVISIBLE, not GONE, keeps the layout space of each clear button. The matching labels copy
     * the visibility of their buttons.
     */
    private fun updateClearMobiBtn() {
        val passWord = binding.edtNewPwd.text.toString()
        val passWordNext = binding.edtPwdCommid.text.toString()

        if (passWord.isEmpty()) binding.btnPassClear.visibility = View.INVISIBLE else binding.btnPassClear.visibility = View.VISIBLE

        if (passWordNext.isEmpty()) binding.btnPassClearCommid.visibility = View.INVISIBLE else binding.btnPassClearCommid.visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.tv_pass_clear).visibility = binding.btnPassClear.visibility
        binding.root.findViewById<View>(R.id.tv_pass_clear_commid).visibility = binding.btnPassClearCommid.visibility
    }

    private fun updateCommitBtn() {
        val passWord = binding.edtNewPwd.text.toString()
        val passWordNext = binding.edtPwdCommid.text.toString()

        // Only the length of the untrimmed text is checked here. The pattern and the match check
        // wait for commit.
        binding.btnCommitPwd.isEnabled = passWord.length >= 8 && passWordNext.length >= 8
    }

    /**
     * Changing inputType can move the cursor, so setSelection puts it back at the end of the text.
     * The icon shows the current state.
     */
    private fun updatePassWord() {
        if (isEnablePassWord) {
            binding.edtNewPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.edtNewPwd.setSelection(binding.edtNewPwd.text.length)
            binding.btnPassSwitch.setImageResource(R.drawable.icon_show_psd)
        } else {
            binding.edtNewPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.edtNewPwd.setSelection(binding.edtNewPwd.text.length)
            binding.btnPassSwitch.setImageResource(R.drawable.icon_disable_psd)
        }

        if (isEnablePassWordCommid) {
            binding.edtPwdCommid.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.edtPwdCommid.setSelection(binding.edtPwdCommid.text.length)
            binding.btnPassSwitchCommid.setImageResource(R.drawable.icon_show_psd)
        } else {
            binding.edtPwdCommid.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.edtPwdCommid.setSelection(binding.edtPwdCommid.text.length)
            binding.btnPassSwitchCommid.setImageResource(R.drawable.icon_disable_psd)
        }
    }

    override fun initFinish() {

    }

    /**
     * builderInit runs after the binding is inflated, so the init methods can use binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_password_view_new, container, false)
        builderInit()
        return binding.root
    }

    fun setFragmentInteraction(interaction: FragmentInteraction) {
        listterner = interaction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    interface FragmentInteraction {
        fun pwdNext(password: String)
    }


    /**
     * The page start and page end calls use the same simple class name, so the analytics page
     * events pair up.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }


    /**
     * Both fields close their own keyboard, because either one may hold focus when the fragment
     * leaves.
     */
    override fun onDetach() {
        super.onDetach()
        listterner = null

        KeyBoardUtil.closeKeyboard(binding.edtNewPwd, binding.edtNewPwd.context)

        KeyBoardUtil.closeKeyboard(binding.edtPwdCommid, binding.edtPwdCommid.context)

    }

    companion object {

        /**
         * Puts both values in the arguments, where initView reads them under the same keys.
         */
        fun newInstance(code: Int,str:String): LoginPassWordFragment {
            val args = Bundle()
            args.putInt("code", code)
            args.putString("num_str", str)
            val fragment = LoginPassWordFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
