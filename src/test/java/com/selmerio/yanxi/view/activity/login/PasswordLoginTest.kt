/*
 * Drives password log-in and the forgotten-password reset through LoginActivity. openPasswordLogin
 * ticks the privacy box, opens the phone log-in and switches to LoginFragment. Users are created
 * straight in the Store with a known password MD5, so the app itself stays logged out. The reset
 * flow runs inside MobCodeFragment's child fragment manager: the forget screen, then the code
 * input, then the new-password screen. The Store's own user object is checked afterwards for the
 * new hash.
 */
package com.selmerio.yanxi.view.activity.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.goodiebag.pinview.Pinview
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.idle
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.newPhone
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.fragment.LoginFragment
import com.selmerio.yanxi.view.fragment.LoginForgetFragment
import com.selmerio.yanxi.view.fragment.LoginMainFragment
import com.selmerio.yanxi.view.fragment.LoginMobiCodeIpuntFragment
import com.selmerio.yanxi.view.fragment.LoginPassWordFragment
import com.selmerio.yanxi.view.fragment.MobCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.Store

/** Log in with a password, and set a new one when it is forgotten. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    @Before
    fun setUp() {
        StandIn.server
        // Makes the test start logged out, whatever an earlier test left behind.
        app.userPreferences.isLogin = false
    }

    /** LoginActivity → privacy tick → phone log-in → the "password" switch. */
    private fun openPasswordLogin(): Pair<FragmentActivity, LoginFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.startAction(app)).setup().get()
        idle()
        val main = activity.supportFragmentManager.findFragmentByTag(LoginMainFragment::class.java.name)!!
        // The tick must come first; without it the phone button does not move on.
        main.requireView().findViewById<View>(R.id.iv_privacy_agree_select).performClick()
        main.requireView().findViewById<View>(R.id.fl_phone_login).performClick()
        idle()
        // btn_switch is looked up on the activity, as it is not in LoginMainFragment's view.
        activity.findViewById<TextView>(R.id.btn_switch).performClick()
        idle()
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment::class.java.name) as LoginFragment
        assertTrue(login.isResumed)
        return activity to login
    }

    /**
     * These helpers fail if the fragment has no view yet, so call them only after the fragment is
     * created.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun passwordLogsInOnlyWhenItMatches() {
        // Created in the Store only, not through AccountTestSupport.login, so the app has no
        // session for this user.
        val user = store.newUser()
        user.phone = newPhone()
        user.pwdMd5 = Store.md5("secret123")
        val (activity, login) = openPasswordLogin()
        login.type(R.id.edt_mobile, user.phone)
        login.type(R.id.edt_password, "wrong1234")
        login.click(R.id.btn_login)
        // Waits for the mismatch toast, because the server's answer arrives on the main looper.
        waitFor("refusal") { AccountTestSupport.toastText() == "你输入的密码和账户名不匹配，请确认。" }
        assertFalse(app.userPreferences.isLogin)

        // The same fragment is reused: only the password is retyped, and the phone number stays.
        login.type(R.id.edt_password, "secret123")
        login.click(R.id.btn_login)
        // Waiting also for the activity to finish shows the screen closes after a successful
        // log-in.
        waitFor("log-in") { app.userPreferences.isLogin && activity.isFinishing }
        assertEquals(user.uid, app.userPreferences.uid)
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCode() {
        val user = store.newUser()
        user.phone = newPhone()
        user.pwdMd5 = Store.md5("old-secret1")
        val (activity, login) = openPasswordLogin()
        // The number is typed only here; the forget screen's commit is clicked without typing it
        // again, and the code is later read for user.phone.
        login.type(R.id.edt_mobile, user.phone)
        login.click(R.id.btn_forget)
        idle()
        val mob = activity.supportFragmentManager.findFragmentByTag(MobCodeFragment::class.java.name)!!
        // The reset screens live in MobCodeFragment's child fragment manager, not the activity's.
        val forget = mob.childFragmentManager.findFragmentByTag(LoginForgetFragment::class.java.name)!!
        forget.click(R.id.btn_commit_register)
        var input: LoginMobiCodeIpuntFragment? = null
        waitFor("code screen") {
            input = mob.childFragmentManager.findFragmentByTag(LoginMobiCodeIpuntFragment::class.java.name) as LoginMobiCodeIpuntFragment?
            input?.isResumed == true
        }
        val code = store.currentCode(user.phone)!!.value.toString()
        val pin = input!!.requireView().findViewById<Pinview>(R.id.pinview)
        // One digit goes into each Pinview child, in order.
        code.forEachIndexed { i, c -> (pin.getChildAt(i) as EditText).setText(c.toString()) }
        input!!.click(R.id.btn_commit_next)
        var password: LoginPassWordFragment? = null
        waitFor("new password screen") {
            password = mob.childFragmentManager.findFragmentByTag(LoginPassWordFragment::class.java.name) as LoginPassWordFragment?
            password?.isResumed == true
        }
        password!!.type(R.id.edt_new_pwd, "newpass123")
        // The new password is typed twice, and both fields get the same text.
        password!!.type(R.id.edt_pwd_commid, "newpass123")
        password!!.click(R.id.btn_commit_pwd)
        // Finishing the reset leaves the app logged in.
        waitFor("log-in with the new password") { app.userPreferences.isLogin }
        // The Store holds the new password's MD5, so the old password no longer matches.
        assertEquals(Store.md5("newpass123"), user.pwdMd5)
        assertEquals(user.uid, app.userPreferences.uid)
    }
}
