package com.renritec.audiolibrary.tools.player;

/**
 * The second track's player (for example the accompaniment beside the original in
 * VoicePlayerEngine): the same engine with its own MediaPlayer.
 */
public class VoicePlayerTwoEngine extends VoicePlayerEngine {

    private static VoicePlayerTwoEngine instance;

    public static synchronized VoicePlayerTwoEngine getInstance() {
        if (instance == null) {
            instance = new VoicePlayerTwoEngine();
        }
        return instance;
    }

    private VoicePlayerTwoEngine() {
    }
}
