/*
 * Declares an activity with no body, inheriting all AppCompatActivity behaviour.
 */
package com.selmerio.yanxi.view.activity.setting

import androidx.appcompat.app.AppCompatActivity

class LogoutActivty : AppCompatActivity()
