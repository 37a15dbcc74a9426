/*
 * Chooses which IServerOpt implementation serves monitoring calls.
 */
package com.zaltatro.monitorupload;

public interface IPushServiceStrategy {
   IServerOpt getOpt(boolean enable);
}
