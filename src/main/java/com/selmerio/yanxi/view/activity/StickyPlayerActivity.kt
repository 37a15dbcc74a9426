/*
 * Shows the act_play_info layout as a plain screen with no logic of its own.
 */
package com.selmerio.yanxi.view.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.selmerio.yanxi.R

class StickyPlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_play_info)
    }
}
