/*
 * Holds one board's id, name, head and perNum count. Setters return the instance for chaining.
 */
package com.selmerio.yanxi.view.community.bean

class BoardItemBean{
	private var id: Long = 0
	private var name: String? = null
	private var head: String? = null
	private var perNum: Int = 0

	fun getId(): Long {
		return id
	}

	fun setId(id: Long): BoardItemBean {
		this.id = id
		return this
	}

	/**
	 * Returns null until setHead is called; the setter accepts only non-null strings.
	 */
	fun getHead(): String? {
		return head
	}

	fun setHead(head: String): BoardItemBean {
		this.head = head
		return this
	}

	fun getName(): String? {
		return name
	}

	fun setName(name: String): BoardItemBean {
		this.name = name
		return this
	}

	fun getPerNum(): Int {
		return perNum
	}

	fun setPerNum(perNum: Int): BoardItemBean {
		this.perNum = perNum
		return this
	}
}
