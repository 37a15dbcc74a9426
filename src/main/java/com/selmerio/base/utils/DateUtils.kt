package com.selmerio.base.utils

import java.util.Date

/**
 * Whole hours from the second date to the first (negative when the second is later).
 */
fun betweenHours(first: Date, second: Date): Long = (first.time - second.time) / (60 * 60 * 1000L)

/**
 * Whole minutes from the second date to the first (negative when the second is later).
 */
fun betweenMinutes(first: Date, second: Date): Long = (first.time - second.time) / (60 * 1000L)
