package cn.fenbenex.anim

/**
 * Several [ObjectAnim]s played together as one: started forward or reversed at once.
 */
class AnimSet(vararg anims: ObjectAnim) {

    val anims: List<ObjectAnim> = anims.toList()

    /**
     * Whether the set has been shown once (kept for the caller).
     */
    var isShown: Boolean = false

    /**
     * true when the set is closed (reversed or never played), taken from the first animation.
     */
    val isAnimReverse: Boolean
        get() = anims.firstOrNull()?.isAnimReverse ?: true

    /**
     * 正向播放所有动画
     */
    fun animStart() {
        anims.forEach { it.animStart() }
    }
}
