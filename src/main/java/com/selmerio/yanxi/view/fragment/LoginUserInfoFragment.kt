/*
 * Validates a nickname typed on a login screen and passes it to the host only after the server
 * accepts it. Each edit, a Done key press or a non-empty setUserName runs inputUserInfo. It clears
 * isSuccess, checks the GB18030 byte length and the allowed characters locally, and only then asks
 * the server through Models.testMobileCode. The reply, handled on the main thread, sets isSuccess
 * and the status line drawn by showErrorText. The commit button forwards the nickname to the
 * FragmentInteraction set through setFragmentInteraction only while isSuccess is true.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.CharsetsCN
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLoginUserinfoViewNewBinding
import com.selmerio.yanxi.entity.net.VerifyLegality
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.utils.SrcUtil
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
   用于输入用户信息的界面
 */
class LoginUserInfoFragment : BaseFragment() , IInitialize {

    /** 用来与上层Activity进行通信 */
    interface FragmentInteraction {
        /**
         * Receives a nickname that passed both the local checks and the server check.
         */
        fun commit(nickname: String)
    }


    companion object {
        /**
         * Creates the fragment with an empty argument bundle; the nickname arrives later through
         * setUserName, not through arguments.
         */
        fun newInstance() =
                LoginUserInfoFragment().apply {
                    arguments = Bundle()
                }
    }


    private lateinit var binding: FragmentLoginUserinfoViewNewBinding
    /**
     * True only after the server accepted the nickname now in the field; inputUserInfo resets it
     * on every check, so the commit button ignores a name changed since its last success.
     */
    var isSuccess: Boolean = false
    private var listterner: FragmentInteraction? = null
    val models : Models by lazy {
        Models()
    }

    inner class Models {
        /**
         * Asks the server whether name is usable; the request runs on the io scheduler and the
         * reply is handled on the main thread, where it may touch the views.
         */
        fun testMobileCode( name: String) {
            apiRetrofit.create(RESTInterface.User::class.java)
                    .testMultiple(name)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<VerifyLegality> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Hands the subscription to the fragment, pairing it with the
                            // dispose() call in onDestroy.
                            addDisposable(d)
                        }

                        override fun onNext(t: VerifyLegality) {
                            // A reply for text that has since been edited is ignored.
                            if (name != binding.edtUserName.text.toString()) return
                            // Only code 200 is handled; any other code leaves isSuccess false and
                            // the status line unchanged. tp == 1 takes priority over flag, so its
                            // server message is shown as an error even when flag is 0.
                            when (t.code) {
                                200 -> {
                                    val flag = t.data.flag
                                    if (t.data.tp == 1) {
                                        showErrorText(t.data.tpmsg.toString(),1)
                                    } else if (flag == 1) {//flag==1存在，0是第一次注册
                                        showErrorText("昵称已存在，请尝试别的昵称  " ,1)
                                    } else {
                                        isSuccess = true
                                        showErrorText("昵称可以使用" )

                                    }
                                }
                            }
                        }
                    })
        }
    }


    private var userName: String = ""

    // 获取传递过来的用户名
    fun setUserName(name: String) {
        userName = name
        // binding is read below, so this must run after onCreateView; an empty name is stored but
        // neither shown nor checked.
        if (!userName.equals("")) {
            binding.edtUserName.setText(userName)
            inputUserInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_userinfo_view_new, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // The status row stays hidden until the first check result is shown.
        binding.imgIs.visibility = View.GONE
        binding.llShow.visibility = View.GONE

        if (!userName.equals("")) {
            binding.edtUserName.setText(userName)
            // Goes to the server directly, without the length and character checks in
            // inputUserInfo.
            models.testMobileCode(userName)

        }
    }

    override fun initView() {

    }

    override fun initEvent() {
        //注册的点击事件
        binding.btnCommitUser.setOnClickListener {
            if (isSuccess) {
                val nickname = binding.edtUserName.text.toString()
                // setFragmentInteraction must have been called first, since listterner is forced
                // non-null here.
                listterner!!.commit(nickname)
            }
        }
        //输入完成是系统弹出完成需要的点击事件
        binding.edtUserName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //投机取巧的隐藏软键盘方案
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                // Re-checks the nickname after the keyboard is hidden, in the same way as after
                // each edit.
                inputUserInfo()
                return@setOnEditorActionListener true
            }
            // Return true if you have consumed the action, else false.
            return@setOnEditorActionListener false
        }

        binding.edtUserName.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Each edit may start a new server request, so fast typing sends several; the name
                // comparison in onNext drops replies for older text.
                inputUserInfo()
            }
        })
    }

    override fun initFinish() {

    }

    private fun inputUserInfo() {
        // Cleared first, so a name that fails any check below cannot be committed on the strength
        // of an earlier success.
        isSuccess = false
        val nickname = binding.edtUserName.text.toString()
        //安卓默认编码UTF-8  gb18030编码 匹配汉字一个汉字占2个字节
        var length = nickname.toByteArray(CharsetsCN.GB18030).size
        // Example: "ab" is 2 bytes and is rejected, two Chinese characters make 4 bytes and pass,
        // and nine make 18 bytes and are rejected.
        if (length < 4 || length > 16) {
            showErrorText("昵称长度应为4~16位字符  ",1)
            return
        } else {
            length = nickname.toByteArray(CharsetsCN.GB18030).size
            if (length < 4 || length > 16) {
                showErrorText("昵称长度应为4~16位字符  " ,1)
                return
            } else {
                if (!SrcUtil.isUserName(nickname))
                {
                    showErrorText("昵称中存在非法字符，请尝试别的昵称  " ,1)
                    return
                }else{
                    models.testMobileCode( nickname)
                }

            }
        }
    }

    fun setFragmentInteraction(interaction: FragmentInteraction) {
        listterner = interaction
    }

    override fun onResume() {
        super.onResume()
        // Start and end are keyed by the same class simple name in onResume and onPause, so the
        // analytics can pair them.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the detached fragment no longer holds it.
        listterner = null
    }

    // 判断警告框提示
    fun showErrorText(text: String,type: Int = 0){
        // The status row is always made visible. type 1 marks an error by making imgIs INVISIBLE,
        // which keeps its space, showing ivTanhao and using text_color_09. The default 0 marks
        // success, with imgIs visible, ivTanhao GONE and text_color_10.
        binding.llShow.visibility = View.VISIBLE
        if(type==1){
            binding.imgIs.visibility = View.INVISIBLE
            binding.ivTanhao.visibility = View.VISIBLE
            binding.tvTest.setTextColor(resources.getColor(R.color.text_color_09))
        }else{
            binding.imgIs.visibility = View.VISIBLE
            binding.tvTest.setTextColor(resources.getColor(R.color.text_color_10))
            binding.ivTanhao.visibility = View.GONE
        }
        binding.tvTest.text = text
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the addDisposable call in onSubscribe.
        dispose()
    }
}
