/*
 * Returns the Binder-backed RemoteHandler in debug mode, otherwise EmptyRemoteHandler.
 */
package com.zaltatro.common.app.monitor;

public class RemotePushStrategy implements IRemoteStrategy {

    @Override
    public IRemoteOpt getOpt(boolean isDebug) {
        return isDebug ? new RemoteHandler() : new EmptyRemoteHandler();
    }


}
