package com.zaltatro.common.app.monitor.component.metrics;

/**
 * Janky frame counts of a window: warning-level (jankyW) and error-level (jankyE).
 */
public class JankyEntity {
    public final int jankyW;
    public final int jankyE;

    public JankyEntity(int jankyW, int jankyE) {
        this.jankyW = jankyW;
        this.jankyE = jankyE;
    }
}
