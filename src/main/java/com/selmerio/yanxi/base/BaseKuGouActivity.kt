/*
 * Base activity where a subclass supplies a layout id and initView. onCreate sets the content
 * view, makes the status bar transparent, wires an optional back button to finish(), and only then
 * calls initView. Because of this order, subclasses can rely on the layout and back handling
 * already being in place. setStatusBar is open, so subclasses can replace the status bar styling.
 */
package com.selmerio.yanxi.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zaltatro.djy.R
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.widget.customToast.CustomToast

abstract class BaseKuGouActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        //沉浸式
        setStatusBar()
        initListener()
        initView()
    }

    private fun initListener() {
        // Layouts without iv_back return null here, and the ?. call then skips wiring the
        // listener.
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back?.setOnClickListener {
            finish()
        }
    }

    fun toast(message: String, time: Int = Toast.LENGTH_SHORT) {
        if (this != null) {
            CustomToast.customToast(this, message, time)
        }
    }

    protected open fun setStatusBar() {
        // Runs only on API 21 and above; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                // 清除Activity的Flag
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // 设置SystemBar的显示状态
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                // 设置SystemBar为透明色
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }
            StatusBarUtils.setLightStatusBar(this, true)
        }
    }
}
