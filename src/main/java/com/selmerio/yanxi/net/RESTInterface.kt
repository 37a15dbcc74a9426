/*
 * Declares the app's HTTP API as Retrofit service contracts. Each method names a verb and a
 * relative path, says how its arguments travel (query string, form body, path segment, JSON body,
 * multipart part or header), and names the model the response is parsed into, returned as an
 * RxJava 2 Observable. The outer interface only groups the nested interfaces by feature, and
 * Retrofit generates an implementation for each nested one at run time. Several endpoints are
 * declared more than once, either to read the same response into different models or to send a
 * different set of fields. With Retrofit's RxJava 2 adapter each returned Observable is cold, so a
 * request goes out on every subscription and none before; calls that carry nonce, timestamp and
 * signature take them ready-made from the caller.
 */
package com.selmerio.yanxi.net

import com.google.gson.JsonObject
import com.selmerio.yanxi.entity.info.FollowUser
import com.selmerio.yanxi.entity.info.HotSongList
import com.selmerio.yanxi.entity.info.KgHttpInfo
import com.selmerio.yanxi.entity.info.KgLoginInfo
import com.selmerio.yanxi.entity.info.KugouAccessTokenInfo
import com.selmerio.yanxi.entity.info.KugouOpenIdInfo
import com.selmerio.yanxi.entity.info.KugouOpenInfo
import com.selmerio.yanxi.entity.info.NewSearchResult
import com.selmerio.yanxi.entity.net.AllBoardBean
import com.selmerio.yanxi.entity.net.BaseHttpResponse
import com.selmerio.yanxi.entity.net.BeautifulPicVO
import com.selmerio.yanxi.entity.net.BoardDetailBean
import com.selmerio.yanxi.entity.net.BoardHallBean
import com.selmerio.yanxi.entity.net.BoardType
import com.selmerio.yanxi.entity.net.BoarderApplyCheck
import com.selmerio.yanxi.entity.net.BoardsApplyList
import com.selmerio.yanxi.entity.net.BoardsInfo
import com.selmerio.yanxi.entity.net.CheckeMessage
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.CommentListVO
import com.selmerio.yanxi.entity.net.CommunityDetailVO
import com.selmerio.yanxi.entity.net.CommunityForwardListVO
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.CorverCheckBean
import com.selmerio.yanxi.entity.net.CorverDetailBean
import com.selmerio.yanxi.entity.net.CorverVersionList
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.entity.net.CreateSongList
import com.selmerio.yanxi.entity.net.FavourPerson
import com.selmerio.yanxi.entity.net.Nav
import com.selmerio.yanxi.entity.net.ListenerBean
import com.selmerio.yanxi.entity.net.FirstLogin
import com.selmerio.yanxi.entity.net.FirstLoginVO
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.HomeRanKing
import com.selmerio.yanxi.entity.net.HomeRandoListVO
import com.selmerio.yanxi.entity.net.HomeSearchListVO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.entity.net.HomeSongSheet
import com.selmerio.yanxi.entity.net.IllustrationVO
import com.selmerio.yanxi.entity.net.IsCanPlay
import com.selmerio.yanxi.entity.net.KSongHallBean
import com.selmerio.yanxi.entity.net.KSongMoreData
import com.selmerio.yanxi.entity.net.KSongTopUser
import com.selmerio.yanxi.entity.net.ListSongs
import com.selmerio.yanxi.entity.net.LoginInfoVO
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.entity.net.MaterialFilter
import com.selmerio.yanxi.entity.net.MsgCommentVO
import com.selmerio.yanxi.entity.net.MsgCountVO
import com.selmerio.yanxi.entity.net.MsgFavourVO
import com.selmerio.yanxi.entity.net.MsgGsonVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.MsgSystemVO
import com.selmerio.yanxi.entity.net.MyKsong
import com.selmerio.yanxi.entity.net.MyMessage
import com.selmerio.yanxi.entity.net.NewsSongNum
import com.selmerio.yanxi.entity.net.NormalPerson
import com.selmerio.yanxi.entity.net.NoticeVO
import com.selmerio.yanxi.entity.net.ObtainsSong
import com.selmerio.yanxi.entity.net.OfficialSongList
import com.selmerio.yanxi.entity.net.OneTypeBoard
import com.selmerio.yanxi.entity.net.OnlineTimeVO
import com.selmerio.yanxi.entity.net.OrginSongDetialList
import com.selmerio.yanxi.entity.net.OriginSong
import com.selmerio.yanxi.entity.net.RankListVO
import com.selmerio.yanxi.entity.net.SayEventVO
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.SongDetialList
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.entity.net.SongListDetail
import com.selmerio.yanxi.entity.net.SongListVO
import com.selmerio.yanxi.entity.net.SongMyListVO
import com.selmerio.yanxi.entity.net.SongPlayTimes
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.SongPlayerObtainVO
import com.selmerio.yanxi.entity.net.Splayarg
import com.selmerio.yanxi.entity.net.TagList
import com.selmerio.yanxi.entity.net.TopBoardsList
import com.selmerio.yanxi.entity.net.UpdateUserScoreVO
import com.selmerio.yanxi.entity.net.UploadBssResult
import com.selmerio.yanxi.entity.net.UserHistoryPlayerVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.entity.net.VerifyLegality
import com.selmerio.yanxi.entity.net.GetVersion
import com.selmerio.yanxi.entity.net.VersionUpdateVO
import com.selmerio.yanxi.entity.net.VideoTemplateBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no endpoint of its own. Only the nested interfaces carry annotated methods, and Retrofit
 * accepts an interface only if it extends no other, so each nested one stands alone and gets its
 * own implementation. Paths without a leading slash resolve against the base URL's path. The few
 * that start with a slash resolve from the host root and drop whatever path the base URL has.
 */
interface RESTInterface {


    /**
     * Groups calls that share no feature: a token check, version configuration, content reports
     * and the singer list. None of them takes nonce, timestamp or signature, so nothing has to be
     * computed before building them.
     */
    interface Other {
        /**
         * Sends neither a query nor a body, so nothing in this declaration identifies the session.
         * The reply is read only as a plain state message.
         */
        @GET("user/checktoken")
        fun checkToken(): Observable<MsgStateVO>

        /**
         * mobile_type defaults to android on the client side, so it is always sent. device_type
         * has no default but follows a defaulted parameter, so Kotlin callers either pass all
         * three positionally or name device_type. For example, getVersionCfg(v, device_type = 2)
         * sends version=v&mobile_type=android&device_type=2.
         */
        @GET("user/getverioncfg")
        fun getVersionCfg(
                @Query("version") version: String,
                @Query("mobile_type") type: String = "android",
                @Query("device_type") device_type:Int
        ): Observable<GetVersion>


        /**
         * Sent as a form body in parameter order. obj_id, report_obj and report_type are always
         * present. txt defaults to null, and Retrofit leaves a null field out of the body entirely
         * instead of sending it blank, so a report without text carries three fields.
         */
        @FormUrlEncoded
        @POST("feedback/report")
        fun report(
                @Field("obj_id") id: Long,
                @Field("report_obj") obj: Int,
                @Field("report_type") type: Int,
                @Field("txt") txt: String? = null
        ): Observable<MsgStateVO>

        /**
         * A plain GET with nothing to send. The whole list comes back in one SingerList, with no
         * page parameter.
         */
        @GET("mutadmin/singerlist")
        fun getSingerList(): Observable<SingerList>
    }

    interface Authorization {
        /**
         * The return type is written out in full because, inside this interface, the simple name
         * Authorization means the interface itself and not the entity class. The POST has no
         * fields, so Retrofit sends it with an empty body.
         */
        @POST("user/authorize")
        fun getAuthorizationConfigUrl(): Observable<com.selmerio.yanxi.entity.net.Authorization>
    }

    /**
     * Mixes one JSON fetch, a picture lookup, two PUT updates and three form posts. sayLove,
     * sayGoodbye and updateUserScore share the four numeric fields curstate, curvalue, deltavalue
     * and interactive_count. The first two also send content and return SayEventVO; the last sends
     * no content and returns UpdateUserScoreVO.
     */
    interface Live2d {
        /**
         * The leading slash makes Retrofit resolve this path from the host root. The other paths
         * in this interface hang off the base URL's path, so the two only land side by side when
         * the base URL has no path of its own.
         */
        @GET("/live2d/activityjson")
        fun activityJson(): Observable<MsgStateVO>

        /**
         * puid goes into the query string, and Retrofit URL-encodes it, so callers pass it raw.
         */
        @GET("user/lookbeautifulpic")
        fun lookBeautifulPic(@Query("puid") puid: String): Observable<BeautifulPicVO>

        /**
         * A PUT with no fields. Retrofit supplies an empty request body because the method expects
         * one, and the reply is parsed as FirstLoginVO.
         */
        @PUT("user/firstlogin")
        fun firstLogin(): Observable<FirstLoginVO>

        /**
         * A form-encoded PUT rather than a POST. onlinetime is the only field, sent as the decimal
         * text of the Int; for example, 90 becomes onlinetime=90.
         */
        @FormUrlEncoded
        @PUT("user/onlinetime")
        fun onlineTime(
                @Field("onlinetime") onlinetime: Int
        ): Observable<OnlineTimeVO>

        /**
         * Sends the same four counters as updateUserScore plus content, but here curvalue comes
         * before deltavalue. Form fields are written in parameter order, so the raw bodies of the
         * two calls differ even when the values are equal.
         */
        @FormUrlEncoded
        @POST("user/saylove")
        fun sayLove(
                @Field("curstate") curstate: Int,
                @Field("curvalue") curvalue: Int,
                @Field("deltavalue") deltavalue: Int,
                @Field("interactive_count") interactive_count: Int,
                @Field("content") content: String
        ): Observable<SayEventVO>

        /**
         * Takes no arguments and returns IllustrationVO. Like activityJson, it needs nothing from
         * the caller.
         */
        @GET("user/illustration")
        fun illustration(
        ): Observable<IllustrationVO>


        /**
         * Matches sayLove field for field and differs only in path, so the choice of method alone
         * decides which endpoint receives the five values.
         */
        @FormUrlEncoded
        @POST("user/saygoodbye")
        fun sayGoodbye(
                @Field("curstate") curstate: Int,
                @Field("curvalue") curvalue: Int,
                @Field("deltavalue") deltavalue: Int,
                @Field("interactive_count") interactive_count: Int,
                @Field("content") content: String
        ): Observable<SayEventVO>

        /**
         * Sends the counters without content, in the order curstate, deltavalue, curvalue,
         * interactive_count. All four are non-null Ints, so every field always appears in the
         * body.
         */
        @FormUrlEncoded
        @PUT("user/updateuserscore")
        fun updateUserScore(
                @Field("curstate") curstate: Int,
                @Field("deltavalue") deltavalue: Int,
                @Field("curvalue") curvalue: Int,
                @Field("interactive_count") interactive_count: Int
        ): Observable<UpdateUserScoreVO>

    }


    /**
     * Both calls post a form to a path ending in a slash, which Retrofit keeps as written. aiteach
     * appends the entries of its two field maps after the fixed fields, each entry as its own
     * name=value pair. Retrofit rejects a null key or value in such a map, and an empty map adds
     * nothing. count_answer is sent exactly as passed; nothing here ties it to the size of the
     * answer map. A null content is left out of the body.
     */
    interface AIChat {
        /**
         * 聊天
         */
        @FormUrlEncoded
        @POST("aichat/")
        fun aichat(
                @Field("type") type: Int,
                @Field("user_name") user_name: String,
                @Field("character_id") character_id: Int,
                @Field("content") content: String
        ): Observable<MsgStateVO>

        /**
         * 教学
         */
        @FormUrlEncoded
        @POST("aiteach/")
        fun aiteach(
                @Field("type") type: Int,
                @Field("user_name") user_name: String,
                @Field("character_id") character_id: Int,
                @Field("content") content: String?,
                @Field("count_answer") count_answer: Int,
                @FieldMap answer: Map<String, String>,
                @FieldMap atype: Map<String, Int>
        ): Observable<MsgStateVO>


    }


    /**
     * A single GET on getnotice with no parameters. Its path has no feature prefix, so it resolves
     * directly under the base URL.
     */
    interface Notice {

        /**
         * 通知回显
         */
        @GET("getnotice")
        fun getNotice(): Observable<NoticeVO>


    }

    /**
     * Feeds the home screen: banner, paged song lists, search, rankings and recommendations,
     * mostly as GETs with query parameters. getRecommendList and getNewWorkList both hit
     * user/recommndlast; only the first sends perpage, which defaults to 18. getAdaptationList
     * starts with a slash and resolves from the host root, while Song.getHotOrNewList uses
     * song/originsons under the base path and reads a different model. getNewSearch defaults
     * perpage to 20 but puts page after it, so callers name page.
     */
    interface Home {
        /**
         * 首页banner
         */
        @GET("banner/shouyepict")
        fun getHomeBanner(
        ): Observable<HomeBannerListVO>

        /**
         * 首页列表
         */
        @GET("song/homesong")
        fun getHomeList(
                @Query("page") version: Int
        ): Observable<HomeListVO>

        /**
         * 首页猜你喜欢列表
         */
        @GET("user/youmaylike")
        fun getLikeList(@Query("page") page: Int, @Query("prepage") prepage: Int): Observable<HomeListVO>
        /**
         *首页搜索（新建会部落）
         */
        @FormUrlEncoded
        @POST("user/homesearch")
        fun getSearch(
                @Field("page") page: Int,
                @Field("qtype") type: Int,
                @Field("q_w") q_w: String,
                @Field("sort_key") sort_key: String
        ): Observable<HomeSearchListVO>
        /**
         *首页搜索（新建会部落）
         */
        @GET("user/homesearchnew")
        fun getNewSearch(
                @Query("type") type: Int,
                @Query("word") word: String,
                @Query("sort_type") sort_type: Int,
                @Query("perpage") perpage: Int = 20,
                @Query("page") page: Int
        ): Observable<HomeSearchNewBean>

        /**
         *首页排行榜
         */
        @GET("leaderboards/rankinfo")
        fun getRank(
                @Query("ptype") version: Int
        ): Observable<RankListVO>


        /**
         * 随机组
         */
        @GET("song/randomsong")
        fun getRandomList(): Observable<HomeRandoListVO>

        /**
         * 歌单推荐
         */
        @GET("songlist/recommend/songlist")
        fun getSongSheetList(@Query("page") page: Int, @Query("number") number: Int):
                Observable<HomeSongSheet>

        /**
         * 个性化推荐现在的
         */
        @GET("user/recommndlast")
        fun getRecommendList(@Query("datatype") type:Int,@Query("page") page: Int,@Query("perpage") perpage:Int = 18): Observable<HomeListVO>

        /**
         * 个性化推荐新
         */
        @GET("user/recsong")
        fun getRecommendListNew(@Query("page") page: Int,@Query("perpage") perpage:Int = 18): Observable<BaseHttpResponse<SongDetialList>>

        /**
         * 新歌
         */
        @GET("user/recommndlast")
        fun getNewWorkList(@Query("datatype") type: Int, @Query("page") page: Int): Observable<HomeListVO>

        /**
         *获取所有改编
         */
        @GET("/song/originsons")
        fun getAdaptationList(@Query("page") page: Int,
                              @Query("datatype") datatype: Int,
                              @Query("perpage") perpage: Int,
                              @Query("sid") sid: Int,
                              @Query("stype") stype: Int): Observable<BaseHttpResponse<OrginSongDetialList>>

        /**
         * scid is the only input and goes into the query string. The count comes back wrapped in
         * NewsSongNum.
         */
        @GET("user/newsongcnt")
        fun getNewsNum(@Query("scid") scid: Int): Observable<NewsSongNum>


        /**
         *获取首页飞起来
         */
        @GET("leaderboards/feedrank")
        fun getRanking(): Observable<HomeRanKing>

    }

    /**
     * Covers the user's own works, play history, song lists and follow relations. Three methods
     * post to songlist/detail: updSongListName sends id and name, updSongListPicture sends id and
     * cover, and updSongList sends all three, so the body carries only the fields being changed.
     * delSongList, delSong and attentions each take several ids as one string, and the caller
     * decides how they are joined. The second getUserWorks overload needs number and page, which
     * have no defaults, so a call without them resolves to the first.
     */
    interface Personal {

        /**
         * 删除作品
         */
        @DELETE("user/delmysong/{pk}")
        fun delMySong(@Path("pk") pk: String): Observable<MsgStateVO>

        /**
         * 我的历史记录列表
         */
        @GET("user/userhistroy")
        fun history(@Query("page") page: Int = 1): Observable<UserHistoryPlayerVO>

        /**
         * 保存歌单
         */
        @FormUrlEncoded
        @POST("songlist/list")
        fun createSongList(@Field("name") name: String): Observable<CreateSongList>
        /**
         * 收藏歌单
         */
        @FormUrlEncoded
        @POST("songlist/collect")
        fun collectSongList(@Field("slid") slids:Int): Observable<MsgStateVO>
        /**
         * 修改歌单名称
         */
        @FormUrlEncoded
        @POST("songlist/detail")
        fun updSongListName(@Field("id") id:Int,@Field("name") name:String): Observable<CreateSongList>
        /**
         * 修改歌单封面
         */
        @FormUrlEncoded
        @POST("songlist/detail")
        fun updSongListPicture(@Field("id") id:Int,@Field("cover") cover:String): Observable<CreateSongList>
        /**
         * 修改歌单
         */
        @FormUrlEncoded
        @POST("songlist/detail")
        fun updSongList(@Field("id") id:Int,@Field("name") name:String,@Field("cover") cover:String): Observable<CreateSongList>
        /**
         * 删除歌单列表
         */
        @FormUrlEncoded
        @POST("songlist/del")
        fun delSongList(
                @Field("type") type: Int,
                @Field("slids") slids: String
        ): Observable<MsgStateVO>

        /**
         * 删除歌单
         */
        @FormUrlEncoded
        @POST("songlist/song/del")
        fun delSong(
                @Field("slid") slids: Int,
                @Field("sids") sids: String
        ): Observable<MsgStateVO>
        /**
         * 加入歌单
         */
        @FormUrlEncoded
        @POST("songlist/song/collect")
        fun addToSongList(@Field("slid") slid:Int,
                          @Field("sid") sid:Long)
                :Observable<MsgStateVO>

        /**
         * 获取用户歌单列表
         */
        @GET("songlist/list")
        fun getSongList(@Query("uid") uid: Long?,
                        @Query("type") type: Int
        )
                : Observable<SongList>

        /**
        * 获取歌单详情
        */
        @GET("songlist/detail")
        fun findSongDetail(@Query("id") id: Int): Observable<SongListDetail>


        /**
         * 获取歌单详情
         */
        @GET("songlist/detail/songs")
        fun findListSongs(@Query("slid") slid: Int,
                          @Query("page") page: Int?,
                          @Query("perpage")perpage: Int?) : Observable<ListSongs>

        /**
         * 歌单排序
         */
        @FormUrlEncoded
        @POST("songlist/order")
        fun shortSongList(@Field("type") type: Int,
                      @Field("orders") orders: String
        )
                : Observable<MsgStateVO>
        /**
         * Posts to the same songlist/order endpoint as shortSongList. The only difference in the
         * body is the extra songlistid field; type and orders are sent the same way.
         */
        @FormUrlEncoded
        @POST("songlist/order")
        fun shortSong(@Field("type") type: Int,
                      @Field("orders") orders: String,
                      @Field("songlistid") songlistid: Int
        )
                : Observable<MsgStateVO>
        /**
         * 进入歌单详情统计
         */
        @FormUrlEncoded
        @POST("songlist/play")
        fun songSheetPlay(@Field("slid") slid: Int)
                : Observable<MsgStateVO>

        /**
         * 用户关系操作
         */
        @FormUrlEncoded
        @POST("user/useraction")
        fun getUserAction(@Field("uid") username: Long,
                          @Field("status") status: Int,
                          @Field("utype") type: Int = 1)
                : Observable<UserInfoVO>

        /**
         * 获取关注列表和粉丝列表
         */
        @GET("user/userrelation")
        fun getUserRelation(@Query("utype") type: Int,
                            @Query("uid") uid: Long)
                : Observable<UserListVO>

        /**
         * 获取作品列表
         */
        @GET("user/songlist")
        fun getUserWorks(@Query("uid") version: Long? = null,
                         @Query("stype") type: Int)
                : Observable<UserWorkVO>


        /**
         * 获取作品列表  新接口
         */
        @GET("user/songlist")
        fun getUserWorks(@Query("uid") version: Long? = null,
                         @Query("stype") type: Int,@Query("number")number:Int ,@Query("page")page:Int)
                : Observable<UserWorkVO>

        /**
         * 批量关注
         * op的值为 1：关注，0：取消关注
         */
        @FormUrlEncoded
        @POST("user/batchfollow")
        fun attentions(@Field("uids") uids: String
                       , @Field("op") op: Int)
                : Observable<MsgStateVO>

        /**
         * 注销用户
         */
        @FormUrlEncoded
        @POST("user/unregiste")
        fun unregister(@Field("identity") identity: String
                          , @Field("code") code: String
                          , @Field("ltype") ltype: String="3")
                : Observable<MsgStateVO>
    }


    /**
     * Handles log-in, registration, phone verification, passwords and profile calls. login fills
     * its gaps with defaults: cid, pwd, code and nickname default to empty strings, dev_name to
     * android and dev_info to android_deviceinfo, and all of these are still sent as fields.
     * headimg and gender default to null and stay out of the body unless given, so login(1, id)
     * posts eight fields. Most calls here take csrfcode as an Int, but changePhone takes it as a
     * String.
     */
    interface User {
        /**
         * 用户登录
         */
        @FormUrlEncoded
        @POST("user/applogin")
        fun login(@Field("ltype") type: Int,
                  @Field("identity") id: String,
                  @Field("cid") cid: String = "",
                  @Field("dev_name") dev_name: String = "android",
                  @Field("pwd") pwd: String? = "",
                  @Field("code") code: String? = "",
                  @Field("nickname") nickname: String? = "",
                  @Field("dev_info") dev_info: String = "android_deviceinfo",
                  @Field("headimg") headimg: String? = null,
                  @Field("gender") gender: Int? = null)
                : Observable<LoginInfoVO>

        /**
         * Starts with a slash, so it resolves from the host root. With no fields, the POST goes
         * out with an empty body.
         */
        @POST("/user/applogout")
        fun logout(): Observable<MsgStateVO>

        /**
         * Posts with no fields, so the body is empty. This method reads the reply into UserListVO,
         * and secretUserAccount reads its own separate request into ListenerBean. Calling one does
         * not fill the other's model.
         */
        @POST("user/secretuser")
        fun secretUser(): Observable<UserListVO>

        /**
         * The same call, read as the default contact's account (MainActivity).
         */
        @POST("user/secretuser")
        fun secretUserAccount(): Observable<ListenerBean>

        /**
         * 用户注册
         */
        @FormUrlEncoded
        @POST("user/register")
        fun register(@Field("ltype") type: Int,
                     @Field("headimg") head: String,
                     @Field("nickname") name: String,
                     @Field("gender") gender: Int = 0,
                     @Field("openid") onenid: String,
                     @Field("pwd") pwd: String,
                     @Field("csrfcode") csrfcode: Int
        )
                : Observable<MsgStateVO>


        /**
         * 绑定手机号
         */
        @FormUrlEncoded
        @POST("user/bindphone")
        fun bindPassWord(
                @Field("phone_num") mobile: String,
                @Field("pwd") pwd: String,
                @Field("csrfcode") code: Int
        ): Observable<MsgStateVO>

        /**
         * Unlike bindPassWord, checkpcode and setPassWord, this call takes csrfcode as a String
         * and adds nonce, timestamp and signature. All three come from the caller, and nothing
         * here derives one from another.
         */
        @FormUrlEncoded
        @POST("user/changephone")
        fun changePhone(
                @Field("phone_num") phone_num: String,
                @Field("csrfcode") csrfcode: String,
                @Field("nonce") nonce: Long,
                @Field("timestamp") timestamp: Long,
                @Field("signature") signature: String
        ): Observable<MsgStateVO>

        /**
         * 获取短信验证码 (type 1: forgotten password, 2: new phone, 3: log in, 4: delete account)
         */
        @FormUrlEncoded
        @POST("user/phonecode")
        fun phonecode(
                @Field("phone_num") mobile: String,
                @Field("type") type: Int
        ): Observable<MsgStateVO>

        /**
         * Sends the phone number and an Int code with no signature fields, so unlike changePhone
         * it needs nothing computed beforehand.
         */
        @FormUrlEncoded
        @POST("user/checkpcode")
        fun checkpcode(
                @Field("phone_num") mobile: String,
                @Field("csrfcode") code: Int

        ): Observable<MsgStateVO>


        /**
         * 密码登录前验证
         */

        @FormUrlEncoded
        @POST("user/testmultiple")
        fun testMultiple(
                @Field("nickname") nickname: String? = null,
                @Field("mobilephone") mobilephone: String? = null
        ): Observable<VerifyLegality>


        /**
         * 转换老用户
         */

        @POST("user/changeolduser")
        fun changeOldUser(
        ):Observable<MsgStateVO>

        /**
         * 修改密码
         */
        @FormUrlEncoded
        @POST("user/resetpasswd")
        fun setPassWord(
                @Field("phone_num") mobile: String,
                @Field("pwd") pwd: String,
                @Field("csrfcode") code: Int
        ): Observable<MsgStateVO>


        /**
         * 获取用户信息
         */
        @FormUrlEncoded
        @POST("user/userinfo")
        fun getUserInfo(
                @Field("uid") username: Long? = null
        ): Observable<UserInfoVO>

        /**
         * The same call, read as the navigation bar's logo and gold (MainActivity).
         */
        @POST("user/userinfo")
        fun getUserNav(): Observable<Nav>

        /**
         * 查找用户信息
         */
        @FormUrlEncoded
        @POST("user/userinfo")
        fun searchUser(@Field("uname") name: String)
                : Observable<UserInfoVO>


        /**
         * verifyIsUpdName and checkEditUserName are identical GETs on user/checkcancn returning
         * MsgStateVO. Either can be used, and each call issues its own request.
         */
        @GET("user/checkcancn")
        fun verifyIsUpdName(): Observable<MsgStateVO>

        /**
         * gender is a nullable String here, while updateUserInfo takes an Int. Passing null leaves
         * gender out of the body, so only newname is sent.
         */
        @FormUrlEncoded
        @POST("user/changenn")
        fun updUname(@Field("newname") newname: String,@Field("gender") gender: String?): Observable<MsgStateVO>


        /**
         * 修改用户是否能够修改用户名
         */
        @GET("user/checkcancn")
        fun checkEditUserName(): Observable<MsgStateVO>

        /**
         * 校验密码
         */
        @FormUrlEncoded
        @POST("user/checkroll")
        fun checkRoll(@Field("pwd") pwd: String,@Field("nonce") nonce: Long,@Field("timestamp") timestamp: Long,@Field("signature") signature: String): Observable<MsgStateVO>

        /**
         * 修改个人信息
         */
        @FormUrlEncoded
        @POST("user/updateuserinfo")
        fun updateUserInfo(@Field("gender") gender: Int,
                           @Field("birth") birth: String,
                           @Field("headimg") headimg: String,
                           @Field("intro") intro: String)
                : Observable<MsgStateVO>
    }

    /**
     * Handles playback, sharing, likes, play statistics and material lookups for one song, mostly
     * keyed by a Long sid. favour and star post the same fields to song/action and differ only in
     * the default atype: 2 for favour, 1 for star. A caller who passes atype explicitly turns one
     * into the other. shareSong takes sid as an Int. getDefaultSongList and findOfficialSongList
     * share user/officialsonglist, but only the second sends perpage. progress has no defaults, so
     * every heartbeat carries all six fields.
     */
    interface Song {
        /**
         * 播放
         */
        @GET("song/splay205")
        fun play(@Query("sid") pk: Long): Observable<SongPlayVO>

        /**
         * 分享歌曲
         */
        @FormUrlEncoded
        @POST("user/appshare")
        fun shareSong(
                @Field("sid") sid: Int
        ): Observable<MsgStateVO>

        /**
         * A bare GET on user/videotemplate with no inputs, returning VideoTemplateBean.
         */
        @GET("user/videotemplate")
        fun getVideoInfo(): Observable<VideoTemplateBean>
        /**
         * 点赞歌曲
         */
        @FormUrlEncoded
        @POST("song/action")
        fun favour(@Field("sid") sid: Long,
                   @Field("status") status: Int,
                   @Field("atype") type: Int = 2)
                : Observable<MsgStateVO>

        /**
         * 收藏歌曲
         */
        @FormUrlEncoded
        @POST("song/action")
        fun star(@Field("sid") sid: Long,
                 @Field("status") status: Int,
                 @Field("atype") type: Int = 1)
                : Observable<MsgStateVO>

        /**
         * 歌曲播放统计
         */
        @FormUrlEncoded
        @POST("song/pltimes")
        fun pltimes(
                @Field("pk") pk: Long
        ): Observable<SongPlayTimes>

        /**
         * 播放进度心跳
         */
        @FormUrlEncoded
        @POST("feedback/heartbeat")
        fun progress(
                @Field("sid") sid:Long,
                @Field("st")st:Long,
                @Field("pt")pt:Long,
                @Field("rt")rt:Long,
                @Field("pause")pause:Int,
                @Field("suc")suc:Int
        ) : Observable<MsgStateVO>

        /**
         * 热门/最新
         */
        @GET("song/originsons")
        fun getHotOrNewList(
                @Query("datatype") datatype: Int,

                @Query("page") page: Int,
                @Query("perpage") perpage: Int,
                @Query("sid") sid: Long,
                @Query("stype") stype: Int
        ): Observable<HomeListVO>

        /**
         * 获得默认歌单
         */
        @GET("user/officialsonglist")
        fun getDefaultSongList()
                : Observable<SongListVO>
        /**
         * 获得推荐歌单列表
         */
        @GET("user/officialsonglist")
        fun findOfficialSongList(@Query("perpage") perpage: Int)
                : Observable<OfficialSongList>
        /**
         *歌曲详情
         */
        @GET("song/songdetails")
        fun getSongDetails(@Query("sid") pk: Long):Observable<BaseHttpResponse<SongDetial>>

        /**
         * 原版
         */
        @GET("song/originurl")
        fun originurl(@Query("sid") sid: Long, @Query("stype") stype: Int): Observable<OriginSong>

        /**
         *splayarg
         */
        @GET("song/splayarg")
        fun findSplayarg(@Query("sid") sid: Long): Observable<Splayarg>

        /**
         * 筛选规则
         */
        @GET("makesong/materialfilter")
        fun findMaterialFilter(@Query("cm_id") cmId: Long, @Query("stype") stype: Int): Observable<MaterialFilter>

        /**
         * 检查可否改编
         */
        @GET("song/iscanplay")
        fun iscanplay(@Query("id") id: Long): Observable<IsCanPlay>

        /**
         * 歌词获取模板接口
         */
        @GET("makesong/obtainslyric/{pk}")
        fun obtainsLyric(@Path("pk") pk: Long): Observable<ObtainsSong>

        /**
         * Takes pk as a query parameter, while obtainsLyric above puts its pk in the path. Both
         * are Longs, and Retrofit's encoding of the path form leaves a plain number unchanged.
         */
        @GET("makesong/obtainmp3")
        fun obtainMP3(@Query("pk") pk: Long): Observable<SongPlayerObtainVO>
    }

    /**
     * Serves feeds, post details, likes, post creation and forwarding. followNew and followUserNew
     * both post to community/follow: the first defaults type and user_id to 1 and reads
     * CommunityListVO, the second defaults type to 2 and reads FollowUser. The three essay
     * overloads resolve by which arguments are given: essay(txt, imgs) matches only the first,
     * adding etype selects the second, and adding forum_id too selects the third. Null ids stay
     * out of the form body. getHeBoardsList is the one signed call here.
     */
    interface Community {

        /**
         * 关注
         */
        @FormUrlEncoded
        @POST("community/foucs")
        fun follow(@Field("page") page:Int = 1): Observable<CommunityListVO>
        /**
         * 关注
         */
        @FormUrlEncoded
        @POST("community/follow")
        fun followNew(@Field("page") page:Int = 1,@Field("type") type:Int = 1,@Field("user_id") user_id:Long=1): Observable<CommunityListVO>
        /**
         * 关注new用户
         */
        @FormUrlEncoded
        @POST("community/follow")
        fun followUserNew(@Field("page") page:Int = 1,@Field("type") type:Int = 2): Observable<FollowUser>
        /**
         * 发现
         */
        @GET("community/foundrandom")
        fun foundRandom(@Query("page") page:Int = 1): Observable<CommunityListVO>

        /**
         * 收藏列表
         */
        @FormUrlEncoded
        @POST("user/lovecommunity")
        fun favourList(@Field("page") page: Int = 1)
                : Observable<CommunityListVO>

        /**
         *获取用户的部落列表
         */
        @GET("community/mine")
        fun getHeBoardsList(
        @Query("uid") uid:Long,
        @Query("page") page: Int,
        @Query("perpage") perpage: Int,
        @Query("nonce") nonce: Long,
        @Query("timestamp") timestamp: Long,
        @Query("signature") signature: String

        ): Observable<CommunityListVO>

        /**
         *社区分享操作统计
         */
        @FormUrlEncoded
        @POST("community/addshare")
        fun  shareCommunity(
                @Field("eid") eid: Int
        ): Observable<MsgStateVO>

        /**
         * 详情
         */
        @GET("community/detail")
        fun detail(@Query("cid") cid: Long): Observable<CommunityDetailVO>


        /**
         * 点赞
         */
        @FormUrlEncoded
        @POST("community/action")
        fun favour(@Field("cid") cid: Long,
                   @Field("status") status: Int,
                   @Field("atype") atype: Int = 1)
                : Observable<MsgStateVO>

        /**
         * 发部落
         */

        @FormUrlEncoded
        @POST("community/essay")
        fun essay(@Field("txt") txt: String,
                  @Field("imgs") pictureUrl: String,
                  @Field("song_id") songId: String? = null,
                  @Field("origin_essay_id") originId: Long? = null,
                  @Field("forward_essay_id") forwardId: Long? = null)
                : Observable<MsgStateVO>

        /**
         * 发部落
         */

        @FormUrlEncoded
        @POST("community/essay")
        fun essay(@Field("txt") txt: String,
                  @Field("imgs") pictureUrl: String,
                  @Field("song_id") songId: String? = null,
                  @Field("origin_essay_id") originId: Long? = null,
                  @Field("forward_essay_id") forwardId: Long? = null,
                  @Field("songlist_id") songListId: Long? = null,
                  @Field("link")link:String? = null,
                  @Field("etype") etype:Int)
                : Observable<MsgStateVO>
        /**
         * The widest of the three post overloads. forum_id has no default, so this overload is
         * chosen only when forum_id is passed, and like etype it is always sent. songlist_id, link
         * and the two essay ids are still dropped from the body when null.
         */
        @FormUrlEncoded
        @POST("community/essay")
        fun essay(@Field("txt") txt: String,
                  @Field("imgs") pictureUrl: String,
                  @Field("song_id") songId: String? = null,
                  @Field("origin_essay_id") originId: Long? = null,
                  @Field("forward_essay_id") forwardId: Long? = null,
                  @Field("songlist_id") songListId: Long? = null,
                  @Field("link")link:String? = null,
                  @Field("etype") etype:Int,
                  @Field("forum_id")forum_id:Long)
                : Observable<MsgStateVO>  // 发部落中第一个参数是文本，第二个参数是图片链接

        /**
         * 部落也分享
         */
        @FormUrlEncoded
        @POST("data/friendscircle/article/op/share")
        fun share(@Field("auid") audi: String,
                  @Field("share_type") share_type: Int
        ): Observable<MsgGsonVO>

        /**
         * 部落也转发列表
         */
        @FormUrlEncoded
        @POST("community/transfer")
        fun forwardList(@Field("eid") id: Long, @Field("page") page: Int): Observable<CommunityForwardListVO>

        /**
         * A post about a shared work (etype 9): the work's pk and type, with the text the share
         * screen prefilled as at_content.
         */
        @FormUrlEncoded
        @POST("community/essay")
        fun wonderful(@Field("txt") txt: String,
                      @Field("imgs") pictureUrl: String,
                      @Field("song_id") songId: String,
                      @Field("link") link: String,
                      @Field("songlist_id") songListId: Long?,
                      @Field("obj_id") objId: Int?,
                      @Field("obj_type") objType: Int?,
                      @Field("at_content") atContent: String,
                      @Field("etype") etype: Int)
                : Observable<MsgStateVO>
    }

    /**
     * Reports a client id together with a device name. Both are non-null Strings, so both fields
     * always appear in the body.
     */
    interface Getui {

        /**
         * 个推id上传
         */
        @FormUrlEncoded
        @POST("getui/clientid")
        fun clientid(@Field("cid")clientid:String,@Field("dev_name")dev_name:String): Observable<MsgStateVO>

    }

    /**
     * Holds two comment schemes. comment, favour and commentList use separate paths with type
     * codes. The newer calls use essaycomment and songcomment, where the same path serves a GET
     * for the list and a POST for a new comment. comment defaults comment_type to 0 and omits a
     * null parent_cid or target_cid, so comment(text, sid) sends three fields. commentNew and
     * commentSongcomment likewise drop a null target_cid or imgs.
     */
    interface Comment {

        /**
         * 发评论
         */
        @FormUrlEncoded
        @POST("comment/comment")
        fun comment(@Field("comment") comment: String,
                    @Field("sid") sid: Long,
                    @Field("comment_type") type: Int = 0,
                    @Field("parent_cid") parent_cid: Long? = null,
                    @Field("target_cid") target_cid: Long? = null
        ): Observable<MsgStateVO>

        /**
         * 评论点赞
         */
        @FormUrlEncoded
        @POST("comment/action")
        fun favour(@Field("cid") cid: Long,
                   @Field("status") status: Int,
                   @Field("otype") otype: Int,
                   @Field("atype") atype: Int = 1)
                : Observable<MsgStateVO>

        /**
         * 评论列表
         */
        @GET("comment/getcomment")
        fun commentList(@Query("page") page: Int,
                        @Query("sid") sid: Long,
                        @Query("ctype") ctype: Int,
                        @Query("otype") otype: Int = 0)
                : Observable<CommentListVO>
        /**
         * 部落内的评论列表
         */
        @GET("comment/essaycomment")
        fun commentListNew(@Query("eid") eid:Long,@Query("page") page:Int,@Query("perpage") perpage:Int): Observable<CommentList>

        /**
         * 部落内的评论发布
         */
        @FormUrlEncoded
        @POST("comment/essaycomment")
        fun commentNew(@Field("eid") eid:Long,
                       @Field("content") content:String,
                       @Field("target_cid")target_cid: Long? = null,
                       @Field("imgs") imgs:String? = null):Observable<MsgStateVO>

        /**
         * 歌曲下面的评论
         */
        @GET("comment/songcomment")
        fun getSongCommentList(@Query("sid") sid:Long,@Query("page") page:Int,@Query("perpage") perpage:Int):Observable<CommentList>

        /**
         * 去评论歌曲下面的评论
         */
        @FormUrlEncoded
        @POST("comment/songcomment")
        fun commentSongcomment(@Field("sid") sid:Long,@Field("content") content: String, @Field("target_cid") target_cid: Long? = null, @Field("imgs") imgs: String? = null):Observable<MsgStateVO>
    }

    /**
     * Covers message counts, lists, deletion and validity checks. The list calls default page to
     * 1, and commentMsg also defaults ctype to 1. systemMsgDelete is a GET that carries the id in
     * the path and reads the reply as a list model. getMessageCount and getMessageLogs send the
     * same request to message/newmsgcnt. msgCount and clearBadge are POSTs without fields, so each
     * goes out with an empty body.
     */
    interface Message {
        /**
         * 消息数量统计
         */
        @POST("message/messageinfo")
        fun msgCount(): Observable<MsgCountVO>


        /**
         * 我的作品系统信息列表
         */
        @FormUrlEncoded
        @POST("message/servermsg")
        fun systemMsg(
                @Field("page") page: Int = 1): Observable<MsgSystemVO>

        /**
         * 我的作品系统信息删除
         */
        @GET("message/delesmsg/{pk}")
        fun systemMsgDelete(
                @Path("pk") pk: Int): Observable<MsgSystemVO>

        /**
         * 消息中心评论列表
         */
        @FormUrlEncoded
        @POST("message/commentmsg")
        fun commentMsg(@Field("page") page: Int = 1, @Field("ctype") ctype: Int = 1): Observable<MsgCommentVO>

        /**
         * 消息中心点赞列表
         */
        @FormUrlEncoded
        @POST("message/recevicezan")
        fun favourMsg(@Field("page") page: Int = 1): Observable<MsgFavourVO>
        /**
         * 消息中心点赞详情
         */
        @GET("message/zanmsgdetail")
        fun getFavours(@Query("page") page: Int,@Query("perpage") perpage: Int, @Query("master_id") master_id: Int,@Query("type") type: Int): Observable<FavourPerson>



        /**
         * 消息中心部落最新回复列表
         */
        @FormUrlEncoded
        @POST("message/toessaymsg")
        fun communityAtMe(@Field("page") page: Int = 1): Observable<CommunityListVO>

        /**
         * 校验系统消息有效性
         */
        @GET("message/msgisvalid")
        fun checkeMessage(
                @Query("msgid") msgid: Int,
                @Query("type") type: Int,
                @Query("version") version: Int
        ): Observable<CheckeMessage>

        /**
         * 系统消息获取数量
         */
        @GET("message/newmsgcnt")
        fun getMessageCount(@Query("version") version: Int): Observable<MsgCountVO>

        /**
         * The same call, read as its per-type logs (MainActivity).
         */
        @GET("message/newmsgcnt")
        fun getMessageLogs(@Query("version") version: Int): Observable<MyMessage>

        /**
         * 系统消息获取
         */
        @FormUrlEncoded
        @POST("message/mymsg")
        fun getMyMessage(@Field("page") page: Int,
                         @Field("perpage") perpage: Int,
                         @Field("version") version: Int): Observable<MyMessage>

        /**
         * 系统消息清空
         */
        @POST("message/clearbadge")
        fun clearBadge(): Observable<MyMessage>
    }

    /**
     * Exchanges a JsonObject for a token reply parsed as KgHttpInfo. Nothing here names the
     * object's keys, so the caller builds them entirely.
     */
    interface KugouToken {
        @POST("v1/get_third_token")
        @Headers("Content-type:application/json;charset=UTF-8")
        fun getQuickToken(@Body jsonObject: JsonObject): Observable<KgHttpInfo>
    }

    /**
     * Sends its own caller-built JsonObject and reads the reply as KgLoginInfo. Nothing here links
     * it to getQuickToken, so the caller carries any value between the two.
     */
    interface KugouLogin {
        /**
         * Handles the header the same way as getQuickToken: the JSON media type overrides the
         * converter's for this body.
         */
        @POST("v1/login_by_token")
        @Headers("Content-type:application/json;charset=UTF-8")
        fun loginByQuickToken(@Body jsonObject: JsonObject): Observable<KgLoginInfo>

    }

    /**
     * Three GETs that form a chain. get_access_token turns appid, appkey, code and redirect_uri
     * into an access token. get_openid needs that access token, and get_userinfo needs both the
     * access token and the openid, so the calls must run in that order.
     */
    interface KugouOpenLoginToken {
        /**
         * These GETs have no body, so the fixed Content-type header travels as an ordinary request
         * header and describes no payload. All four values are query parameters that Retrofit
         * URL-encodes, so redirect_uri is passed raw; a pre-encoded value would be encoded twice.
         */
        @GET("v1/get_access_token")
        @Headers("Content-type:application/json;charset=UTF-8")
        fun getOpenLoginToken(@Query("appid") appid: String, @Query("appkey") appkey: String, @Query("code") code: String, @Query("redirect_uri") redirect_uri: String):Observable<KugouAccessTokenInfo>


        /**
         * Takes only appid and access_token. The openid in its reply is what getUserInfo below
         * requires.
         */
        @GET("v1/get_openid")
        @Headers("Content-type:application/json;charset=UTF-8")
        fun getOpenId(@Query("appid") appid: String, @Query("access_token") access_token: String):Observable<KugouOpenIdInfo>

        /**
         * Shares its name with User.getUserInfo but lives in a different interface, so the two
         * never clash. It needs the access token and openid from the two calls above.
         */
        @GET("v1/get_userinfo")
        @Headers("Content-type:application/json;charset=UTF-8")
        fun getUserInfo(@Query("appid") appid: String, @Query("access_token") access_token: String,@Query("openid") openid: String):Observable<KugouOpenInfo>
    }
    interface UploadBss {
        //上传图片到bss
        @Multipart
        @POST("upload?bucket=shiqutouch")
        fun uploadPic(@Part("img\"") requestBody: RequestBody, @Query(" extendname ") extendname: String, @Header(" Authorization ") authorization: String): Observable<UploadBssResult>

    }

    /**
     * Covers material selection, song creation and editing, lyric and tag lookups, and the
     * prelisten section calls. createSong and retryCreateSong post to makesong/createsong and
     * differ only by s_pk, which retryCreateSong requires. Both default lyric_modify to empty and
     * singer_id and forum_id to 1, so those fields are always sent. mvSelect and search default
     * q_w to an empty string, which is sent; passing null omits it instead. updateSong and
     * inputLyric both put pk in the path and read SongEditVO.
     */
    interface SongMake {
        /**
         * 分拆和合并
         */
        @GET("makesong/mvselect")
        fun mvSelect(@Query("page") page: Int, @Query("stype") stype: Int, @Query("q_w") q_w: String? = ""): Observable<Material>

        /**
         * 创建歌曲
         */
        @FormUrlEncoded
        @POST("makesong/createsong")
        fun createSong(@Field("cover_name") cover_name: String,
                       @Field("lyric_temp") lyric_temp: String,
                       @Field("lyric_modify") lyric_modify: String = "",
                       @Field("songpv") songpv: String,
                       @Field("cover_cover") cover_cover: String,
                       @Field("cover_intro") cover_intro: String,
                       @Field("cm_pk") cm_pk: Long,
                       @Field("singer_id") singer_id: Int = 1,
                       @Field("forum_id") forum_id: Long = 1
        ): Observable<SongCreateVO>


        /**
         * 重新创建歌曲
         */
        @FormUrlEncoded
        @POST("makesong/createsong")
        fun retryCreateSong(@Field("cover_name") cover_name: String,
                            @Field("lyric_temp") lyric_temp: String,
                            @Field("lyric_modify") lyric_modify: String = "",
                            @Field("songpv") songpv: String,
                            @Field("cover_cover") cover_cover: String,
                            @Field("cover_intro") cover_intro: String,
                            @Field("cm_pk") cm_pk: Long,
                            @Field("s_pk") pk: Long,
                            @Field("singer_id") singer_id: Int = 1,
                            @Field("forum_id") forum_id: Long = 1
        ): Observable<SongCreateVO>

        /**
         * 编辑
         */
        @GET("makesong/updatesong/{pk}")
        fun updateSong(
                @Path("pk") pk: Long
        ): Observable<SongEditVO>

        /**
         * 输入歌词
         */
        @GET("makesong/inputlyric/{pk}")
        fun inputLyric(
                @Path("pk") pk: Long
        ): Observable<SongEditVO>

        /**
         * 材料标签
         */
        @GET("makesong/materialtag")
        fun materialTag(
                @Query("flag") flag: Int
        ): Observable<TagList>

        /**
         * 热歌抉择
         */
        @GET("makesong/hotsongselect")
        fun hotSongSelect(
                @Query("page") page: Int
        ): Observable<HotSongList>

        /**
         * The Kotlin parameter stype is sent as type. The reply is read as NewSearchResult rather
         * than the Material model that mvSelect uses.
         */
        @GET("makesong/search")
        fun search(
                @Query("page") page: Int,
                @Query("type") stype: Int,
                @Query("q_w") q_w: String? = ""
        ): Observable<NewSearchResult>

        /**
         * 我的作品
         */
        @GET("user/getmysong")
        fun mySong(
                @Query("page") page: Int
        ): Observable<SongMyListVO>

        /**
         *  前台试听获取分段列表
         */
        @FormUrlEncoded
        @POST("makesong/prelisten/obtaincoverpart/")
        fun obtainCoverPart(@Field("pid") pid: Int,
                            @Field("access_token") access_token: String = "ACCESS_TOKEN_PLACEHOLDER")
                : Observable<CoverPartVO>

        /**
         * 前台试听提交分段
         */
        @FormUrlEncoded
        @POST("makesong/prelisten/pushcoverpart/")
        fun pushCoverPart(@Field("cover_mtp_name") cover_mtp_name: String,
                           @Field("cover_wav_name") cover_wav_name: String,
                           @Field("section_dict_list") section_dict_list: String,
                           @Field("lyric_list") lyric_list:String,
                           @Field("specified_section")specified_section:Int,
                           @Field("singer_id")singer_id:Int=1,
                           @Field("access_token")access_token:String="ACCESS_TOKEN_PLACEHOLDER"
        )
                : Observable<CoverPartVO>
        /**
         * Posts to prelisten/pushfilterpart/ without the makesong/ prefix that pushCoverPart uses,
         * so the two resolve to different paths under the base URL. It adds bpm_index and requires
         * singer_id, which pushCoverPart defaults to 1. access_token has a default, so it is
         * always present in the body.
         */
        @FormUrlEncoded
        @POST("prelisten/pushfilterpart/")
        fun  pushfilterpart(@Field("cover_mtp_name")cover_mtp_name:String,
                            @Field("cover_wav_name")cover_wav_name:String,
                            @Field("bpm_index")bpm_index:Int,
                            @Field("section_dict_list")section_dict_list:String,
                            @Field("lyric_list")lyric_list:String,
                            @Field("specified_section")specified_section:Int,
                            @Field("singer_id")singer_id:Int,
                            @Field("access_token")access_token:String="ACCESS_TOKEN_PLACEHOLDER"
        )
                : Observable<CoverPartVO>
        /**
         * Also lacks the makesong/ prefix that obtainCoverPart has. Both take pid and a defaulted
         * access_token and read CoverPartVO, so one model serves all four prelisten calls.
         */
        @FormUrlEncoded
        @POST("prelisten/obtainfilterpart/")
        fun obtainfilterpart(@Field("pid")pid:Int,
                             @Field("access_token")access_token: String = "ACCESS_TOKEN_PLACEHOLDER"
        ) : Observable<CoverPartVO>
    }

    /**
     * A separate service type holding a single parameterless GET whose reply is read as
     * ServerTime. Having its own interface, it can be created on its own.
     */
    interface SystemServer {
        @GET("user/servertime")
        fun getServerTime(
        ): Observable<ServerTime>
    }

    /**
     * Covers cover saving, details, lists, likes, actions and play counts; most list calls page
     * with page and perpage query parameters. kSongAction takes kid as an Int, while saveLike and
     * playCorver take a Long. finalSaveCorver is overloaded with and without kid. Neither overload
     * has defaults, so the argument count alone picks one: nine arguments include kid, eight do
     * not.
     */
    interface CorverVersion {
        /**
         * 最后提交的UrL
         */
        @FormUrlEncoded
        @POST("ksong/save")
        fun finalSaveCorver(
                @Field("sid") sid: Long,
                @Field("murl") murl: String,
                @Field("hurl") hurl: String,
                @Field("score") score: Long,
                @Field("intro") intro: String,
                @Field("kid") kid: Long,
                @Field("nonce") nonce: Long,
                @Field("timestamp") timestamp: Long,
                @Field("signature") signature: String
        ): Observable<MsgStateVO>

        /**
         * The eight-argument form. It sends the same fields in the same order, minus kid, and
         * still takes nonce, timestamp and signature from the caller.
         */
        @FormUrlEncoded
        @POST("ksong/save")
        fun finalSaveCorver(
                @Field("sid") sid: Long,
                @Field("murl") murl: String,
                @Field("hurl") hurl: String,
                @Field("score") score: Long,
                @Field("intro") intro: String,
                @Field("nonce") nonce: Long,
                @Field("timestamp") timestamp: Long,
                @Field("signature") signature: String
        ): Observable<MsgStateVO>

        /**
         * 翻唱详情
         */
        @GET("ksong/info")
        fun getCorverDetai(
                @Query("sid") sid: Long
        ): Observable<CorverDetailBean>


        /**
         * 翻唱版本列表
         */
        @GET("ksong/mine")
        fun getCorverversionList(
                @Query("type") type: Int,
                @Query("page") page: Int,
                @Query("perpage") perpage: Int
        ): Observable<CorverVersionList>


        /**
         * 提交点赞列表
         */
        @FormUrlEncoded
        @POST("ksong/love")
        fun saveLike(
                @Field("kid") kid: Long,
                @Field("op") op: Int
        ): Observable<MsgStateVO>


        /**
         * 获取翻唱列表
         */
        @GET("ksong/list")
        fun getCorverMainPageList(
                @Query("sid") sid: Long,
                @Query("type") type: Int,
                @Query("page") page: Int,
                @Query("perpage") perpage: Int
        ): Observable<KSongHallBean>

        /**
         * 获取审核列表
         */
        @GET("ksong/inspectlist")
        fun getCorverCheckList(
                @Query("sid") sid: Long,
                @Query("type") type: Int,
                @Query("page") page: Int,
                @Query("perpage") perpage: Int
        ): Observable<CorverCheckBean>


        /**
         * Pages through ksong/new with page and perpage only; the other list calls here also take
         * sid, type or uid.
         */
        @GET("ksong/new")
        fun getKSongList(
                @Query("page") page: Int,
                @Query("perpage") perpage: Int
        ): Observable<KSongMoreData>

        /**
         * kSong用户操作
         */
        @FormUrlEncoded
        @POST("ksong/action")
        fun kSongAction(@Field("kid") kid: Int,
                        @Field("action") action: Int)
                : Observable<MsgStateVO>

        /**
         * kSong播放统计
         */
        @FormUrlEncoded
        @POST("ksong/play")
        fun playCorver(@Field("kid") kid: Long)
                : Observable<MsgStateVO>

        /**
         * 历史贡献用户
         */
        @GET("ksong/topuser")
        fun finKSongTopuser(
                @Query("sid") sid: Long
        ) :Observable<KSongTopUser>

        /**
         * 我的翻唱
         */
        @GET("ksong/myksongs")
        fun finMyKsongList(
                @Query("uid") uid: Long,
                @Query("page") page: Int,
                @Query("perpage") perpage: Int
        ): Observable<MyKsong>

    }
    /**
     * loginGetCoin and firstLoginGetCoin post to user/getcoin with no fields, so each goes out
     * with an empty body and only the model the reply is read into differs. insertCoin takes nonce
     * as a String, while every other signed call in this file passes nonce as a Long. The Long is
     * written as its decimal text, and the String is sent as given.
     */
    interface Gold {
        /**
         * 刷一次金币
         */
        @POST("user/getcoin")
        fun loginGetCoin():Observable<MsgStateVO>

        /**
         * The same call, read as the first log-in's reward (MainActivity).
         */
        @POST("user/getcoin")
        fun firstLoginGetCoin():Observable<FirstLogin>

        /**
         * 送一次金币
         */
        @FormUrlEncoded
        @POST("song/givecoin")
        fun insertCoin(
                @Field("sid") sid: Long,
                @Field("coin_cnt") coin_cnt:Int,
                @Field("nonce") nonce: String,
                @Field("timestamp") timestamp: Long,
                @Field("signature") signature: String
                ): Observable<MsgStateVO>

    }
    /**
     * Covers team recruitment and resignation, moderator actions on posts and comments, and board
     * listings. Applications, the duplicate check, the apply list, approvals, resignations and the
     * hall feed each take nonce, timestamp and signature from the caller. boardsAttention,
     * getBoardsInfo and getBoardsList start with a slash and resolve from the host root.
     * getBoardsInfo and getBoardDetail both read forum/detail with fid, one from the host root and
     * one from the base path. delBoardsComment omits a null reason, but boardsDel and
     * dissmissSamll require one.
     */
    interface Board{

        /**
         * 组建小分队的接口 招分队成员
         */
        @FormUrlEncoded
        @POST("forum/apply")
        fun applyBoarder(@Field("fid")sid:Long,
                         @Field("position")position:Int,
                         @Field("fullname")fullname: String,
                         @Field("age")age: String,
                         @Field("online_info")online_info: String,
                         @Field("phone")phone: String,
                         @Field("qq_num")qq_num: String,
                         @Field("message")message: String,
                         @Field("nonce") nonce: Long,
                         @Field("timestamp") timestamp: Long,
                         @Field("signature") signature: String
        ): Observable<MsgStateVO>

        /**
         * 申请加入历史记录 查重
         */
        @GET("forum/design/check")
        fun checkApply(@Query("fid") fid: Long,
                       @Query("position") position: Int,
                       @Query("nonce") nonce: Long,
                       @Query("timestamp") timestamp: Long,
                       @Query("signature") signature: String
                       ):Observable<BoarderApplyCheck>
        /**
         * 查询申请列表
         */
        @GET("forum/apply/list")
        fun getBoardsApplyList(@Query("msgid") msgid: Int,
                               @Query("page") page: Int,
                               @Query("perpage") perpage: Int,
                               @Query("nonce") nonce: Long,
                               @Query("timestamp") timestamp: Long,
                               @Query("signature") signature: String
                              ):Observable<BoardsApplyList>
        /**
         * 处理申请信息  pass 同意   ed 拒绝
         */
        @FormUrlEncoded
        @POST("forum/pass")
        fun optionApply(@Field("msgid")msgid: Int,
                        @Field("vid") vid: Long,
                        @Field("op") op: Int,
                        @Field("nonce") nonce: Long,
                        @Field("timestamp") timestamp: Long,
                        @Field("signature") signature: String
                        ):Observable<MsgStateVO>

        /**
         * 删除评论
         */
        @FormUrlEncoded
        @POST("forum/essay/comment/del")
        fun delBoardsComment(@Field("eid")eid:Long,@Field("cid")cid:Long,@Field("reason")reason:String? = null):Observable<MsgStateVO>
        /**
         * 删除部落
         */
        @FormUrlEncoded
        @POST("forum/essay/del")
        fun boardsDel(@Field("eid")eid:Long,@Field("reason")reason:String):Observable<MsgStateVO>

        /**
         * 锁定部落
         */
        @FormUrlEncoded
        @POST("forum/essay/lock")
        fun boardsSetLock(@Field("eid")eid:Long,@Field("op")op:Int):Observable<MsgStateVO>

        /**
         * 将部落添加到首页或取消首页
         */
        @FormUrlEncoded
        @POST("forum/essay/sethot")
        fun boardsSetHot(@Field("eid")eid:Long,@Field("op")op:Int):Observable<MsgStateVO>

        /**
         * 关注
         */
        @FormUrlEncoded
        @POST("/forum/follow")
        fun boardsAttention(@Field("fid")fid:Long,@Field("op")op:Int):Observable<MsgStateVO>

        /**
         * 顶
         * op为0表示取消置顶 其他数字都是为置顶
         */
        @FormUrlEncoded
        @POST("forum/essay/settop")
        fun boardsSetTop(@Field("eid")eid:Long,@Field("op")op:Int,@Field("title")title:String):Observable<MsgStateVO>


        /**
         * 解除成员职务
         */
        @FormUrlEncoded
        @POST("forum/fire")
        fun dissmissSamll(
                @Field("fid")fid: Long,
                @Field("vid")vid: Long,
                @Field("reason")reason: String
        ):Observable<MsgStateVO>

        /**
         * 获取所有
         */
        @GET("forum/info/list")
        fun getAllBoard():Observable<AllBoardBean>

        /**
         * 申请辞职
         */
        @FormUrlEncoded
        @POST("forum/design")
        fun applyResign(@Field("fid")fid:Long,
                        @Field("position")position:Int,
                        @Field("message")message: String,
                        @Field("nonce") nonce: Long,
                        @Field("timestamp") timestamp: Long,
                        @Field("signature") signature: String
        ):Observable<MsgStateVO>

        /**
         * 部落名称tid
         */
        @GET("/forum/detail")
        fun getBoardsInfo(@Query("fid") fid:Long):Observable<BoardsInfo>
        /**
         * 所有部落tid 获取部落列表
         */
        @GET("forum/oftype/list")
        fun getAllBoards(@Query("tid")tid:Long):Observable<OneTypeBoard>


        /**
         * 获取部落分类
         */
        @GET("forum/type/list")
        fun getAllTypeBoard():Observable<BoardType>
        /**
         * 获取所有
         */
        @GET("forum/detail")
        fun getBoardDetail(@Query("fid")fid:Long):Observable<BoardDetailBean>
        /**
         * 获取关注者列表
         */
        @GET("forum/follower/list")
        fun getPersonList(@Query("fid")fid:Long):Observable<NormalPerson>

        /**
         * 马上组队的list
         */
        @GET("forum/feed")
        fun getHallList(@Query("nonce")nonce: Long,
                        @Query("timestamp")timestamp: Long,
                        @Query("signature")signature: String
        ):Observable<BoardHallBean>


        /**
         * 部落内置顶帖子  or
         */
        @GET("forum/essay/top/list")
        fun getTopBoardsList(
                @Query("fid") fid:Long
        ):Observable<TopBoardsList>


        /**
         *获取部落内的所有post
         */
        @GET("/forum/essay/list")
        fun getBoardsList(@Query("fid") fid:Long,@Query("page")page:Int,@Query("is_hot")is_hot:Int):Observable<CommunityListVO>
    }
}
