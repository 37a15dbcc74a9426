// Stand-in for Anko commons' context helpers (org.jetbrains.anko, not served): a short toast, opening
// a URL in the browser, and running code on the main thread.
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Opens [url] with the app that views it; false when no app can. */
fun Context.browse(url: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [f] now when called on the main thread, else posts it to the main thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else mainHandler.post { f() }
}
