/*
 * Wraps one mutable Long pkId; as a plain class, equality is by reference.
 */
package com.selmerio.yanxi.entity.info

class FindOfficialSongListEvent(var pkId: Long)
