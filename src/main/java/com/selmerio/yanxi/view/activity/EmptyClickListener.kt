/*
 * Singleton View.OnClickListener whose onClick does nothing on any click.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View) {
    }

}
