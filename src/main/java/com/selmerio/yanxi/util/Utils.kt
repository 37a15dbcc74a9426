/*
 * Declares an empty singleton object with no members.
 */
package com.selmerio.yanxi.util

object Utils
