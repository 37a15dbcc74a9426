/*
 * Operations the monitor sends to its remote side: recording and clearing tracked objects with
 * battery data, reporting requests, traces, frame rate, blocks, leaks, threads and metrics, and
 * switching which resources are recorded. It extends IBasicOpt, which MonitorHandler also
 * implements.
 */
package com.zaltatro.common.app.monitor;

import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.monitorupload.IBasicOpt;

public interface IRemoteOpt extends IBasicOpt {
   void record(Object ref, float batteryT, int type);

   /**
    * MonitorHandler calls both record overloads with its stored batteryT, which stays -1 until
    * setBatteryT is called.
    */
   void record(Object ref,boolean isRelease, float batteryT, int type);

   void monitorApm(boolean monitor,String data);

   void recordRequest(String url, int errorCode, long contentLength, long serviceTime);

   void recordTrace(String data);

   void pushCurrentInfo(int showFPS);

   void pushBlockInfo(BlockInfo info);

   void cleanOldBlockFile();

   void pushLeakClassName(boolean hasWaitTooLong, boolean isDialog, String simpleClassName);

   void pushAppInfo();

   boolean isRecordMemory();

   /**
    * isRecordCPU and isRecordMemory are the only getters declared here that pair with these
    * setters.
    */
   void setRecordCPU(boolean isRecordCPU);
   void setRecordFPS(boolean isRecordFPS);
   void setRecordMemory(boolean isRecordMemory);
   void setRecordThread(boolean isRecordThread);

   String getDbFolderPath();

   boolean pushConfigJson();

   boolean pushSharedPreferences();

   void pushThreadCreate(String info);

   boolean isLoadHookDex();

   boolean isDexLoaded(String fileName);
   void tryLoadDex();

   void setHookConfig(boolean isLoadHookDex);

   boolean isRecordCPU();

   boolean isMonitorMode();

   boolean pushAllThreadInfo();

   boolean pushAllWindowName();

   void clear(Object ref);

   void pushMetricsEntity(MetricsEntity entity);
   void requestSettingConfig();
}
