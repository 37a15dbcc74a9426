package com.zaltatro.apmlib.statistics.cscc;

import android.os.Handler;
import android.os.HandlerThread;

import com.zaltatro.apmlib.LibLog;
import com.zaltatro.apmlib.common.HttpAdapter;
import com.zaltatro.apmlib.common.HttpConstant;
import com.zaltatro.apmlib.common.LibConfig;
import com.zaltatro.apmlib.statis.cscc.ICsccManagerService;
import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;
import com.zaltatro.apmlib.statistics.cscc.entity.ICsccCallback;
import com.zaltatro.apmlib.statistics.cscc.protocol.CsccGenProtocol;
import com.zaltatro.apmlib.statistics.cscc.protocol.CsccPostProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends statistics records to the CSCC server. Records sent without isSync wait in a queue that
 * the "cscc" thread drains, posting the records of one config id and host together; real-time
 * records are posted alone. Before the first post the manager fetches a server key from /v2/gen
 * and asks again after a failed post. Failed records are dropped; their callbacks hear false.
 */
public class CsccManager extends ICsccManagerService.Stub {
    private static final String TAG = "vz-CsccManager";
    private static volatile CsccManager sInstance;

    private final Handler mHandler;
    private final LinkedBlockingQueue<CsccEntity> mQueue = new LinkedBlockingQueue<>();
    private String mServerKey;

    private final Runnable mFlush = new Runnable() {
        @Override
        public void run() {
            List<CsccEntity> entities = new ArrayList<>();
            mQueue.drainTo(entities);
            if (!entities.isEmpty()) {
                send(entities);
            }
        }
    };

    private CsccManager() {
        HandlerThread ht = new HandlerThread("cscc");
        ht.start();
        mHandler = new Handler(ht.getLooper());
    }

    /**
     * Null until LibConfig is initialised; StatisticsServiceUtil keeps records in CsccTempCache
     * until then.
     */
    public static CsccManager getInstance() {
        if (!LibConfig.isInit()) {
            return null;
        }
        if (sInstance == null) {
            synchronized (CsccManager.class) {
                if (sInstance == null) {
                    sInstance = new CsccManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * isSync posts on the caller's thread and answers whether the server took it; otherwise the
     * record is handed to the "cscc" thread and the answer is true.
     */
    @Override
    public boolean sendWithCscc(final CsccEntity csccEntity, boolean isSync) {
        if (csccEntity == null) {
            return false;
        }
        if (isSync) {
            return send(Collections.singletonList(csccEntity));
        }
        if (csccEntity.isRealTime()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    send(Collections.singletonList(csccEntity));
                }
            });
        } else {
            mQueue.add(csccEntity);
            mHandler.post(mFlush);
        }
        return true;
    }

    @Override
    public boolean sendWithCsccsWithoutQueue(List<CsccEntity> entities) {
        return entities != null && !entities.isEmpty() && send(entities);
    }

    /**
     * One post per host, config id and channel. True when every post succeeded.
     */
    private synchronized boolean send(List<CsccEntity> entities) {
        Map<String, List<CsccEntity>> groups = new LinkedHashMap<>();
        for (CsccEntity entity : entities) {
            String group = domainOf(entity) + "/" + entity.getCsccConfigID() + "/" + entity.getChannel();
            List<CsccEntity> list = groups.get(group);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(group, list);
            }
            list.add(entity);
        }
        boolean allSent = true;
        for (List<CsccEntity> group : groups.values()) {
            CsccEntity first = group.get(0);
            boolean sent = false;
            String key = HttpAdapter.getsNetService() != null ? serverKey() : null;
            if (key != null) {
                List<HashMap<String, Object>> records = new ArrayList<>();
                for (CsccEntity entity : group) {
                    records.add(entity.toDataMap());
                }
                CsccPostProtocol.CsccPostEntity result = new CsccPostProtocol().post(domainOf(first),
                        first.getCsccConfigID(), first.getChannel(), key, records);
                sent = result != null && result.isSuccess();
                if (!sent) {
                    mServerKey = null;
                }
            }
            if (LibLog.DEBUG) {
                LibLog.i(TAG, "config " + first.getCsccConfigID() + ": " + group.size() + " sent " + sent);
            }
            for (CsccEntity entity : group) {
                ICsccCallback callback = entity.getCallback();
                if (callback != null) {
                    callback.onResult(sent);
                }
            }
            allSent &= sent;
        }
        return allSent;
    }

    private String serverKey() {
        if (mServerKey == null) {
            CsccGenProtocol.CsccGenEntity gen = new CsccGenProtocol().getServerRandomKey(CryptManager.newClientKey());
            if (gen != null && gen.isSuccess()) {
                mServerKey = gen.data;
            }
        }
        return mServerKey;
    }

    /**
     * Channel 1 goes to the APM host, KPI config ids to the second host, the rest to the normal one.
     */
    private static String domainOf(CsccEntity entity) {
        if (entity.getChannel() == 1) {
            return HttpConstant.KG_BASE_DOMAIN1;
        }
        return ConfigHelper.isConfigKpi(entity.getCsccConfigID()) ? HttpConstant.KG_BASE_DOMAIN2 : HttpConstant.KG_BASE_DOMAIN3;
    }
}
