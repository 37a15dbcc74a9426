/*
 * Holds the data for one admin-screen entry: an integer type, optional board info or managed user,
 * and an optional button with its own type and label. Every setter returns the same instance, so
 * values are set by chaining calls.
 */
package com.selmerio.yanxi.view.community.bean

class AdminBean{
	private var type = 0
	private var boardInfoBean: BoardInfoBean? = null
	private var manageUser: AdminManageUser? = null
	private var buttonType = 0
	private var tvButton: String? = null

	fun getButtonType(): Int {
		return buttonType
	}

	fun setButtonType(buttonType: Int): AdminBean {
		this.buttonType = buttonType
		return this
	}

	/**
	 * Throws NullPointerException if setButton has not been called first, because tvButton starts
	 * as null.
	 */
	fun getButton(): String {
		return tvButton!!
	}

	fun setButton(button: String): AdminBean {
		this.tvButton = button
		return this
	}

	fun getType(): Int {
		return type
	}

	fun setType(type: Int): AdminBean {
		this.type = type
		return this
	}

	fun getBoardInfoBean(): BoardInfoBean? {
		return boardInfoBean
	}

	fun setBoardInfoBean(boardInfoBean: BoardInfoBean): AdminBean {
		this.boardInfoBean = boardInfoBean
		return this
	}

	fun getManageUser(): AdminManageUser? {
		return manageUser
	}

	fun setManageUser(manageUser: AdminManageUser): AdminBean {
		this.manageUser = manageUser
		return this
	}

	/**
	 * Only type, boardInfoBean, manageUser and tvButton appear in the output; buttonType does not.
	 */
	override fun toString(): String {
		return "AdminBean(type=$type, boardInfoBean=$boardInfoBean, manageUser=$manageUser, tvButton=$tvButton)"
	}

}
