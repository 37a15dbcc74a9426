/*
 * Holds a search reply as nested mutable beans: a message, an int code and a list of DataBean
 * entries, each with index and page ints and three result lists for materials, songs and users.
 * Every accessor reads or writes one field directly; lists are handed out and taken in as the same
 * references, and nothing is filled in by default except the searchKey of SongDetailsBean.
 */
package com.selmerio.yanxi.entity.info;

import java.util.List;

/**
 * 新的搜索接口
 */
public class NewSearchResult {

    private String msg;
    /**
     * Defaults to 0 when never set; msg and data default to null.
     */
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so callers adding or removing entries change
     * this result; null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; passing null clears the results.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One result group; any of its three lists may be null if it was never set, so each needs a
     * null check before iterating.
     */
    public static class DataBean {

        /**
         * index and page are plain ints kept as given, reading 0 when absent.
         */
        private int index;
        private int page;

        /**
         * material_details, song_details and user_details are independent lists with no shared
         * length or ordering rule between them.
         */
        private List<MaterialDetailsBean> material_details;

        private List<SongDetailsBean> song_details;

        private List<UserDetailsBean> user_details;

        public List<UserDetailsBean> getUser_details() {
            return user_details;
        }

        /**
         * Stores the caller's list reference; later changes the caller makes to that list show up
         * here.
         */
        public void setUser_details(List<UserDetailsBean> user_details) {
            this.user_details = user_details;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Like the other list getters, hands back the stored reference, null if never set.
         */
        public List<MaterialDetailsBean> getMaterial_details() {
            return material_details;
        }

        public void setMaterial_details(List<MaterialDetailsBean> material_details) {
            this.material_details = material_details;
        }

        public List<SongDetailsBean> getSong_details() {
            return song_details;
        }

        public void setSong_details(List<SongDetailsBean> song_details) {
            this.song_details = song_details;
        }

        /**
         * One material hit: pk is an int and the other nine fields are strings kept exactly as
         * given, including create_time, which is never parsed into a date.
         */
        public static class MaterialDetailsBean {
            private int pk;
            private String mv_name;
            private String cmuid;
            private String lyricist;
            private String create_time;
            private String composer;
            private String mv_orisinger;
            private String audition_url;
            /**
             * Starts null here, whereas SongDetailsBean initialises its own searchKey to an empty
             * string; each item stores its own value.
             */
            private String searchKey;
            private String thumbnail;

            public String getSearchKey() {
                return searchKey;
            }

            public void setSearchKey(String searchKey) {
                this.searchKey = searchKey;
            }
            public String getCmuid() {
                return cmuid;
            }

            public void setCmuid(String cmuid) {
                this.cmuid = cmuid;
            }

            public String getLyricist() {
                return lyricist;
            }

            public void setLyricist(String lyricist) {
                this.lyricist = lyricist;
            }

            public String getMv_name() {
                return mv_name;
            }

            public void setMv_name(String mv_name) {
                this.mv_name = mv_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getComposer() {
                return composer;
            }

            public void setComposer(String composer) {
                this.composer = composer;
            }

            public String getMv_orisinger() {
                return mv_orisinger;
            }

            public void setMv_orisinger(String mv_orisinger) {
                this.mv_orisinger = mv_orisinger;
            }

            /**
             * pk is the only numeric field of this bean; setPk overwrites it with any int.
             */
            public int getPk() {
                return pk;
            }

            public void setPk(int pk) {
                this.pk = pk;
            }

            public String getAudition_url() {
                return audition_url;
            }

            public void setAudition_url(String audition_url) {
                this.audition_url = audition_url;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }

        /**
         * One song hit: flags such as is_hot, is_follow and is_love are ints rather than booleans,
         * so any value, not just 0 or 1, is stored, and unset flags read 0.
         */
        public static class SongDetailsBean {
            private int song_id;
            private String cover_name;
            private int is_hot;
            /**
             * lovecount, playtimes and remarker_count are plain counters with no increment method;
             * changing one means reading it and setting the new total.
             */
            private int lovecount;
            private int playtimes;
            private int remarker_count;
            private String music_url;
            private String songlrc;
            /**
             * user_id, headimg and nickname are stored side by side with no check that they agree.
             */
            private int user_id;
            private String headimg;
            private String nickname;
            private int is_follow;
            private int is_love;
            /**
             * Kept as a raw string; no date parsing happens here.
             */
            private String create_t;
            /**
             * Initialised to an empty string so getSearchKey returns non-null on a new bean, until
             * setSearchKey stores something else, including null.
             */
            private String searchKey = "";

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getCreate_t() {
                return create_t;
            }

            public void setCreate_t(String create_t) {
                this.create_t = create_t;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public int getIs_love() {
                return is_love;
            }

            public void setIs_love(int is_love) {
                this.is_love = is_love;
            }

            public String getSearchKey() {
                return searchKey;
            }

            /**
             * Overwrites the default empty string; passing null makes later getSearchKey calls
             * return null.
             */
            public void setSearchKey(String searchKey) {
                this.searchKey = searchKey;
            }

            public int getSong_id() {
                return song_id;
            }

            public void setSong_id(int song_id) {
                this.song_id = song_id;
            }

            public String getCover_name() {
                return cover_name;
            }

            public void setCover_name(String cover_name) {
                this.cover_name = cover_name;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            public int getLovecount() {
                return lovecount;
            }

            public void setLovecount(int lovecount) {
                this.lovecount = lovecount;
            }

            public int getPlaytimes() {
                return playtimes;
            }

            public void setPlaytimes(int playtimes) {
                this.playtimes = playtimes;
            }

            public int getRemarker_count() {
                return remarker_count;
            }

            public void setRemarker_count(int remarker_count) {
                this.remarker_count = remarker_count;
            }

            public String getMusic_url() {
                return music_url;
            }

            public void setMusic_url(String music_url) {
                this.music_url = music_url;
            }

            public String getSonglrc() {
                return songlrc;
            }

            public void setSonglrc(String songlrc) {
                this.songlrc = songlrc;
            }
        }

        /**
         * One user hit: user_id and pk are two separate ints, set independently, so either can be
         * 0 while the other holds a value.
         */
        public static class UserDetailsBean {
            private int fans_count;
            /**
             * The accessors getFoucs_count and setFoucs_count follow this field name exactly, so
             * renaming the field means renaming both.
             */
            private int foucs_count;
            private String headimg;
            private String intro;
            private String realname;
            /**
             * songcount and fans_count are stored as given; nothing ties songcount to the length
             * of any song_details list.
             */
            private int songcount;
            private int is_follow;
            /**
             * No initialiser, so null until set, unlike SongDetailsBean where it starts empty.
             */
            private String searchKey;
            private int user_id;
            private int pk;

            /**
             * Returns the raw int; unset beans report 0.
             */
            public int getIs_follow() {
                return is_follow;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getSearchKey() {
                return searchKey;
            }

            public void setSearchKey(String searchKey) {
                this.searchKey = searchKey;
            }

            public int getFans_count() {
                return fans_count;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public int getSongcount() {
                return songcount;
            }

            public void setSongcount(int songcount) {
                this.songcount = songcount;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public int getPk() {
                return pk;
            }

            public void setPk(int pk) {
                this.pk = pk;
            }

            public int getFoucs_count() {
                return foucs_count;
            }

            public void setFoucs_count(int foucs_count) {
                this.foucs_count = foucs_count;
            }
        }
    }
}
