/*
 * Drives phone-code sign-up and log-in through LoginActivity's fragments, and calls the same
 * endpoints directly through apiRetrofit. openPhoneLogin ticks the privacy box and reaches
 * LoginRegisterFragment. askCode submits a number and waits for the code screen; enterCode types
 * the digits and commits them. Each code is read back from the Store, so the tests type exactly
 * what the server issued and can check that a used code is cleared, that a wrong one creates no
 * user, and that a malformed number never reaches the server. Every test starts logged out.
 */
package com.selmerio.yanxi.view.activity.login

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.goodiebag.pinview.Pinview
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.idle
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.newPhone
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.toastText
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.fragment.LoginMainFragment
import com.selmerio.yanxi.view.fragment.LoginMobiCodeIpuntFragment
import com.selmerio.yanxi.view.fragment.LoginRegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Log in or sign up with a phone code from LoginActivity, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        StandIn.server
        // Starting logged out keeps each test apart from any login left by an earlier one.
        app.userPreferences.isLogin = false
    }

    private fun openPhoneLogin(): Pair<FragmentActivity, LoginRegisterFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.startAction(app)).setup().get()
        // Runs the fragment transactions that setup posted, so LoginMainFragment can be found by
        // its tag.
        idle()
        // Fragments are looked up by their class name as the tag.
        val main = activity.supportFragmentManager.findFragmentByTag(LoginMainFragment::class.java.name)!!
        // Without the privacy tick the phone button only shakes the agreement row.
        main.requireView().findViewById<View>(R.id.fl_phone_login).performClick()
        idle()
        // Still added, so the click without the tick did not move on.
        assertTrue(main.isAdded)
        main.requireView().findViewById<View>(R.id.iv_privacy_agree_select).performClick()
        main.requireView().findViewById<View>(R.id.fl_phone_login).performClick()
        idle()
        // Reached only after the privacy box is ticked and the phone button is clicked again.
        val register = activity.supportFragmentManager.findFragmentByTag(LoginRegisterFragment::class.java.name) as LoginRegisterFragment
        assertTrue(register.isAdded)
        return activity to register
    }

    /**
     * Sets the number, asks for a code and waits until the code-input fragment is resumed; it
     * returns that fragment.
     */
    private fun askCode(activity: FragmentActivity, register: LoginRegisterFragment, phone: String): LoginMobiCodeIpuntFragment {
        register.requireView().findViewById<EditText>(R.id.edt_mobile_register).setText(phone)
        register.requireView().findViewById<View>(R.id.btn_commit_register).performClick()
        var input: LoginMobiCodeIpuntFragment? = null
        waitFor("code screen") {
            // Assigned inside the lambda so the caller can use the fragment once the wait ends.
            input = activity.supportFragmentManager.findFragmentByTag(LoginMobiCodeIpuntFragment::class.java.name) as LoginMobiCodeIpuntFragment?
            input?.isResumed == true
        }
        return input!!
    }

    private fun enterCode(input: LoginMobiCodeIpuntFragment, code: String) {
        val pin = input.requireView().findViewById<Pinview>(R.id.pinview)
        code.forEachIndexed { i, c -> (pin.getChildAt(i) as EditText).setText(c.toString()) }
        input.requireView().findViewById<View>(R.id.btn_commit_next).performClick()
    }

    @Test
    fun newPhoneNumberSignsUpWithTheSmsCode() {
        val (activity, register) = openPhoneLogin()
        val phone = newPhone()
        val input = askCode(activity, register, phone)
        // Non-null only if the request reached the server and a code was issued for this number.
        val code = store.currentCode(phone)!!
        enterCode(input, code.value.toString())
        waitFor("log-in") { app.userPreferences.isLogin }
        val user = store.userByPhone(phone)!!
        assertEquals(user.uid, app.userPreferences.uid)
        assertEquals(phone, app.userPreferences.mobile)
        assertNull("the code is used up", store.currentCode(phone))
        // A new user is asked for a nickname.
        waitFor("nickname dialog") { ShadowDialog.getLatestDialog() is SimpleInfoEditDialog }
    }

    @Test
    fun emptyOrMalformedPhoneNumberGetsNoCode() {
        val (_, register) = openPhoneLogin()
        val field = register.requireView().findViewById<EditText>(R.id.edt_mobile_register)
        val commit = register.requireView().findViewById<View>(R.id.btn_commit_register)
        // With an empty field the commit button stays disabled, so clicking it would prove
        // nothing.
        assertFalse("an empty number can't be sent", commit.isEnabled)
        // Eleven digits, but the app still rejects this number before any request is sent.
        field.setText("23456789012")
        commit.performClick()
        idle()
        assertEquals("请输入正确手机号码", toastText())
        // No code is held for the number, so no request reached the server.
        assertNull(store.codes["23456789012"])
    }

    @Test
    fun wrongCodeDoesNotLogIn() {
        val (activity, register) = openPhoneLogin()
        val phone = newPhone()
        val input = askCode(activity, register, phone)
        val right = store.currentCode(phone)!!.value
        // Adds one to the real code and wraps 9999 to 1000, so the guess keeps four digits and
        // fills the pin: 1234 becomes 1235.
        enterCode(input, (if (right == 9999) 1000 else right + 1).toString())
        // The app shows the refusal as this toast text.
        waitFor("refusal") { toastText() == "请求超时" }
        assertFalse(app.userPreferences.isLogin)
        // A wrong code must create no user in the Store.
        assertNull(store.userByPhone(phone))
        assertFalse(activity.isFinishing)
    }

    /** The server's account calls as the app makes them: a code for a new number, log-in with it, user/userinfo. */
    @Test
    fun serverSignsUpANewNumberAndAnswersItsUserInfo() {
        // Calls the API interface directly, bypassing the screens, to check the server's answers
        // on their own.
        val user = apiRetrofit.create(RESTInterface.User::class.java)
        val phone = newPhone()
        assertEquals(200, user.phonecode(phone, 3).blockingFirst().code)
        val code = store.currentCode(phone)!!.value.toString()
        // The code is sent as its MD5 and the password is empty, which is how this log-in carries
        // an SMS code.
        val login = user.login(4, phone, "", "android", MD5.md5(code)).blockingFirst()
        assertEquals(200, login.code)
        // The number had no user, so the log-in reports a new one.
        assertEquals(1, login.data!!.isnewuser)
        val info: UserInfoVO = user.getUserInfo().blockingFirst()
        assertEquals(store.userByPhone(phone)!!.uid, info.data.uid)
        // The log-in's user field is the same uid, as a string.
        assertEquals(login.data!!.user, info.data.uid.toString())
    }
}
