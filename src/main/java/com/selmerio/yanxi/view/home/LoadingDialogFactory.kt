/*
 * Function object that builds a new LoadingDialog on the holder's context each time it is invoked.
 */
package com.selmerio.yanxi.view.home

import com.selmerio.yanxi.view.dialog.LoadingDialog

class LoadingDialogFactory(private val holder: SongPlayViewHolder) : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog(holder.context)
    }
}
