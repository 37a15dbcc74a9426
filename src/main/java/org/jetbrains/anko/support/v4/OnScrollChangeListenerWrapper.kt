/*
 * Adapts a five-argument lambda to NestedScrollView's scroll-change listener interface.
 */
package org.jetbrains.anko.support.v4

import androidx.core.widget.NestedScrollView

/**
 * The lambda takes a nullable view, but the overridden callback declares a non-null one, so it
 * always receives a view.
 */
class OnScrollChangeListenerWrapper(private val function: (NestedScrollView?, Int, Int, Int, Int) -> Unit): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        function(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
