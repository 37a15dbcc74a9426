package com.renritec.audiolibrary.tools.interfaces;

/**
 * Events of a player engine, each with the path or URL being played. They come on the main thread.
 */
public interface VoicePlayerInterface {

    /**
     * The file is prepared; playback has started unless setNoPlay was called before playVoice.
     */
    void playVoiceBegin(String url);

    /**
     * Playback was ended by the caller (finishVoice, or destroy(true)).
     */
    void playVoiceFinish(String url);

    /**
     * Playback reached the end of the file.
     */
    void playCompelte(String url);

    /**
     * @param bufferPosition percent of a streamed file buffered so far
     */
    void playBufferPosition(int bufferPosition);

    /**
     * The file could not be opened or played.
     */
    void playVoiceFail(String url);
}
