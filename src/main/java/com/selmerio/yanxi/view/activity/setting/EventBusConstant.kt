/*
 * Holds one event key, the class's simple name plus "logout".
 */
package com.selmerio.yanxi.view.activity.setting

object EventBusConstant {

    val EVENT_LOGOUT_MSG = EventBusConstant::class.java.simpleName + "logout"


}
