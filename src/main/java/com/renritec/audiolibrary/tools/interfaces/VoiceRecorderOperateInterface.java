package com.renritec.audiolibrary.tools.interfaces;

/**
 * Events of RecorderEngine. They come on the main thread.
 */
public interface VoiceRecorderOperateInterface {

    /**
     * The microphone is open and the take has started.
     */
    void recordVoiceBegin();

    /**
     * Sent for each block of sound recorded (about 46 ms).
     *
     * @param volume         loudness in dB, 0 for silence, about 90 at full scale
     * @param midi           MIDI note of the sung pitch (69 is A4, 440 Hz), 0 when there is none
     * @param recordDuration length of the take so far in ms, not counting pauses
     */
    void recordVoiceStateChanged(int volume, int midi, long recordDuration);

    /**
     * The take was stopped and written as a WAV file.
     */
    void recordVoiceFinish();

    /**
     * The microphone could not be opened or read.
     */
    void recordVoiceFail();

    void recordPause();
}
