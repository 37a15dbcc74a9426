/*
 * Holds a tab's id and name, with setters that return the instance for chaining.
 */
package com.selmerio.yanxi.view.community.bean

class BoardTabBean{
	private var id: Long = 0
	private var name: String? = null

	fun getId(): Long {
		return id
	}

	fun setId(id: Long): BoardTabBean {
		this.id = id
		return this
	}

	fun getName(): String? {
		return name
	}

	fun setName(name: String): BoardTabBean {
		this.name = name
		return this
	}

	/**
	 * Name prints as null if setName has not been called.
	 */
	override fun toString(): String {
		return "BoardTabBean(id=$id, name=$name)"
	}

}
