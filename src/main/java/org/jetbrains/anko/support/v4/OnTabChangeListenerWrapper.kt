/*
 * Adapts a lambda to TabHost's tab-change listener, passing the nullable tab id straight through.
 */
package org.jetbrains.anko.support.v4

import android.widget.TabHost

class OnTabChangeListenerWrapper(private val function:(String?) -> Unit): TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        function(tabId)
    }
}
