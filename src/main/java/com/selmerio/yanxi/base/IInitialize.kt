package com.selmerio.yanxi.base

/**
 * The set-up steps of a screen. A screen calls [builderInit] once its views exist (after
 * setContentView or the inflate); it runs the steps in order: start, views, events, finish.
 */
interface IInitialize {

    /**
     * 开始初始化：读取参数、状态栏等
     */
    fun initStart()

    /**
     * 初始化视图
     */
    fun initView()

    /**
     * 初始化事件
     */
    fun initEvent()

    /**
     * 初始化完成：加载数据等
     */
    fun initFinish()

    fun builderInit() {
        initStart()
        initView()
        initEvent()
        initFinish()
    }
}
