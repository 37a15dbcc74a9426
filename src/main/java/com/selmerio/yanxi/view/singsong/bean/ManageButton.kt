/*
 * Describes one management button: its label, whether it can be clicked, its color, its type and a
 * count. Each setter returns the same instance, so a button is built in one chained expression.
 */
package com.selmerio.yanxi.view.singsong.bean

class ManageButton {
    companion object {
        /**
         * Type code for setType; a fresh instance starts with type 0, which matches no named
         * constant here.
         */
        val TYPE_DELETE = 0x01

    }

    private var buttonName: String? = null
    /**
     * New buttons are clickable until setCanClick(false) is called; color, type and manageNum
     * start at 0 and the name at null.
     */
    private var isCanClick: Boolean = true
    private var buttonColor: Int = 0
    private var type: Int = 0
    private var manageNum: Int = 0

    fun getButtonName(): String? {
        return buttonName
    }

    fun setButtonName(buttonName: String): ManageButton {
        this.buttonName = buttonName
        return this
    }

    fun isCanClick(): Boolean {
        return isCanClick
    }

    fun setCanClick(selected: Boolean): ManageButton {
        isCanClick = selected
        return this
    }

    fun getButtonColor(): Int {
        return buttonColor
    }

    fun setButtonColor(buttonColor: Int): ManageButton {
        this.buttonColor = buttonColor
        return this
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int): ManageButton {
        this.type = type
        return this
    }

    fun getManageNum(): Int {
        return manageNum
    }

    fun setManageNum(manageNum: Int): ManageButton {
        this.manageNum = manageNum
        return this
    }

    /**
     * Lists every field in declaration order, for logging.
     */
    override fun toString(): String {
        return "ManageButton(" +
                "buttonName=$buttonName, " +
                "isCanClick=$isCanClick, " +
                "buttonColor=$buttonColor, " +
                "type=$type," +
                " manageNum=$manageNum" +
                ")"
    }


}
