/*
 * Holds a response made of a status code, a message and a list of work entries. Each ListBean
 * entry can be written into an Android Parcel and rebuilt from one, so entries can be handed
 * between components. The Parcel constructor and writeToParcel must treat the same fields in the
 * same order, and CREATOR is what the platform calls to rebuild entries.
 */
package com.selmerio.yanxi.entity.net

import android.os.Parcel
import android.os.Parcelable

data class UserWorkVO(
        var code: Int = 0,
        var msg: String? = null,
        var list: ArrayList<ListBean>?
) {
    /**
     * The no-argument primary constructor leaves every field at its default, and the Parcel
     * constructor delegates to it before filling the fields.
     */
    class ListBean() : Parcelable {

        var pk: Long = 0L
        var remarker_count: Int = 0
        var cover_name: String? = null
        var cover_cover: String? = null
        var playtimes: Int = 0
        var lovecount: Int = 0
        var cover_intro: String? = null
        var k_cnt: Int = 0
        var isEditor: Boolean = false
        var isDelete: Boolean = false
        var isSelect: Boolean = false
        var isPlay: Boolean = false
        var uname: String? = null
        var headimg: String? = null
        var is_hot: Int = 0
        var murl: String? = null

        override fun toString(): String {
            return "ListBean(pk=$pk, cover_name=$cover_name, cover_cover=$cover_cover, cover_intro=$cover_intro)"
        }


        /**
         * Reads fields in exactly the order and types that writeToParcel writes them; reordering,
         * or adding a field on only one side, shifts every later read onto the wrong bytes.
         */
        constructor(parcel: Parcel) : this() {
            pk = parcel.readLong()
            remarker_count = parcel.readInt()
            cover_name = parcel.readString()
            cover_cover = parcel.readString()
            playtimes = parcel.readInt()
            lovecount = parcel.readInt()
            cover_intro = parcel.readString()
            k_cnt = parcel.readInt()
            // Each Boolean travels as a single byte, and any nonzero byte reads back as true.
            isEditor = parcel.readByte() != 0.toByte()
            isDelete = parcel.readByte() != 0.toByte()
            isSelect = parcel.readByte() != 0.toByte()
            isPlay = parcel.readByte() != 0.toByte()
            uname = parcel.readString()
            headimg = parcel.readString()
            is_hot = parcel.readInt()
            murl = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(pk)
            parcel.writeInt(remarker_count)
            parcel.writeString(cover_name)
            parcel.writeString(cover_cover)
            parcel.writeInt(playtimes)
            parcel.writeInt(lovecount)
            parcel.writeString(cover_intro)
            parcel.writeInt(k_cnt)
            parcel.writeByte(if (isEditor) 1 else 0)
            parcel.writeByte(if (isDelete) 1 else 0)
            parcel.writeByte(if (isSelect) 1 else 0)
            parcel.writeByte(if (isPlay) 1 else 0)
            parcel.writeString(uname)
            parcel.writeString(headimg)
            parcel.writeInt(is_hot)
            parcel.writeString(murl)
        }

        /**
         * Returning 0 declares that the flattened content holds no special objects such as file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * It must be named CREATOR because the Parcelable contract looks up a static field with
         * that name.
         */
        companion object CREATOR : Parcelable.Creator<ListBean> {
            override fun createFromParcel(parcel: Parcel): ListBean {
                return ListBean(parcel)
            }

            override fun newArray(size: Int): Array<ListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
