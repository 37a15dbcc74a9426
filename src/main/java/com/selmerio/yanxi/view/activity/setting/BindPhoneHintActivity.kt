/*
 * Shows a phone-binding hint screen whose confirm button starts BindPhoneActivity, while the back
 * icon only closes the screen.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selmerio.yanxi.R
import org.jetbrains.anko.sdk25.coroutines.onClick

class BindPhoneHintActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind_phone_hint)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java))
            // Finishing right after startActivity drops this hint from the back stack, so going
            // back from the binding screen skips it.
            finish()
        }
        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }

        findViewById<TextView>(R.id.tv_title_name).text = "账户与安全"
    }

}
