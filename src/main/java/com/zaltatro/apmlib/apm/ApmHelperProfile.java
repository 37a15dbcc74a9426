package com.zaltatro.apmlib.apm;

/**
 * Shared key names for the load-time and delay start/end extra parameters.
 */
public class ApmHelperProfile {

    public static final String EXT_PARAM_LOADTIME_START = "loadtime_start";
    public static final String EXT_PARAM_LOADTIME_END = "loadtime_end";
    public static final String EXT_PARAM_DELAY_START = "delay_start";
    public static final String EXT_PARAM_DELAY_END = "delay_end";
}
