/*
 * Tests the profile side of the app against the test server's store. Most tests enter through
 * mineTab, which opens MainActivity's mine tab, then click through to further screens with follow
 * or by building the started intent. EditIntroActivity and MineActivity are built directly from
 * intents instead. Tests change the server's user objects directly before or between screens and
 * read them back after saves. Results that depend on the network are polled with waitUntil, while
 * local changes such as a switch or a picked gender are asserted at once.
 */
package com.selmerio.yanxi.view.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.UserHistoryPlayerVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.EditIntroActivity
import com.selmerio.yanxi.view.activity.EditNicknameActivity
import com.selmerio.yanxi.view.activity.EditTextActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.SettingActivity
import com.selmerio.yanxi.view.activity.SettingsActivity
import com.selmerio.yanxi.view.activity.UserHistoryPlayerActivity
import com.selmerio.yanxi.view.activity.UserInfoActivity
import com.selmerio.yanxi.view.activity.UserInfoSettingActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.main.MainShell.follow
import com.selmerio.yanxi.view.main.MainShell.fragment
import com.selmerio.yanxi.view.main.MainShell.rows
import com.selmerio.yanxi.view.main.MainShell.store
import com.selmerio.yanxi.view.main.MainShell.waitUntil
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.view.myinformation.activity.UserAttentionActivity
import com.selmerio.yanxi.view.myinformation.activity.UserFansActivity
import com.selmerio.yanxi.view.myinformation.fragment.HeSongListFragment
import com.selmerio.yanxi.view.myinformation.fragment.MainMineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * My profile tab, my homepage, editing my profile, play history and settings (from
 * MainActivity), and the launcher's own page, profile edit and settings (MineActivity); plus the
 * nickname rules of user/checkcancn.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * The app is launched with showtype 4 and the ll_mine tab is clicked; idling lets
     * MainMineFragment attach before the lookup.
     */
    private fun mineTab(): Pair<com.selmerio.yanxi.view.activity.MainActivity, MainMineFragment> {
        val main = MainShell.launch(showtype = 4)
        main.findViewById<View>(R.id.ll_mine).performClick()
        MainShell.idle()
        return main to fragment<MainMineFragment>(main)
    }

    /** The profile tab shows my nickname as the server has it. */
    @Test
    fun theProfileTabShowsMyNameFromTheServer() {
        val me = MainShell.signIn("Before")
        // The device preferences keep "Before" while only the server's object is renamed, so
        // seeing "After" shows the tab took the name from the server.
        me.realname = "After"
        val (_, mine) = mineTab()
        waitUntil("the name from user/userinfo") {
            mine.view!!.findViewById<TextView>(R.id.tv_name).text.toString() == "After"
        }
        // Signed in, the tab offers no log-in or registration.
        assertFalse(mine.view!!.findViewById<View>(R.id.btn_login).isShown)
        assertFalse(mine.view!!.findViewById<View>(R.id.btn_register).isShown)
    }

    /** My homepage (from the profile tab's head) lists my works. */
    @Test
    fun myHomepageListsMyWorks() {
        val me = MainShell.signIn("Writer")
        MainShell.work(me, "First Work")
        // Works are created first then second, yet the expected list is second then first, so the
        // page lists the newest first.
        MainShell.work(me, "Second Work")
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.la_head).performClick()
        val home = follow(main, HeInfoActivity::class.java)
        val works = fragment<HeSongListFragment>(home)
        // The works grid sits in the header of the page's own list.
        val grid = works.binding.actHeinfoRvMywork
        waitUntil("my works") { rows(grid, R.id.act_heinfo_rv_mywork).size == 2 }
        val names = rows(grid, R.id.act_heinfo_rv_mywork).map { (it as UserWorkVO.ListBean).cover_name }
        assertEquals(listOf("Second Work", "First Work"), names)
    }

    /** Back on my follow list after unfollowing the only one I followed, the list shows no one. */
    @Test
    fun anEmptiedFollowListShowsNoOne() {
        val followed = MainShell.signIn("Followed")
        // The second sign-in overwrites the preferences, so the device user is Follower and
        // Followed exists only on the server.
        val me = MainShell.signIn("Follower")
        me.follows.add(followed.uid)
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.fra_main_mine_ll_attention).performClick()
        MainShell.idle()
        // The activity is built from the started intent without a class check and kept as a
        // controller, so it can be paused and resumed later.
        val follows = Robolectric.buildActivity(UserAttentionActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil("my follow") { rows(follows.get().window.decorView, R.id.lv_data_list).size == 1 }
        me.follows.remove(followed.uid)
        // Pausing then resuming stands for coming back to the screen; the test expects the list to
        // load again on resume.
        follows.pause().resume()
        waitUntil("the emptied list") { rows(follows.get().window.decorView, R.id.lv_data_list).isEmpty() }
        // Once empty, pull-to-refresh must still be enabled.
        assertTrue(follows.get().binding.laRefresh.isEnabled)
    }

    /** Back on my fans list after my only fan unfollowed me, the list shows no one. */
    @Test
    fun anEmptiedFansListShowsNoOne() {
        val fan = MainShell.signIn("Fan")
        // As above, the later sign-in makes Followed the device user, and the fan exists only on
        // the server.
        val me = MainShell.signIn("Followed")
        fan.follows.add(me.uid)
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.fra_main_mine_ll_fans).performClick()
        MainShell.idle()
        val fans = Robolectric.buildActivity(UserFansActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil("my fan") { rows(fans.get().window.decorView, R.id.lv_data_list).size == 1 }
        // The fan unfollows on the server only; the screen learns of it only by loading again.
        fan.follows.remove(me.uid)
        fans.pause().resume()
        waitUntil("the emptied list") { rows(fans.get().window.decorView, R.id.lv_data_list).isEmpty() }
    }

    /** A gender picked in the profile editor is saved on the server. */
    @Test
    fun aPickedGenderIsSaved() {
        val me = MainShell.signIn("Picker")
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.img_advertise).performClick()
        val edit = follow(main, UserInfoActivity::class.java)
        edit.binding.laGender.performClick()
        // Position 2, confirmed with OK, shows as "女" and must be saved as gender 2.
        edit.genderPickerDialog.setPosition(2)
        edit.genderPickerDialog.binding.btnOk.performClick()
        assertEquals("女", edit.binding.tvGender.text.toString())
        // The title bar's action saves; both the server's object and the device preferences must
        // then hold 2.
        edit.binding.laTitleBar.binding.laAction.performClick()
        waitUntil("the saved profile") { me.gender == 2 && edit.getUserPreferences().gender == 2 }
    }

    /** Saving a new intro keeps the birth date I have, on the server and on the device. */
    @Test
    fun anIntroSaveKeepsMyBirthDate() {
        val me = MainShell.signIn("Born")
        me.birth = "2001-09-09"
        // The birth date is set on both sides, so a save that drops or resets it shows up on
        // either one.
        MainShell.app.getUserPreferences().birth = "2001-09-09"
        val edit = Robolectric.buildActivity(EditIntroActivity::class.java, Intent(MainShell.app, EditIntroActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.et_edit_intro).setText("新的简介")
        edit.findViewById<View>(R.id.tv_edit_nickname_save).performClick()
        waitUntil("the saved intro") { me.intro == "新的简介" }
        assertEquals("2001-09-09", me.birth)
        // The device's birth is checked only after the screen starts closing, once the save has
        // completed.
        waitUntil("the screen to close") { edit.isFinishing }
        assertEquals("2001-09-09", edit.getUserPreferences().birth)
    }

    /** The play history lists the works I played, the latest first. */
    @Test
    fun playHistoryListsWhatIPlayed() {
        val me = MainShell.signIn("Listener")
        val a = MainShell.work(me, "Played Once")
        val b = MainShell.work(me, "Played Last")
        // Each entry is [work pk, play time]; 2000 is later than 1000, so Played Last must come
        // first.
        val plays = store.playHistory.getOrPut(me.uid) { ArrayList() }
        plays.add(longArrayOf(a.pk, 1000L))
        plays.add(longArrayOf(b.pk, 2000L))
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.img_advertise).performClick()
        val edit = follow(main, UserInfoActivity::class.java)
        edit.binding.tvRecord.performClick()
        val history = follow(edit, UserHistoryPlayerActivity::class.java)
        waitUntil("the history") { rows(history.window.decorView, R.id.lv_list).size == 2 }
        assertEquals("Played Last", (rows(history.window.decorView, R.id.lv_list)[0] as UserHistoryPlayerVO.Data.History).title)
    }

    /** A switch in the settings (from the profile tab) is kept. */
    @Test
    fun aSettingIsKept() {
        MainShell.signIn("Tidy")
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.img_action).performClick()
        val settings = follow(main, SettingsActivity::class.java)
        // The switch is read before and after a synchronous click, so no waiting is needed.
        val before = settings.configPreferences.autoPlay
        settings.findViewById<View>(R.id.switch_auto_play).performClick()
        assertEquals(!before, settings.configPreferences.autoPlay)
    }

    /** The launcher's own page shows my name, intro and likes; its profile editor renames me on the server. */
    @Test
    fun theLauncherPageRenamesMe() {
        val me = MainShell.signIn("Oldname")
        me.intro = "写歌的人"
        // Two fake likes are expected to show as "2" in the favourites count.
        MainShell.work(me, "Liked Work", likes = 2)
        val page = Robolectric.buildActivity(MineActivity::class.java, Intent(MainShell.app, MineActivity::class.java)).setup().get()
        // The nickname is already in the preferences from signIn, so it is checked without
        // waiting, unlike the intro and likes.
        assertEquals("Oldname", page.findViewById<TextView>(R.id.tv_mine_nickname).text.toString())
        waitUntil("my intro and likes from user/userinfo") {
            page.findViewById<TextView>(R.id.tv_mine_intro).text.toString() == "写歌的人" &&
                    page.findViewById<TextView>(R.id.tv_mine_fav_count).text.toString() == "2"
        }
        page.findViewById<View>(R.id.tv_mine_edit_info).performClick()
        val setting = follow(page, UserInfoSettingActivity::class.java)
        setting.findViewById<View>(R.id.fl_user_nickname).performClick()
        val edit = follow(setting, EditNicknameActivity::class.java)
        edit.findViewById<EditText>(R.id.et_edit_nickname).setText("Newname")
        edit.findViewById<View>(R.id.tv_edit_nickname_save).performClick()
        waitUntil("the rename") { me.realname == "Newname" }
        waitUntil("the screen to close") { edit.isFinishing }
        // The device's realName is read after the screen closes, once the rename has been saved
        // there too.
        assertEquals("Newname", edit.getUserPreferences().realName)
    }


    /** user/checkcancn: the first change is free, then one per 30 days, and a paid one needs coins. */
    @Test
    fun nicknameRules() {
        // Three cases run in order on one editor: the first change is free, a recent change is
        // refused, and an old change with no coins is refused.
        val me = MainShell.signIn("Rules")
        val (main, mine) = mineTab()
        mine.view!!.findViewById<View>(R.id.img_advertise).performClick()
        val edit = follow(main, UserInfoActivity::class.java)

        edit.binding.laNickname.performClick()
        // peek waits without consuming the intent; nextStartedActivity then takes it, so later
        // clicks start from an empty queue.
        waitUntil("the nickname editor") { org.robolectric.Shadows.shadowOf(edit).peekNextStartedActivity() != null }
        assertEquals(EditTextActivity::class.java.name, org.robolectric.Shadows.shadowOf(edit).nextStartedActivity.component!!.className)

        // One change made just now puts the user inside the 30-day window.
        me.nameChanges = 1
        me.nameChangedAt = System.currentTimeMillis()
        edit.binding.laNickname.performClick()
        waitUntil("the 30-day refusal") { (ShadowDialog.getLatestDialog() as? HintDialog)?.content?.text?.contains("每30天只能修改一次") == true }
        // 30 days is 2,592,000,000 ms; that time after the last change, formatted yyyy-MM-dd in
        // the default time zone, must end the dialog text.
        val date = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(me.nameChangedAt + 30L * 24 * 3600 * 1000))
        assertTrue((ShadowDialog.getLatestDialog() as HintDialog).content.text.endsWith(date))

        // 31 days ago is past the window, so with 0 coins the refusal must be the M币余额不足 one.
        me.nameChangedAt = System.currentTimeMillis() - 31L * 24 * 3600 * 1000
        me.coins = 0
        edit.binding.laNickname.performClick()
        waitUntil("the coins refusal") { (ShadowDialog.getLatestDialog() as? HintDialog)?.content?.text?.contains("M币余额不足") == true }
    }
}
