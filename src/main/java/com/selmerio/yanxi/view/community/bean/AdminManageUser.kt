/*
 * Holds the display and state data for one user row on an admin screen: avatar, name, type label,
 * button label and visibility, click permission, id and VIP details. Each setter stores its
 * argument and returns the same instance, so callers build a row by chaining calls.
 */
package com.selmerio.yanxi.view.community.bean

class AdminManageUser {
	/**
	 * All string fields start as "" rather than null, so getters declared with String? still
	 * return a non-null value before any setter runs.
	 */
	private var typeName = ""

	private var userHead = ""
	private var userName = ""
	private var buttonName = ""
	private var typeUser = 0
	private var isShowButton: Boolean = false
	private var id: Long = 0
	private var isCanClick: Boolean = false
	private var vipIcon = ""
	private var vipName = ""
	private var vipType: Int = 0

	/**
	 * Returns the stored integer vipType, not a Boolean; setVip writes the same field.
	 */
	fun isVip(): Int {
		return vipType
	}

	fun setVip(isVip: Int): AdminManageUser {
		this.vipType = isVip
		return this
	}

	fun setVipIcon(vipIcon: String): AdminManageUser {
		this.vipIcon = vipIcon
		return this
	}

	fun getVipIcon(): String {
		return vipIcon
	}

	fun setVipName(vipName: String): AdminManageUser {
		this.vipName = vipName
		return this
	}

	fun getVipName(): String {
		return vipName
	}

	/**
	 * Starts as false, so a row is not clickable until setCanClick(true) is called.
	 */
	fun isCanClick(): Boolean {
		return isCanClick
	}

	fun setCanClick(canClick: Boolean): AdminManageUser {
		this.isCanClick = canClick
		return this
	}

	fun getId(): Long {
		return id
	}

	fun setId(id: Long): AdminManageUser {
		this.id = id
		return this
	}

	fun isShowButton(): Boolean {
		return isShowButton
	}

	fun setShowButton(isShow: Boolean): AdminManageUser {
		this.isShowButton = isShow
		return this
	}

	fun getTypeName(): String {
		return typeName
	}

	fun setTypeName(typeName: String): AdminManageUser {
		this.typeName = typeName
		return this
	}

	fun getUserHead(): String? {
		return userHead
	}

	fun setUserHead(userHead: String): AdminManageUser {
		this.userHead = userHead
		return this
	}

	fun getUserName(): String? {
		return userName
	}

	fun setUserName(userName: String): AdminManageUser {
		this.userName = userName
		return this
	}

	fun getButtonName(): String? {
		return buttonName
	}

	fun setButtonName(buttonName: String): AdminManageUser {
		this.buttonName = buttonName
		return this
	}

	fun getTypeUser(): Int {
		return typeUser
	}

	fun setTypeUser(typeUser: Int): AdminManageUser {
		this.typeUser = typeUser
		return this
	}

	/**
	 * The isShowButton value is printed under the label isShowNum. Id, click state and VIP fields
	 * are not printed.
	 */
	override fun toString(): String {
		return "AdminManageUser(typeName='$typeName', userHead='$userHead', userName='$userName', buttonName='$buttonName', typeUser=$typeUser, isShowNum=$isShowButton)"
	}

}
