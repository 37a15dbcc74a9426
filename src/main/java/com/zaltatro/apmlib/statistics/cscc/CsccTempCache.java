/*
 * Keeps a bounded queue of records in static state shared by every caller; add appends then trims
 * from the head, and poll returns the oldest.
 */
package com.zaltatro.apmlib.statistics.cscc;

import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records made before the CSCC manager is ready, oldest first; past MAX_SIZE the oldest is dropped.
 */
public class CsccTempCache {
    private static final int MAX_SIZE = 200;
    private static final ConcurrentLinkedQueue<CsccEntity> sQueue = new ConcurrentLinkedQueue<>();
    private static final AtomicInteger sSize = new AtomicInteger();

    public static void add(CsccEntity entity) {
        if (entity == null) {
            return;
        }
        sQueue.add(entity);
        // The 201st add lifts the counter to 201, so one poll drops the head and brings it back to
        // 200.
        if (sSize.incrementAndGet() > MAX_SIZE) {
            poll();
        }
    }

    public static CsccEntity poll() {
        CsccEntity entity = sQueue.poll();
        if (entity != null) {
            sSize.decrementAndGet();
        }
        return entity;
    }
}
