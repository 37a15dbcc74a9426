/*
 * Declares the APM statistics operations keyed by ApmDataEnum: timing marks for whole runs,
 * requests and view loads, extra key-values and params, success and retry flags, and pushes of
 * network-quality and data-collection records. Every method declares RemoteException in Binder
 * style. Stub only gives the object a binder identity and leaves every operation to its subclass.
 */
package com.zaltatro.apmlib.statis.apm;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zaltatro.apmlib.apm.ApmDataEnum;
import com.zaltatro.apmlib.apm.DataCollectApmEntity;
import com.zaltatro.apmlib.apm.NetQualityEntity;

import java.util.Map;

/**
 * The APM statistics service: what ApmStatisManagerUtil calls on ApmStatisticsMgr, the one Stub.
 * The service lives in the caller's process, so Stub answers local queries only (no Proxy).
 */
public interface IApmStatisticsManagerService {
    void start(ApmDataEnum key, long start) throws RemoteException;

    void end(ApmDataEnum key, long end) throws RemoteException;

    void startRequest(ApmDataEnum key, long time) throws RemoteException;

    void endRequest(ApmDataEnum key, long time) throws RemoteException;

    void startLoadViews(ApmDataEnum key, long start) throws RemoteException;

    void endLoadViews(ApmDataEnum key, long end) throws RemoteException;

    void endLoadViewsWithStart(ApmDataEnum key, long time) throws RemoteException;

    boolean isStart(ApmDataEnum key) throws RemoteException;

    boolean isRequestStart(ApmDataEnum key) throws RemoteException;

    void addKeyValue(ApmDataEnum key, String paramKey, String paramValue) throws RemoteException;

    void checkStaticOverAndSend(ApmDataEnum key) throws RemoteException;

    void removeStatisticBean(ApmDataEnum key) throws RemoteException;

    void putExternalParams(ApmDataEnum key, Bundle bundle) throws RemoteException;

    void successed(ApmDataEnum key, boolean success) throws RemoteException;

    long getStartTime(ApmDataEnum key) throws RemoteException;

    /**
     * Returns a raw Map, so callers get no key or value types checked by the compiler.
     */
    Map getExternalParams(ApmDataEnum key) throws RemoteException;

    void putStabParams(String paramKey, String paramValue) throws RemoteException;

    void onPushPerformanceStatic(int type, boolean state) throws RemoteException;

    void updateNoNeedDelayTime(ApmDataEnum key) throws RemoteException;

    void onPushNetworkQualityStatistics(NetQualityEntity entity) throws RemoteException;

    void onPushDataCollectStatistics(DataCollectApmEntity entity) throws RemoteException;

    void setReTry(ApmDataEnum key, boolean isReTry) throws RemoteException;

    /**
     * Subclasses implement every operation; Stub itself adds only the binder identity.
     */
    abstract class Stub extends Binder implements IApmStatisticsManagerService, IInterface {
        private static final String DESCRIPTOR = "com.zaltatro.apmlib.statis.apm.IApmStatisticsManagerService";

        public Stub() {
            // attachInterface ties this object to DESCRIPTOR, so queryLocalInterface(DESCRIPTOR)
            // on this binder returns the object itself in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
