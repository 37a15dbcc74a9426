package com.zaltatro.apmlib.apm;

/**
 * Helpers that mark a tracked performance record as failed through the ApmMgrDelegate singleton.
 * The apmReportE*Code methods tag the record with a failure category under "te", a position under
 * "position" and a code under "fs". They then hand off to end, which either closes only the
 * success flag and end time, or also calls start and end of the load-view and request nodes with
 * -2L. Each report method does nothing for a null descriptor, while endFail, endFailWithDateTime
 * and end pass it straight to the delegate.
 */
public class ApmEndFailUtil {
    //客户端错误
    public static final int EID_CLIENT_ERROR = 10;

    /**
     * 以失败状态结束所有节点
     */
    public static void endFail(ApmDataEnum dataEnum) {
        // Marks the record unsuccessful first, then passes -2L as the time to end and to both the
        // start and the end of the load-view and request nodes.
        ApmMgrDelegate.getInstance().successed(dataEnum, false);
        ApmMgrDelegate.getInstance().end(dataEnum, -2L);
        ApmMgrDelegate.getInstance().startLoadViews(dataEnum, -2L);
        ApmMgrDelegate.getInstance().endLoadViewsWithStart(dataEnum, -2L);
        ApmMgrDelegate.getInstance().startRequest(dataEnum, -2L);
        ApmMgrDelegate.getInstance().endRequest(dataEnum, -2L);
    }

    public static void endFailWithDateTime(ApmDataEnum dataEnum) {
        // Performs the same first two steps as endFail and leaves the load-view and request nodes
        // untouched.
        ApmMgrDelegate.getInstance().successed(dataEnum, false);
        ApmMgrDelegate.getInstance().end(dataEnum, -2L);
    }

    public static void apmReportE1Code(ApmDataEnum dataEnum, String positon, int error, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E1");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            // Maps listed error ids to fixed fs codes. For example, 1000011 and 1000180 both give
            // "4", EID_CLIENT_ERROR (10) gives "10", and any unlisted id such as 1000002 falls
            // through to "8". Unlike E2 to E6, the raw error value itself is not recorded.
            if (error == 1000005) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "2");
            } else if (error == 1000006) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "3");
            } else if (error == 1000011 || error == 1000180) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "4");
            } else if (error == 1000001) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "5");
            } else if (error == 1000170) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "6");
            } else if (error == 1000032) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "9");
            } else if (error == EID_CLIENT_ERROR) {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "10");
            } else {
                ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "8");
            }
            end(dataEnum, stillNeedDateTime);
        }
    }

    //isDateTime 为 true 时只结束时间节点
    public static void end(ApmDataEnum dataEnum, boolean isDateTime) {
        // Callers pass their stillNeedDateTime argument straight through, so true skips the
        // load-view and request calls that endFail would make.
        if (isDateTime) {
            ApmEndFailUtil.endFailWithDateTime(dataEnum);
        } else {
            ApmEndFailUtil.endFail(dataEnum);
        }
    }

    public static void apmReportE2Code(ApmDataEnum dataEnum, String positon, int error, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E2");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            // The raw error is stored as its decimal string, for example 404 becomes "404".
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "" + error);
            end(dataEnum, stillNeedDateTime);
        }
    }

    public static void apmReportE3Code(ApmDataEnum dataEnum, String positon, int error, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E3");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            // Same steps as E2; only the "te" value differs.
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "" + error);
            end(dataEnum, stillNeedDateTime);
        }
    }

    public static void apmReportE4Code(ApmDataEnum dataEnum, String positon, int msg, boolean stillNeedDateTime) {
        // Converts the int to a string and defers to the String overload, which holds the null
        // check.
        apmReportE4Code(dataEnum, positon, "" + msg, stillNeedDateTime);
    }

    public static void apmReportE4Code(ApmDataEnum dataEnum, String positon, int msg, boolean stillNeedDateTime, String mp3) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E4");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "" + msg);
            // Only this overload adds "para1", storing the mp3 argument as given.
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "para1", mp3);
            end(dataEnum, stillNeedDateTime);
        }
    }

    public static void apmReportE5Code(ApmDataEnum dataEnum, String positon, int type, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E5");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            // Here fs carries the type argument as a string rather than an error id.
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "" + type);
            end(dataEnum, stillNeedDateTime);
        }
    }

    /**
     * @param positon  失败位置
     */
    public static void apmReportE6Code(ApmDataEnum dataEnum, String positon, int type, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E6");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", positon);
            // As with E5, the type argument becomes the fs value, for example 3 becomes "3".
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", "" + type);
            end(dataEnum, stillNeedDateTime);
        }
    }


    public static void apmReportE4Code(ApmDataEnum dataEnum, String position, String msg, boolean stillNeedDateTime) {
        if (dataEnum != null) {
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "te", "E4");
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "position", position);
            // fs takes msg exactly as passed, with no mapping or conversion.
            ApmMgrDelegate.getInstance().addKeyValue(dataEnum, "fs", msg);
            end(dataEnum, stillNeedDateTime);
        }
    }
}
