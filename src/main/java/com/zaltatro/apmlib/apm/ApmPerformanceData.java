/*
 * Holds three consecutive int constants, 45001 to 45003, with no behaviour.
 */
package com.zaltatro.apmlib.apm;

public class ApmPerformanceData {

    public static final int APM_PERFORM_START_RES = 45001;

    public static final int APM_PERFORM_START_PLAY_RES = 45002;

    public static final int APM_PERFORM_START_PLAY_HALF_RES = 45003;
}
