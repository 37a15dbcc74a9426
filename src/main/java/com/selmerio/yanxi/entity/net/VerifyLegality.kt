/*
 * Holds a verification response: code, message and flag and type details.
 */
package com.selmerio.yanxi.entity.net

data class VerifyLegality(val code: Int,val msg: String, val data: Data){
data class Data(val flag: Int,val flagmsg: String,val tp: Int,val tpmsg: String)
}
