/*
 * Stores a phone string taken from the PHONE_STR extra of each new intent; onCreate sets no layout
 * and reads nothing.
 */
package com.selmerio.yanxi.view.activity.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MobCodeCheckActivity : AppCompatActivity() {
    var phone_str: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        getData(intent)
    }

    private fun getData(intent: Intent?) {
        // A null intent throws here, before any extra is read.
        intent!!
        phone_str = intent.getStringExtra(PHONE_STR)

    }

    companion object {
        val BIND_PHONE_SUCCESS = MobCodeCheckActivity::class.java.simpleName + "bind_phone_success"
        /**
         * The key's value is "MobCodeCheckActivityphone_str".
         */
        val PHONE_STR = MobCodeCheckActivity::class.java.simpleName + "phone_str"
    }

}
