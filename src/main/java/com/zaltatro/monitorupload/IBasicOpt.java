/*
 * Lifecycle and status operations shared by every monitoring handler.
 */
package com.zaltatro.monitorupload;

public interface IBasicOpt {
    /**
     * Marks a missing battery reading; ServerHandler leaves it out of battery sums.
     */
    int INVALID_TEMPERATURE = -1;

    void initService();

    boolean disposeService();

    boolean isServerConnect();

    void clear(Object ctx);
}
