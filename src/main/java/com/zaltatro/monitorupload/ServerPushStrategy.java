/*
 * Returns the real handler when enabled, otherwise the no-op one.
 */
package com.zaltatro.monitorupload;

public class ServerPushStrategy implements IPushServiceStrategy {
  @Override
  public IServerOpt getOpt(boolean enable) {
    return enable ? new ServerHandler() : new EmptyServerHandler();
  }
}
