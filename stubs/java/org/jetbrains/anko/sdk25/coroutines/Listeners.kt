// Stand-in for Anko's sdk25-coroutines listeners (org.jetbrains.anko.sdk25.coroutines, not served):
// View.onClick runs the handler on the main thread when the view is clicked. The handlers call no
// suspend functions, so it is an ordinary click listener; the handler's CoroutineScope is the main
// thread's.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.experimental.CoroutineScope
import kotlin.coroutines.CoroutineContext

private object MainThreadScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}

infix fun View.onClick(handler: CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> MainThreadScope.handler(v) }
}
