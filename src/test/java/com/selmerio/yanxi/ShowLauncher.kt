/*
 * Builds SplashActivity through Robolectric's full setup with native graphics, then hands it to
 * draw. draw dumps each window root, the activity's and the latest dialog's if one was shown, as
 * an indented text tree and renders it to a PNG. draw lives in the companion so ShowPush can reuse
 * it for MainActivity. The output folder comes from the launcher.out property, by default
 * target/launcher.
 */
package com.selmerio.yanxi

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.selmerio.yanxi.view.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=ShowLauncher`): launches the launcher in
 * Robolectric and writes what the screen shows under target/launcher/ (view tree as text, PNG).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowLauncher {

    @Test
    fun show() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println(draw(activity, File(System.getProperty("launcher.out", "target/launcher"))))
    }

    companion object {
        /** Writes what the activity shows (and the dialog on top of it) under out: screen.txt and screenN.png. */
        fun draw(activity: Activity, out: File): String {
            out.mkdirs()
            // listOfNotNull drops the dialog when none was shown, so screen0 is always the
            // activity and screen1 the dialog.
            val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
            val text = StringBuilder()
            roots.forEachIndexed { i, root ->
                dump(root, 0, text)
                // A fixed 1080 by 1920 EXACTLY spec gives each picture a phone-sized frame
                // whatever size the root had before.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                // Bitmap.createBitmap throws on a zero width or height, so an empty root still
                // gets a 1 by 1 image.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "screen$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            File(out, "screen.txt").writeText(text.toString())
            return text.toString()
        }

        private fun dump(view: View, depth: Int, sb: StringBuilder) {
            // Invisible and gone views are skipped together with their whole subtree.
            if (view.visibility != View.VISIBLE) return
            // getResourceEntryName throws for an id with no resource entry, such as a generated
            // one; such views are then listed without an id.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            // Text is cut to 80 characters, and newlines are replaced below, so each view stays on
            // one line of the dump.
            val label = (view as? android.widget.TextView)?.text?.toString()?.take(80)
            sb.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) sb.append(" #").append(id)
            if (!label.isNullOrEmpty()) sb.append(" \"").append(label.replace("\n", " ")).append('"')
            sb.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, sb)
        }
    }
}
