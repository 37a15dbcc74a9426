/*
 * Mutable bean for one button's id, label, background color and type state; each setter returns
 * the same instance, so calls can be chained.
 */
package com.selmerio.yanxi.view.singsong.bean

/**
 * kid is fixed at construction and the other three fields change only through their setters;
 * buttonName is null only if the constructor received null, since setButtonName takes a non-null
 * String.
 */
class CheckButton(
        val kid: Long,
        private var buttonName: String?,
        private var bgColor: Int,
        private var typeState: Int) {

    fun getButtonName(): String? {
        return buttonName
    }

    fun setButtonName(buttonName: String): CheckButton {
        this.buttonName = buttonName
        return this
    }

    fun getBgColor(): Int {
        return bgColor
    }

    fun setBgColor(bgColor: Int): CheckButton {
        this.bgColor = bgColor
        return this
    }

    fun getTypeState(): Int {
        return typeState
    }

    fun setTypeState(typeState: Int): CheckButton {
        this.typeState = typeState
        return this
    }

    override fun toString(): String {
        return "CheckButton(kid=$kid, buttonName=$buttonName, bgColor=$bgColor, typeState=$typeState)"
    }

}
