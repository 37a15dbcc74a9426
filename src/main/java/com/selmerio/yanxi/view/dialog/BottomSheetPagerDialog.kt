/*
 * A bottom sheet themed with bottom_menu_dialog_style; its onCreate only delegates, so it behaves
 * like a plain BottomSheetDialog.
 */
package com.selmerio.yanxi.view.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmerio.yanxi.R

class BottomSheetPagerDialog(context: Context): BottomSheetDialog(context,R.style.bottom_menu_dialog_style){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
