/*
 * Chooses which IRemoteOpt implementation to use, depending on whether pushing is allowed.
 */
package com.zaltatro.common.app.monitor;

public interface IRemoteStrategy {
    IRemoteOpt getOpt(boolean usePushService);
}
