/*
 * Holds one board-hall list entry: board id, head, name, type, intro, counters, follow state, an
 * adapter type and an optional nested board list. Setters return the instance for chaining. clone
 * copies the object so a caller can change fields on the copy.
 */
package com.selmerio.yanxi.view.community.bean

class BoardHallItemBean : Cloneable {
	/**
	 * Defaults to true, unlike the other flags, so counts show unless setShowNum(false) is called.
	 */
	private var isShowNum = true
	private var id: Long = 0
	private var boradHead: String? = null
	private var boradName: String? = null
	private var typeName: String? = null
	private var intro: String? = ""

	private var vule: Int = 0
	private var dynamicNum: Int = 0
	private var allBoardList: List<BoardBean>? = null
	private var tname: String? = ""
	private var isAttention: Boolean = false
	private var adapterType: Int = 0

	/**
	 * Relies on Object.clone, which makes a shallow copy, so allBoardList still points to the same
	 * list object in both the original and the copy; the Cloneable interface lets the call
	 * succeed.
	 */
	@Throws(CloneNotSupportedException::class) public override fun clone():BoardHallItemBean {
		return super.clone() as BoardHallItemBean
	}

	/**
	 * The field starts as "" and setTname never stores null, so this non-null assertion cannot
	 * fail.
	 */
	fun getTname(): String {
		return tname!!
	}

	fun setTname(tname: String?): BoardHallItemBean {
		// A null argument is ignored, and the earlier value is kept.
		if (tname != null) {
			this.tname = tname
		}
		return this
	}

	fun getIntro(): String {
		return intro!!
	}

	fun setIntro(intro: String?): BoardHallItemBean {
		// Passing null throws NullPointerException here; the field is never left null.
		this.intro = intro!!
		return this
	}

	fun isShowNum(): Boolean {
		return isShowNum
	}

	fun setShowNum(isShow: Boolean): BoardHallItemBean {
		this.isShowNum = isShow
		return this
	}

	/**
	 * Throws NullPointerException if setAllBoardList has not been called, since the list starts as
	 * null.
	 */
	fun getAllBoardList(): List<BoardBean> {
		return allBoardList!!
	}

	fun setAllBoardList(list: List<BoardBean>): BoardHallItemBean {
		this.allBoardList = list
		return this
	}

	fun getAdapterType(): Int {
		return adapterType
	}

	fun setAdapterType(adapterType: Int): BoardHallItemBean {
		this.adapterType = adapterType
		return this
	}

	fun getId(): Long {
		return id
	}

	fun setId(id: Long): BoardHallItemBean {
		this.id = id
		return this
	}

	fun getBoradName(): String? {
		return boradName
	}

	fun setBoradName(boradName: String): BoardHallItemBean {
		this.boradName = boradName
		return this
	}

	fun getVule(): Int {
		return vule
	}

	fun setVule(vule: Int): BoardHallItemBean {
		this.vule = vule
		return this
	}

	fun getBoradHead(): String? {
		return boradHead
	}

	fun setBoradHead(boradHead: String): BoardHallItemBean {
		this.boradHead = boradHead
		return this
	}

	fun getDynamicNum(): Int {
		return dynamicNum
	}

	fun setDynamicNum(dynamicNum: Int): BoardHallItemBean {
		this.dynamicNum = dynamicNum
		return this
	}

	fun isAttention(): Boolean {
		return isAttention
	}

	fun setAttention(attention: Boolean): BoardHallItemBean {
		this.isAttention = attention
		return this
	}

	fun getTypeName(): String? {
		return typeName
	}

	fun setTypeName(typeName: String): BoardHallItemBean {
		this.typeName = typeName
		return this
	}
}
