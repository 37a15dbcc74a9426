package com.selmerio.yanxi

import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.main.MainShell
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's second start command (`mvn test -Dtest=ShowPush`), the way into the five-tab shell:
 * a signed-in user's device gets one push through the push channel (another user comments on
 * their work), the tap on its notification opens MainActivity, and what it shows is written under
 * target/push/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowPush {

    @Test
    fun show() {
        val me = MainShell.signIn("小明")
        val work = MainShell.work(me, "夏夜")
        val fan = MainShell.store.newUser().also { it.realname = "歌迷小红" }
        val tap = MainShell.pushedNotification(me) { MainShell.send(fan, "comment/songcomment", "sid" to work.pk, "content" to "真好听") }
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        repeat(20) { MainShell.idle(); Thread.sleep(50) }
        println(ShowLauncher.draw(main, File(System.getProperty("push.out", "target/push"))))
    }
}
