/*
 * Runs the account actions behind the settings screens against the shared server and its Store:
 * log out, the log-out forced by a lost session, account deletion with an SMS code, and a change
 * of phone number. Each test starts from AccountTestSupport.login, which creates a Store user with
 * the password "secret" and logs that user in, then clicks through the real activities.
 * Robolectric does not launch activities by itself, so each next screen is built by hand from the
 * intent the screen before it started. Results are checked on both sides: in userPreferences and
 * in the Store's users, sessions and codes.
 */
package com.selmerio.yanxi.view.activity.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.goodiebag.pinview.Pinview
import com.selmerio.yanxi.R
import com.selmerio.yanxi.StandIn
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MessageActivity
import com.selmerio.yanxi.view.activity.SafetyActivity
import com.selmerio.yanxi.view.activity.SettingActivity
import com.selmerio.yanxi.view.activity.UnregisterActivity
import com.selmerio.yanxi.view.activity.UnregisterCodeVerifyActivity
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.app
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.idle
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.login
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.newPhone
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.store
import com.selmerio.yanxi.view.activity.login.AccountTestSupport.waitFor
import com.selmerio.yanxi.view.activity.setting.AccountSecurityActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.InputDialog
import com.selmerio.yanxi.view.usersetting.ChangePhoneActivity
import com.selmerio.yanxi.widget.titlebar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** From the settings screens: log out (and the forced log-out), delete the account, change the phone. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    @Before
    fun setUp() {
        // Read only so that the shared server exists before any test touches the Store or the
        // network.
        StandIn.server
    }

    @Test
    fun logOutFromTheSettings() {
        val user = login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_setting_logout).performClick()
        (ShadowDialog.getLatestDialog() as HintDialog).confirm.performClick()
        // Waits until the preferences are cleared and the settings screen is finishing, because
        // the server answer arrives on the main looper.
        waitFor("log-out") { !app.userPreferences.isLogin && settings.isFinishing }
        // The Store's sessions map must no longer hold this uid, so the session was ended on the
        // server as well as in the app.
        assertFalse("the session is ended", store.sessions.containsValue(user.uid))
    }

    /** A call the server answers with 401 (the session is gone) logs the app out. */
    @Test
    fun sessionEndedOnTheServerForcesLogOut() {
        val user = login()
        // Drops every session of this user, so the cookie the app still holds matches none.
        store.sessions.values.removeIf { it == user.uid }
        // Opening MessageActivity makes an authenticated call, which the server now answers
        // without a session.
        val messages = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitFor("forced log-out") { !app.userPreferences.isLogin }
        assertEquals(0L, app.userPreferences.uid)
        // Finished by hand, so the activity does not outlive the test.
        messages.finish()
    }

    @Test
    fun deleteTheAccountWithAnSmsCode() {
        val user = login()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        // Opens a confirmation dialog, which must be ticked before its confirm button leads on.
        security.findViewById<View>(R.id.rl_unregist).performClick()
        val privacy = ShadowDialog.getLatestDialog()
        privacy.findViewById<View>(R.id.iv_unregister_agree_select).performClick()
        privacy.findViewById<View>(R.id.confirm).performClick()
        // Built from the intent the security screen started, because Robolectric only records it.
        val unregister = Robolectric.buildActivity(UnregisterActivity::class.java, shadowOf(security).nextStartedActivity).setup().get()
        unregister.findViewById<View>(R.id.iv_unregister_agree_select).performClick()
        // "Next" works only after a six-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        unregister.findViewById<View>(R.id.tv_unregister_next).performClick()
        val verify = Robolectric.buildActivity(UnregisterCodeVerifyActivity::class.java, shadowOf(unregister).nextStartedActivity).setup().get()
        // The code exists in the Store only once the verify screen's request has reached the
        // server.
        waitFor("code sent") { store.currentCode(user.phone) != null }
        val pin = verify.findViewById<Pinview>(R.id.pinview)
        // Puts one digit into each EditText child of the Pinview, in order, so the code needs as
        // many digits as the view has children.
        store.currentCode(user.phone)!!.value.toString().forEachIndexed { i, c -> (pin.getChildAt(i) as EditText).setText(c.toString()) }
        verify.findViewById<View>(R.id.tv_unregister_verify).performClick()
        waitFor("account deleted") { !app.userPreferences.isLogin }
        // The user is gone from the Store, not only logged out in the app.
        assertNull(store.users[user.uid])
    }

    @Test
    fun changeThePhoneNumber() {
        val user = login()
        val safety = Robolectric.buildActivity(SafetyActivity::class.java).setup().get()
        safety.findViewById<View>(R.id.la_phone).performClick()
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java, shadowOf(safety).nextStartedActivity).setup().get()
        // Before the password is checked, the title bar action asks for it in an InputDialog.
        change.findViewById<TitleBar>(R.id.act_music_tb).binding.tvAction.performClick()
        val password = ShadowDialog.getLatestDialog() as InputDialog
        // Matches the password that AccountTestSupport.login gave the user.
        password.etInput.setText("secret")
        password.confirm.performClick()
        // The action's label changes to the submit text only after the server accepts the
        // password; clicking it again then submits.
        waitFor("password checked") { change.findViewById<TitleBar>(R.id.act_music_tb).binding.tvAction.text == "提交" }
        // An unused number, so the Store has no other user with it.
        val phone = newPhone()
        change.findViewById<EditText>(R.id.et_new_phone_num).setText(phone)
        change.findViewById<View>(R.id.tv_send_code).performClick()
        waitFor("code sent") { store.currentCode(phone) != null }
        change.findViewById<EditText>(R.id.et_code).setText(store.currentCode(phone)!!.value.toString())
        change.findViewById<TitleBar>(R.id.act_music_tb).binding.tvAction.performClick()
        // user is the Store's own object, so the server's change shows up on it directly.
        waitFor("phone changed") { user.phone == phone }
    }
}
