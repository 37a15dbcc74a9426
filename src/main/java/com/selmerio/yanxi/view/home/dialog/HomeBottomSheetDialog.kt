/*
 * Shows a full-screen dialog whose content is a bottom sheet that starts collapsed. The back arrow
 * hides the sheet, and the HIDDEN state callback then dismisses the dialog, so hiding the sheet
 * and dismissing the dialog are one path. The content view is wrapped in a HomeBottomSheetHolder.
 * setSongInfo and notifyData just forward to that holder, and both need onCreate to have run first
 * because the holder is lateinit. onStop tells the holder to release its work.
 */
package com.selmerio.yanxi.view.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.ICompositeDisposable
import com.selmerio.yanxi.view.home.HomeBottomSheetHolder
import com.trello.rxlifecycle2.LifecycleProvider
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class HomeBottomSheetDialog(context: Context) : Dialog(context, R.style.bottom_menu_dialog_style) {

  /**
   * Null until onCreate runs; it is public so callers can change the sheet state.
   */
  var from: BottomSheetBehavior<View>? = null
  private lateinit var homeBottomSheetHolder: HomeBottomSheetHolder

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.dialog_home_bottom_sheet)
    // Stretching the window to MATCH_PARENT lets the sheet slide over the whole screen rather than
    // inside a wrap-sized dialog window.
    val attributes = window!!.attributes
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
    attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    window!!.attributes = attributes

    from = BottomSheetBehavior.from(findViewById<View>(R.id.layout_home_bottom_sheet))
    from?.state = BottomSheetBehavior.STATE_COLLAPSED

    findViewById<ImageView>(R.id.iv_home_bottom_back).onClick {
      from?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    from?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Any route to HIDDEN, including a swipe down, closes the dialog.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })

    homeBottomSheetHolder = HomeBottomSheetHolder(findViewById<View>(R.id.layout_home_bottom_sheet))
    EventBus.getDefault().register(this)
  }

  fun setSongInfo(lifecycle: LifecycleProvider<*>, httpHolder: ICompositeDisposable, it: Int) {
    homeBottomSheetHolder.setSongInfo(lifecycle, httpHolder, it)
  }

  override fun show() {
    // On the first show, onCreate has not yet run, so from is null and this is skipped; on later
    // shows it resets a sheet that was left hidden or expanded.
    from?.state = BottomSheetBehavior.STATE_COLLAPSED
    super.show()
  }

  override fun onStop() {
    super.onStop()
    homeBottomSheetHolder.onDestory()
  }

  fun notifyData() {
    homeBottomSheetHolder.notifyData()
  }
}
