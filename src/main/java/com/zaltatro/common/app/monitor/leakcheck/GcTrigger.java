package com.zaltatro.common.app.monitor.leakcheck;

/**
 * Makes the VM collect now, so weak references to unreachable objects are cleared before a check.
 */
public interface GcTrigger {
    GcTrigger DEFAULT = new GcTrigger() {
        @Override
        public void runGc() {
            // System.gc() alone may be ignored; Runtime.gc() asks harder. The short wait lets the
            // reference processing finish before the finalizers run.
            Runtime.getRuntime().gc();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.runFinalization();
        }
    };

    void runGc();
}
