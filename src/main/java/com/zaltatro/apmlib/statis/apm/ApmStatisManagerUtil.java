/*
 * Exposes static wrappers that forward APM timing, request, view-loading, parameter and
 * push-statistics calls to the IApmStatisticsManagerService returned by
 * ApmStatisticsMgr.getInstance(). Each wrapper fetches the service through getDefault on every
 * call, so no state is held here; any per-key state lives in that service, keyed by ApmDataEnum.
 * Every wrapper catches any Exception, prints its stack trace and carries on, so callers never see
 * a failure, and methods that return a value fall back to a fixed default instead. Pairs such as
 * start and end, or startRequest and endRequest, are forwarded as given, with no check here that
 * they arrive in order.
 */
package com.zaltatro.apmlib.statis.apm;

import android.os.Bundle;

import com.zaltatro.apmlib.apm.ApmDataEnum;
import com.zaltatro.apmlib.apm.ApmStatisticsMgr;
import com.zaltatro.apmlib.apm.DataCollectApmEntity;
import com.zaltatro.apmlib.apm.NetQualityEntity;

import java.util.Map;

public class ApmStatisManagerUtil {

    /**
     * Single point that resolves the service; because it is called inside each wrapper's try
     * block, a failure while obtaining the instance is caught the same way as a failure in the
     * forwarded call.
     */
    private static IApmStatisticsManagerService getDefault() throws Exception {
        return ApmStatisticsMgr.getInstance();
    }

    public static void start(ApmDataEnum key, long start) {
        try {
            getDefault().start(key, start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void end(ApmDataEnum key, long end) {
        try {
            getDefault().end(key, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startRequest(ApmDataEnum key, long rsptime) {
        try {
            getDefault().startRequest(key, rsptime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void endRequest(ApmDataEnum key, long resptime) {
        try {
            getDefault().endRequest(key, resptime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startLoadViews(ApmDataEnum key, long start) {
        try {
            getDefault().startLoadViews(key, start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void endLoadViews(ApmDataEnum key, long end) {
        try {
            getDefault().endLoadViews(key, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void endLoadViewsWithStart(ApmDataEnum key, long startTime) {
        try {
            getDefault().endLoadViewsWithStart(key, startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the service reports the key as not started and when the call throws,
     * so a false result does not tell those two cases apart.
     */
    public static boolean isStart(ApmDataEnum key) {
        boolean isStart = false;
        try {
            isStart = getDefault().isStart(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStart;
    }

    /**
     * As with isStart, false here also stands for a call that threw.
     */
    public static boolean isRequestStart(ApmDataEnum key) {
        boolean isRequestStart = false;
        try {
            isRequestStart = getDefault().isRequestStart(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRequestStart;
    }

    public static void addKeyValue(ApmDataEnum key, String paramkey, String paramValue) {
        try {
            getDefault().addKeyValue(key, paramkey, paramValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkStaticOverAndSend(ApmDataEnum key) {
        try {
            getDefault().checkStaticOverAndSend(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeStatisticBean(ApmDataEnum key) {
        try {
            getDefault().removeStatisticBean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putExternalParams(ApmDataEnum key, Bundle bundle) {
        try {
            getDefault().putExternalParams(key, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The odd name successed is the service method's own and is forwarded unchanged.
     */
    public static void successed(ApmDataEnum key, boolean success) {
        try {
            getDefault().successed(key, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -2 when the call throws, so callers that need to detect a failed lookup should
     * compare against that value.
     */
    public static long getStartTime(ApmDataEnum key) {
        long startTime = -2;
        try {
            startTime = getDefault().getStartTime(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Returns null when the call throws; the raw Map type is passed through from the service
     * unchanged.
     */
    public static Map getExternalParams(ApmDataEnum key) {
        Map map = null;
        try {
            map = getDefault().getExternalParams(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Unlike addKeyValue, this takes no ApmDataEnum key, so the pair is not tied to any one
     * tracked entry here.
     */
    public static void putStabParams(String paramKey, String paramValue) {
        try {
            getDefault().putStabParams(paramKey, paramValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not keyed by ApmDataEnum: observeType and success go straight to the service, which decides
     * how to interpret them.
     */
    public static void onPushPerformanceStatic(int observeType, boolean success) {
        try {
            getDefault().onPushPerformanceStatic(observeType, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateNoNeedDelayTime(ApmDataEnum key) {
        try {
            getDefault().updateNoNeedDelayTime(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPushNetworkQualityStatistics(NetQualityEntity netEntity) {
        try {
            getDefault().onPushNetworkQualityStatistics(netEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPushDataCollectStatistics(DataCollectApmEntity dataCollectApmEntity) {
        try {
            getDefault().onPushDataCollectStatistics(dataCollectApmEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setReTry(ApmDataEnum key, boolean isReTry) {
        try {
            getDefault().setReTry(key, isReTry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
