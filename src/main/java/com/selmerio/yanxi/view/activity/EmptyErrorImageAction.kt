/*
 * No-argument callback that does nothing, for callers requiring an action.
 */
package com.selmerio.yanxi.view.activity

object EmptyErrorImageAction : () -> Unit {
  override fun invoke() {
    //ignore
  }
}
