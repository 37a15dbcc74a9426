/*
 * Declares an activity that joins the IInitialize setup sequence but leaves every step empty,
 * adding no behaviour beyond BaseActivity's builderInit.
 */
package com.selmerio.yanxi.view.singsong

import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize

class MakSongActivity : BaseActivity(), IInitialize {
    override fun builderInit() {
        super.builderInit()
    }

    override fun initStart() {

    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }
}
