/*
 * Sends a CsccEntity through CsccManagerUtil once the manager is prepared, and until then parks
 * entities in CsccTempCache.
 */
package com.zaltatro.apmlib.statistics;

import com.zaltatro.apmlib.statis.cscc.CsccManagerUtil;
import com.zaltatro.apmlib.statistics.cscc.CsccTempCache;
import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;
import com.zaltatro.apmlib.statistics.cscc.entity.ICsccCallback;

public class StatisticsServiceUtil {

    public static void sendWithCscc(CsccEntity csccEntity, boolean isSync) {
        if (null == csccEntity) {
            return;
        }
        ICsccCallback callback = csccEntity.getCallback();
        performSendWithCscc(csccEntity, callback, isSync);
    }

    private static void performSendWithCscc(CsccEntity csccEntity, ICsccCallback callback, boolean isSync) {
        // While the manager is not ready, the entity is only queued and nothing is sent; it goes
        // out on a later call that finds the manager prepared.
        if (!CsccManagerUtil.isPrepared()) {
            CsccTempCache.add(csccEntity);
            return;
        }
        try {
            // flush entities cached while the manager was not ready
            CsccEntity tempEntity;
            // Cached entities are drained before the current one so they go out first, always with
            // isSync false whatever the original request asked for.
            while ((null != (tempEntity = CsccTempCache.poll()))) {
                CsccManagerUtil.sendWithCscc(tempEntity, false);
            }
            csccEntity.setCallBack(callback);
            CsccManagerUtil.sendWithCscc(csccEntity, isSync);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
