/*
 * Holds one IOPointCreator and a thread-safe FIFO queue of finished hook points. IOPointCreator
 * adds points through offerHookPoint, and readers take them from the queue returned by
 * getStackQueue; getInstance lazily builds the shared instance.
 */
package com.zaltatro.hook;

import com.zaltatro.hook.io.IOPointCreator;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class HookHandler {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HookHandler instance;

    private IOPointCreator ioPointCreator;
    private Queue<HookPoint> stackQueue;

    public HookHandler() {
        this.ioPointCreator = new IOPointCreator();
        this.stackQueue = new LinkedBlockingDeque<HookPoint>();
    }

    public static HookHandler getInstance() {
        if (instance == null) {
            synchronized (HookHandler.class) {
                if (instance == null) {
                    instance = new HookHandler();
                }
            }
        }

        return instance;
    }

    public void offerHookPoint(HookPoint point) {
        stackQueue.offer(point);
    }

    public Queue<HookPoint> getStackQueue() {
        return stackQueue;
    }

    public IOPointCreator getIoPointCreator() {
        return ioPointCreator;
    }
}
