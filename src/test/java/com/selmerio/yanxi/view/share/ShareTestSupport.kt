package com.selmerio.yanxi.view.share

import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps the way a finger does: down and up at the centre of a view (or of a list row). */
object ShareTestSupport {

    fun tap(target: View, x: Float = target.width / 2f, y: Float = target.height / 2f) {
        val t = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row of the list that shows text. */
    fun tapRow(list: RecyclerView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            val found = ArrayList<View>()
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.any { it is TextView && it.text.toString() == text }
        }
        assertNotNull("no row shows $text", row)
        tap(list, (row!!.left + row.right) / 2f, (row.top + row.bottom) / 2f)
    }

    /** Makes a share platform's app (e.g. WeChat, com.tencent.mm) count as installed. */
    fun install(packageName: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .installPackage(PackageInfo().apply { this.packageName = packageName })
    }
}
