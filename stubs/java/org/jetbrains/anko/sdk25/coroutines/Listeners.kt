// Stand-in for Anko's sdk25-coroutines listeners (org.jetbrains.anko.sdk25.coroutines, not served):
// View.onClick runs the suspend handler when the view is clicked, started undispatched (a handler that
// never suspends runs to its end inside the click); the handler's CoroutineScope is the main thread's.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.experimental.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

private object MainThreadScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}

infix fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> suspend { MainThreadScope.handler(v) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() }) }
}
