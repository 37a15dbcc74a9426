/*
 * Holds the state of one video template entry: file path, thumbnail, size, name, type, text
 * colour, and selection and download flags. Every setter returns the same instance so calls can be
 * chained, and toString prints most fields for logging.
 */
package com.selmerio.yanxi.view.makevideo.bean

class VideoTemplate {

    private var videoPath: String? = null
    private var videoImg: String? = null
    private var isSelected = false
    private var videoSize: Long = 0
    private var isDown = false
    /**
     * Starts at 1, as does type; nothing here limits either to a range.
     */
    private var textcolor = 1
    private var type: Int = 1
    private var name: String? = null
    /**
     * Kept apart from isDown; neither setter changes the other, and toString leaves this flag out.
     */
    private var isDownComplete: Boolean = false

    fun isDownComplete(): Boolean {
        return isDownComplete
    }

    fun setDownComplete(downComplete: Boolean): VideoTemplate {
        isDownComplete = downComplete
        return this
    }


    fun getTextColor(): Int {
        return textcolor
    }

    fun setTextColor(textcolor: Int): VideoTemplate {
        this.textcolor = textcolor
        return this
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int): VideoTemplate {
        this.type = type
        return this
    }

    fun getName(): String? {
        return name
    }

    /**
     * Takes a non-null String, so once set, the name cannot be cleared back to null through this
     * class.
     */
    fun setName(name: String): VideoTemplate {
        this.name = name
        return this
    }

    fun getVideoPath(): String? {
        return videoPath
    }

    fun setVideoPath(videoPath: String): VideoTemplate {
        this.videoPath = videoPath
        return this
    }

    fun getVideoImg(): String? {
        return videoImg
    }

    fun setVideoImg(videoImg: String): VideoTemplate {
        this.videoImg = videoImg
        return this
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean): VideoTemplate {
        isSelected = selected
        return this
    }

    fun isDown() = isDown

    /**
     * apply returns this instance, matching the explicit return this in the other setters.
     */
    fun setDown(down: Boolean) = apply {
        this.isDown = down
    }

    fun getVideoSize() = videoSize

    fun setVideoSize(videoSize: Long) = apply {
        this.videoSize = videoSize
    }

    override fun toString(): String {
        return "VideoTemplate(videoPath=$videoPath, videoImg=$videoImg, isSelected=$isSelected, videoSize=$videoSize, isDown=$isDown, textcolor=$textcolor, type=$type, name=$name)"
    }


}
