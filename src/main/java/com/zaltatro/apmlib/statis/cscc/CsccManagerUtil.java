/*
 * Wraps the ICsccManagerService returned by CsccManager.getInstance() in static methods that turn
 * any exception into a false result, printing the stack trace only when LibLog.DEBUG is set.
 */
package com.zaltatro.apmlib.statis.cscc;

import com.zaltatro.apmlib.LibLog;
import com.zaltatro.apmlib.statistics.cscc.CsccManager;
import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;

import java.util.List;

public class CsccManagerUtil {

    private static ICsccManagerService getDefault() throws Exception {
        return CsccManager.getInstance();
    }

    /**
     * True only when getDefault returns a non-null instance without throwing;
     * StatisticsServiceUtil uses this to choose between caching an entity and sending it.
     */
    public static boolean isPrepared() {
        boolean prepared = false;
        try {
            if (getDefault() != null) {
                prepared = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prepared;
    }

    public static boolean sendWithCscc(CsccEntity csccEntity, boolean isSync) {
        boolean result = false;
        try {
            result = getDefault().sendWithCscc(csccEntity, isSync);
        } catch (Exception e) {
            if (LibLog.DEBUG) e.printStackTrace();
        }
        return result;
    }

    public static boolean sendWithCsccsWithoutQueue(List<CsccEntity> entities) {
        boolean result = false;
        try {
            result = getDefault().sendWithCsccsWithoutQueue(entities);
        } catch (Exception e) {
            if (LibLog.DEBUG) e.printStackTrace();
        }
        return result;
    }
}
