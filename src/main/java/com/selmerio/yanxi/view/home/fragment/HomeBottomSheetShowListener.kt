/*
 * Builds and shows a new HomeBottomSheetDialog for the given position, stores it in
 * fragment.bottomDialog and attaches HomeBottomSheetDismissListener so that closing the dialog
 * runs its cleanup.
 */
package com.selmerio.yanxi.view.home.fragment

import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.view.home.adapter.DynamicFragmentAdapter
import com.selmerio.yanxi.view.home.dialog.HomeBottomSheetDialog

internal class HomeBottomSheetShowListener(internal val fragment: NewHomeFragment) : DynamicFragmentAdapter.OnShowHomeBottomSheet {
    override fun onShow(it: Int){
            // context!! throws if the fragment is detached.
            fragment.bottomDialog = HomeBottomSheetDialog(fragment.context!!)
            fragment.bottomDialog!!.setOnDismissListener(HomeBottomSheetDismissListener(this@HomeBottomSheetShowListener))
            fragment.bottomDialog!!.show()
            // The song info is set after show(), with the fragment passed as its disposable
            // holder.
            fragment.bottomDialog!!.setSongInfo(fragment, (fragment as ICompositeDisposable),it)

    } 
}
