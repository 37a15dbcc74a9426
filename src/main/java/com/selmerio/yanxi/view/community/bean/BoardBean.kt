/*
 * Holds one board's id, head and name, with setters that return the instance for chaining.
 */
package com.selmerio.yanxi.view.community.bean

class BoardBean{
	private var id: Long = 0
	private var boradHead: String? = null
	private var name: String? = null

	/**
	 * Reads and writes the field called name, even though the accessor names say BoardName.
	 */
	fun getBoardName(): String? {
		return name
	}

	fun setBoardName(boardName: String): BoardBean {
		this.name = boardName
		return this
	}

	fun getBoradHead(): String? {
		return boradHead
	}

	fun setBoradHead(boradHead: String): BoardBean {
		this.boradHead = boradHead
		return this
	}

	fun getId(): Long {
		return id
	}

	fun setId(id: Long): BoardBean {
		this.id = id
		return this
	}

}
