/*
 * Carries a single flag, isReresh, that defaults to false.
 */
package com.selmerio.yanxi.view.community.bean

class BoardHallRefresh(var isReresh: Boolean = false)
