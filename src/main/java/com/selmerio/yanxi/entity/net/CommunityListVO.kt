/*
 * Models a paged community feed response as nested data classes with no logic beyond one toString
 * override. The top level holds a status msg and code plus a Data page; Data carries paging
 * numbers, groups of recommended users and a list of essays. Each Essay bundles an author, an
 * optional forward list, an origin, songs, pictures, a song list, a link and an optional forum.
 * Only Essay and the types it references implement Serializable, so an Essay can be serialized on
 * its own while the outer wrapper, Data and the user groups cannot.
 */
package com.selmerio.yanxi.entity.net

import java.io.Serializable

data class CommunityListVO(var msg: String,
                           var code: Int,
                           var data: Data) {


    data class Data(var totalpage: Int, var page: Int, var recuser: List<Recuser>, var essay: List<Essay>) {

        /**
         * Recuser groups users under a type string; neither it nor Usre implements Serializable.
         */
        data class Recuser(val usres: List<Usre>,
                           val type: String) {
            data class Usre(val uname: String,
                            val score: Int,
                            val headimg: String,
                            val uid: Int,
                            val v_type: Int,
                            var v_type_name: String,
                            var v_type_icon: String) {

                /**
                 * isAttention is declared in the body, so the generated equals, hashCode, copy and
                 * toString ignore it, and copy() returns an instance with it reset to false.
                 */
                var isAttention = false
            }
        }

        /**
         * Every nested type Essay references also implements Serializable, which Java
         * serialization of an Essay requires; forward and forum are its only nullable fields, and
         * forward defaults to null.
         */
        data class Essay(var pk: Long,
                         var author: Author,
                         var forward: List<Forward>? = null,
                         var origin: Origin,
                         var remark_count: Int,
                         var create_time: String,
                         var headimg: String,
                         var music_url: String,
                         var cover_cover: String,
                         var cover_name: String,
                         var uname: String,
                         var author_name: String,
                         var forward_count: Int,
                         var song_id: Int,
                         var love_count: Int,
                         var lovecount: Int,
                         var playtimes: Int,
                         var remarker_count: Int,
                         var is_love: Int,
                         var txt: String,
                         var songs: List<Songs>,
                         var essaypict: List<EssayPict>,
                         var essay_type: Int,
                         var is_delete: Boolean,
                         var songlist: Songlist,
                         var link: LinkInfo,

                         var etype: Int,
                         var forum: Forum?,
                         var myuser_id: Int,
                         var is_top: Int,
                         var is_follow: Int,
                         var is_hot: Int,
                         var is_lock: Int,
                         var time_lyric: String) : Serializable {


            // Like isAttention, isPlay is left out of equality and copy(). Because it is not
            // transient, Java serialization of an Essay still carries its value.
            var isPlay = false

            // Replaces the generated toString, so a printed essay shows only love_count and
            // is_love and none of the other or nested fields.
            override fun toString(): String {
                return "Essay(love_count=$love_count, is_love=$is_love)"
            }


            data class Author(var pk: Long,
                              var headimg: String,
                              var author_name: String,
                              var is_follow: Int,
                              var v_type: Int,
                              var v_type_name: String,
                              var v_type_icon: String,
                              var moderator: Int) : Serializable

            data class Forward(var essay_user: Long,
                               var essay_user_name: String,
                               var content: String) : Serializable

            // Origin reuses Author, EssayPict and Songs, so a change to any of those types affects
            // both the essay and its origin.
            data class Origin(var pk: Long,
                              var author: Author,
                              var txt: String,
                              var essaypict: List<EssayPict>,
                              var songs: List<Songs>) : Serializable

            data class Songs(var pk: Long,
                             var cover_cover: String,
                             var cover_name: String,
                             var uname: String) : Serializable

            data class EssayPict(var purl: String,
                                 var url: String,
                                 var h: Int,
                                 var w: Int,
                                 var smallurl: String,
                                 var show_h: Int,
                                 var show_w: Int) : Serializable

            // Songlist and LinkInfo declare val fields, so unlike most other nested types they
            // cannot be reassigned after creation; copy() is the way to change them.
            data class Songlist(
                    // 歌单id
                    val slid: Int,
                    // 歌单名
                    val sname: String,
                    // 歌单封面
                    val scover: String,
                    // 歌单创建人
                    val uname: String,
                    val type: Int) : Serializable

            data class LinkInfo(
                    // 链接URL
                    val url: String,
                    // 链接封面
                    val picurl: String,
                    // 链接标题
                    val title: String,
                    val type: Int) : Serializable

            // Essay holds this type as a nullable reference, so code reading an essay's forum must
            // handle null.
            data class Forum(

                    val pk: Long,

                    val intro: String,

                    val cover: String,
                    val name: String) : Serializable

        }

    }

}
