/*
 * Contract for a frame sampler: start and stop, a rate listener, and per-key sample items that are
 * read once.
 */
package com.zaltatro.common.app.monitor.sampler;

public interface ISampleOpt {
    void start();
    
    void stop();
    
    void setFPSListener(FPSSampler.FPSListener fpsListener);
    
    void addSampleItem(String key, SampleItem sampleItem);
    
    int[] getResultAndRemove(String key);
}
