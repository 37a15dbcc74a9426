// Stand-in for kotlinx.coroutines.experimental.CoroutineScope (kotlinx.coroutines 0.x, which current
// Kotlin can no longer use): the receiver type of the Anko click handlers, taken from the served
// kotlinx.coroutines.
package kotlinx.coroutines.experimental

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
