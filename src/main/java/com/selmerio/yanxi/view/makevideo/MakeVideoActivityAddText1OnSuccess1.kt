package com.selmerio.yanxi.view.makevideo

internal class MakeVideoActivityAddText1OnSuccess1(private val outer: MakeVideoActivityAddText1) : Runnable {
    override fun run() {
        // Chains to addKey with the current outPath and the select flag.
        outer.activity.addKey(outer.outPath.element as String, outer.select)
    }

}
