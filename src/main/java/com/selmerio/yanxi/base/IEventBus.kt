package com.selmerio.yanxi.base

import org.simple.eventbus.EventBus

/**
 * Keeps the subscribers an Activity/Fragment registered on the default EventBus, so they can all be
 * unregistered together when it is destroyed.
 */
interface IEventBus {

    val eventBusList: MutableSet<Any>

    /**
     * Registers the subscriber on the default EventBus and remembers it for [clearEventBus].
     */
    fun bindEventBus(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
        eventBusList.add(subscriber)
    }

    fun clearEventBus() {
        eventBusList.forEach { EventBus.getDefault().unregister(it) }
        eventBusList.clear()
    }
}
