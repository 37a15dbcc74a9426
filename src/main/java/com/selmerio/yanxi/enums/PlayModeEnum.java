package com.selmerio.yanxi.enums;

/**
 * 播放模式：列表循环、单曲循环、随机播放，with the int saved in the preferences.
 */
public enum PlayModeEnum {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private final int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    /**
     * The mode saved as value; an unknown value is LOOP.
     */
    public static PlayModeEnum valueOf(int value) {
        for (PlayModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return LOOP;
    }

    public int value() {
        return value;
    }
}
