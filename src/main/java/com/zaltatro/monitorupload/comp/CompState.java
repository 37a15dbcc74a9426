/*
 * Declares integer codes for lifecycle, window attach, touch and frame events, and four STATE_PART
 * group numbers.
 */
package com.zaltatro.monitorupload.comp;

/**
 * An end state is its start state with the LAST_STATUS bit set.
 */
public class CompState {
    public static final int INIT_START = 1;
    public static final int INIT_END = 1073741825;

    public static final int ATTACHED_TO_WINDOW = 2;
    public static final int DETACHED_TO_WINDOW = 1073741826;

    public static final int ACTIVITY_RESUME = 3;
    public static final int ACTIVITY_PAUSE = 1073741827;

    public static final int FRAGMENT_RESUME = 4;
    public static final int FRAGMENT_PAUSE = 1073741828;

    public static final int FRAGMENT_ATTACHED = 5;
    public static final int ACTIVITY_CREATE = 6;
    
    public static final int FRAGMENT_DETACHED = 1073741829;
    public static final int ACTIVITY_DESTROY = 1073741830;

    public static final int FRAME_START = 32;
    public static final int FRAME_END = 1073741856;

    /**
     * Bit 30, equal to 1073741824. For example, FRAME_END 1073741856 is this value plus
     * FRAME_START 32. The paired codes can sit apart: FRAGMENT_DETACHED pairs with
     * FRAGMENT_ATTACHED 5, and ACTIVITY_DESTROY with ACTIVITY_CREATE 6.
     */
    public static final int LAST_STATUS = 1 << 30;

    public static final int TOUCH_DOWN = 16;
    public static final int TOUCH_UP_CANCEL = 1073741840;

    /**
     * These reuse the values 1 to 4 that the state codes already use, so a bare number can't tell
     * a part from a state.
     */
    public static final int STATE_PART_INIT = 1;
    public static final int STATE_PART_LIFE = 2;
    public static final int STATE_PART_TOUCH = 3;
    public static final int STATE_PART_FRAME = 4;
}
