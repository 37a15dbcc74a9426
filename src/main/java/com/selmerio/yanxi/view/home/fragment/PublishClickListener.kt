/*
 * Click listener that posts PublishEvent(1) on the default EventBus, requesting pager page 1.
 */
package com.selmerio.yanxi.view.home.fragment

import android.view.View
import com.selmerio.yanxi.entity.info.PublishEvent
import org.simple.eventbus.EventBus

internal object PublishClickListener : View.OnClickListener {
    override fun onClick(it: View?) =
            EventBus.getDefault().post(PublishEvent(1))
}
