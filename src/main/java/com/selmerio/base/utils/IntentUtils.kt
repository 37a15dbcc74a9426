/*
 * Function form of Intent.singleTasks, which adds CLEAR_TOP and SINGLE_TOP to the same intent.
 */
package com.selmerio.base.utils

import android.content.Intent

fun singleTasks(intent: Intent): Intent = intent.singleTasks()
