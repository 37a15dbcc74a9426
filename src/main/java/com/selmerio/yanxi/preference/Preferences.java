package com.selmerio.yanxi.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmerio.yanxi.SampleApplication;
import com.selmerio.yanxi.enums.PlayModeEnum;

/**
 * 播放器设置：播放模式和当前播放的列表位置
 */
public class Preferences {
    private static final String FILE_NAME = "player";
    private static final String PLAY_MODE = "play_mode";
    private static final String PLAY_POSITION = "play_position";

    public static int getPlayMode() {
        return getPreferences().getInt(PLAY_MODE, PlayModeEnum.LOOP.value());
    }

    public static void savePlayMode(int mode) {
        getPreferences().edit().putInt(PLAY_MODE, mode).apply();
    }

    public static int getPlayPosition() {
        return getPreferences().getInt(PLAY_POSITION, 0);
    }

    public static void savePlayPosition(int position) {
        getPreferences().edit().putInt(PLAY_POSITION, position).apply();
    }

    private static SharedPreferences getPreferences() {
        return SampleApplication.getmApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
