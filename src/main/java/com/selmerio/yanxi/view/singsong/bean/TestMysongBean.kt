/*
 * Holds the display state of one song row: its buttons, whether it is playing, the song name and
 * head, optional user info and a player state code. Every setter returns the same instance, so an
 * item can be built in one chained expression, and fields left unset keep null, false or 0.
 */
package com.selmerio.yanxi.view.singsong.bean

class TestMysongBean {
    /**
     * Stays null until setButtonList is called; getButtonList hands back the very list stored, so
     * a caller that changes it changes this bean.
     */
    private var buttonList: MutableList<ManageButton>? = null //按钮
    private var isPlaying: Boolean = false//是否正在播放
    private var songName: String? = null
    private var songHead: String? = null
    private var isHaveUserInfo = false//是否展示用户头像和名称
    private var userName: String? = null
    /**
     * Plain int code with no constants defined here; starts at 0.
     */
    private var playerState = 0
    /**
     * playerState is not part of this text, so two beans that differ only in player state print
     * alike.
     */
    override fun toString(): String {
        return "TestMysongBean{" +
                "buttonList=" + buttonList +
                ", isPlaying=" + isPlaying +
                ", songName='" + songName + '\''.toString() +
                ", songHead='" + songHead + '\''.toString() +
                ", isHaveUserInfo=" + isHaveUserInfo +
                ", userName='" + userName + '\''.toString() +
                '}'.toString()
    }

    fun getPlayerState(): Int {
        return playerState
    }

    fun setPlayerState(state: Int): TestMysongBean {
        playerState = state
        return this
    }

    fun getButtonList(): MutableList<ManageButton>? {
        return buttonList
    }

    fun setButtonList(buttonList: MutableList<ManageButton>): TestMysongBean {
        this.buttonList = buttonList
        return this
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun setPlaying(playing: Boolean): TestMysongBean {
        isPlaying = playing
        return this
    }

    fun getSongName(): String? {
        return songName
    }

    fun setSongName(songName: String): TestMysongBean {
        this.songName = songName
        return this
    }

    fun getSongHead(): String? {
        return songHead
    }

    fun setSongHead(songHead: String): TestMysongBean {
        this.songHead = songHead
        return this
    }

    fun isHaveUserInfo(): Boolean {
        return isHaveUserInfo
    }

    fun setHaveUserInfo(haveUserInfo: Boolean): TestMysongBean {
        isHaveUserInfo = haveUserInfo
        return this
    }

    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String): TestMysongBean {
        this.userName = userName
        return this
    }
}
