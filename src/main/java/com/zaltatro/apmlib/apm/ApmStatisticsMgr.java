/*
 * Records performance points per ApmDataEnum as KGApmBean objects in a map keyed by
 * ApmDataEnum.getBeanDefaultKey, and exposes them through the IApmStatisticsManagerService stub.
 * Lifecycle and parameter methods (start, end, request and view-load times, success state, extra
 * key-values) create a bean on demand through putInParamsMap, while the query methods only read
 * the map. onPushApmStatic removes a bean from the map and posts to the single "apm_mgr"
 * background thread. There the sampler decides whether a map from createParams, plus the stable
 * params, is sent through StatisticsServiceUtil; both outcomes are passed to monitorApmData.
 * Performance snapshots are sampled and sent on the same thread, while network-quality and
 * data-collect entities are sent on the caller's thread.
 */
package com.zaltatro.apmlib.apm;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.apmlib.LibLog;
import com.zaltatro.apmlib.common.LibConfig;
import com.zaltatro.apmlib.common.MD5Util;
import com.zaltatro.apmlib.common.NetworkUtils;
import com.zaltatro.apmlib.common.RecordBiUtil;
import com.zaltatro.apmlib.common.StringUtils;
import com.zaltatro.apmlib.common.SystemUtils;
import com.zaltatro.apmlib.common.UrlCoderUtil;
import com.zaltatro.apmlib.statis.apm.IApmStatisticsManagerService;
import com.zaltatro.apmlib.statistics.StatisticsServiceUtil;
import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;
import com.zaltatro.common.app.monitor.MonitorHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 性能点统计管理类
 *
 */
public class ApmStatisticsMgr extends IApmStatisticsManagerService.Stub {
    private static final String TAG = "vz-ApmStatisticsMgr";

    /**
     * Created lazily by putStabParams under mLockOfStabParam and merged into every picked APM
     * report after createParams, so an entry here replaces any same-named computed or external
     * key.
     */
    public HashMap<String, String> mStabParams;
    /**
     * Guards creation of and writes to mStabParams, and the copy of it made on the background
     * thread in onPushApmStatic.
     */
    private Object mLockOfStabParam = new Object();
    /**
     * Bound to the looper of the "apm_mgr" HandlerThread, so every posted send runs one at a time,
     * in posting order.
     */
    private final Handler mHandler;

    private static Object mLock = new Object();
    /**
     * volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ApmStatisticsMgr mInstance;

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * each creating an instance and its background thread.
     */
    public static ApmStatisticsMgr getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new ApmStatisticsMgr();
                }
            }
        }
        return mInstance;
    }

    protected ApmStatisticsMgr() {
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        HandlerThread ht = new HandlerThread("apm_mgr");
        ht.start();
        mHandler = new Handler(ht.getLooper());
    }

    /**
     * Lets other code post work to the same background thread that performs the sends.
     */
    public Looper getLooper() {
        return mHandler.getLooper();
    }

    private static boolean isPickUp(NetQualityEntity t) {
        return t.isPickUp();
    }

    /**
     * Holds at most one bean per default key and is read and written inside this instance's
     * synchronized methods, apart from the remove in onPushApmStatic and the iteration in
     * printLog.
     */
    final private HashMap<String, ApmDataEnum.KGApmBean> mParamMap =
            new HashMap<String, ApmDataEnum.KGApmBean>();

    /**
     * Returns the stored bean, or creates one with newApmBean(enu, null) and stores it. It returns
     * null only when the key is empty, and callers treat that as failure and log it in debug
     * builds. Putting an existing bean back again does not change the map.
     */
    synchronized ApmDataEnum.KGApmBean putInParamsMap(ApmDataEnum enu) {
        ApmDataEnum.KGApmBean apmBean = null;
        final String key = ApmDataEnum.getBeanDefaultKey(enu);
        if (!TextUtils.isEmpty(key)) {
            apmBean = mParamMap.get(key);
            if (apmBean == null) {
                apmBean = ApmDataEnum.newApmBean(enu, null);
            }
            mParamMap.put(key, apmBean);
        }
        return apmBean;
    }

    /**
     * Lookup only: unlike putInParamsMap it never creates a bean, and it returns null for an empty
     * key or an absent entry.
     */
    synchronized ApmDataEnum.KGApmBean getInParamsMap(ApmDataEnum enu) {
        String key = ApmDataEnum.getBeanDefaultKey(enu);
        if (!TextUtils.isEmpty(key)) {
            return mParamMap.get(key);
        }
        return null;
    }

    /**
     * 开始
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void start(ApmDataEnum enu, long startTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        // Because putInParamsMap creates missing beans, start works even when it is the first call
        // made for this enum.
        if (apmBean != null) {
            // reset() runs only for beans with mAutoSendStatic set, and always before the new
            // start time is recorded.
            if (apmBean.mAutoSendStatic) {
                apmBean.reset();
            }
            apmBean.onStart(startTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onStart failed");
            }
        }
    }

    /**
     * 结束
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void end(ApmDataEnum enu, long endTime) {
        // A missing bean is created here too, so calling end without a prior start still leaves a
        // bean in the map that holds only end data.
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onEnd(endTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onEnd failed");
            }
        }
    }

    /**
     * 开始请求
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void startRequest(ApmDataEnum enu, long startRequestTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onStartRequest(startRequestTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onStartRequest failed");
            }
        }
    }

    /**
     * 结束请求
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void endRequest(ApmDataEnum enu, long endRequestTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onEndRequest(endRequestTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onEndRequest failed");
            }
        }
    }

    @Override
    public synchronized void startLoadViews(ApmDataEnum enu, long startLoadViewsTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onStartLoadViews(startLoadViewsTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onStartRequest failed");
            }
        }
    }

    /**
     * 结束加载view
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void endLoadViews(ApmDataEnum enu, long endLoadViewsTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onEndLoadViews(endLoadViewsTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onEndLoadViews failed");
            }
        }
    }

    /**
     * 结束加载view(带start时间)
     *
     * @param enu 性能点类型 ApmDataEnum
     */
    @Override
    public synchronized void endLoadViewsWithStart(ApmDataEnum enu, long endLoadViewsTime) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.onEndLoadViewsWithStart(endLoadViewsTime);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onEndLoadViews failed");
            }
        }
    }

    /**
     * 是否开始
     */
    @Override
    public boolean isStart(ApmDataEnum enu) {
        // Returns false when no bean exists, and does not create one.
        ApmDataEnum.KGApmBean apmBean = getInParamsMap(enu);
        return apmBean != null ? apmBean.isStart() : false;
    }

    /**
     * 是否开始请求
     */
    @Override
    public boolean isRequestStart(ApmDataEnum enu) {
        ApmDataEnum.KGApmBean apmBean = getInParamsMap(enu);
        return apmBean != null ? apmBean.isRequestStart() : false;
    }

    /**
     * 设置不需要统计延迟时间
     *
     * @param enu
     */
    @Override
    public void updateNoNeedDelayTime(ApmDataEnum enu) {
        // Clearing this flag makes createParams leave out "delay" even when a valid delay was
        // measured. Nothing happens when the bean does not exist.
        ApmDataEnum.KGApmBean apmBean = getInParamsMap(enu);
        if (apmBean != null) {
            apmBean.mNeedStaticDelayTime = false;
        }
    }

    /**
     * 是否成功
     *
     * @param enu       性能点类型 ApmDataEnum
     * @param successed boolean 是否成功
     */
    @Override
    public synchronized void successed(ApmDataEnum enu, boolean successed) {
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            // Stored as 1 or 0; createParams sends it as "state" and also feeds it into Kgsign.
            apmBean.mParamState = successed ? 1 : 0;
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "successed failed");
            }
        }
    }

    /**
     * 获取开始时间
     */
    @Override
    public synchronized long getStartTime(ApmDataEnum enu) {
        // Reads the map directly, without creating a bean.
        String key = ApmDataEnum.getBeanDefaultKey(enu);
        if (!TextUtils.isEmpty(key)) {
            ApmDataEnum.KGApmBean kgBean = mParamMap.get(key);
            if (kgBean != null) {
                return kgBean.getStartTime();
            }
        }
        // 不存在则为-2
        return -2L;
    }

    /**
     * 获取扩展参数
     */
    @Override
    public synchronized Map getExternalParams(ApmDataEnum enu) {
        // Returns null both for an empty key and for a point that has no bean yet.
        String key = ApmDataEnum.getBeanDefaultKey(enu);
        if (!TextUtils.isEmpty(key)) {
            ApmDataEnum.KGApmBean kgBean = mParamMap.get(key);
            if (kgBean != null) {
                return kgBean.getExternalParams();
            }
        }
        return null;
    }

    /**
     * Description:  新增一个稳定不变的参数
     *
     * @param key   key
     * @param value value
     */
    @Override
    public void putStabParams(String key, String value) {
        // The map is created on first use; a later put with the same key overwrites the earlier
        // value.
        synchronized (mLockOfStabParam) {
            if (mStabParams == null) {
                mStabParams = new HashMap<String, String>();
            }
            mStabParams.put(key, value);
        }
    }

    /**
     * 增加参数
     *
     * @param enu   性能点类型 ApmDataEnum
     * @param key   String key
     * @param value String value
     */
    @Override
    public synchronized void addKeyValue(ApmDataEnum enu, String key, String value) {
        // An empty key or a null value is rejected and logged; an empty-string value is accepted.
        // A bean and its mExternalParams map are created if missing, and a repeated key overwrites
        // the old value.
        if (!TextUtils.isEmpty(key) && value != null) {
            ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
            if (apmBean != null) {
                if (apmBean.mExternalParams == null) {
                    apmBean.mExternalParams = new HashMap<String, String>();
                }
                apmBean.mExternalParams.put(key, value);
            } else {
                if (LibLog.DEBUG) {
                    LibLog.e(TAG, "onAddKeyValue failed2 key " + key + ",value " + value);
                }
            }
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onAddKeyValue failed1 key " + key + ",value " + value);
            }
        }
    }

    /**
     * 放入外部参数
     *
     * @param enu 性能点类型 ApmDataEnum
     * @param b   Bundle
     */
    @Override
    public synchronized void putExternalParams(ApmDataEnum enu, Bundle b) {
        // A null or empty Bundle is rejected. Bundle.getString returns null for entries that are
        // not Strings, so such entries are logged but not copied.
        if (b != null && b.size() > 0) {
            ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
            if (apmBean != null) {
                if (apmBean.mExternalParams == null) {
                    apmBean.mExternalParams = new HashMap<String, String>();
                }
                Set<String> keyset = b.keySet();
                for (String k : keyset) {
                    String value = b.getString(k);
                    if (value != null) {
                        apmBean.mExternalParams.put(k, value);
                    }
                    if (LibLog.DEBUG) {
                        LibLog.i(TAG, "onPutExternalParams key " + k + ", value " + value);
                    }
                }
            } else {
                if (LibLog.DEBUG) {
                    LibLog.e(TAG, "onAddKeyValue failed");
                }
            }
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "onPutExternalParams failed b " + b);
            }
        }
    }

    /**
     * 检查统计
     */
    @Override
    public synchronized void checkStaticOverAndSend(ApmDataEnum enu) {
        // Delegates to the bean, creating it first if absent, so the bean decides whether its data
        // is complete enough to send.
        ApmDataEnum.KGApmBean apmBean = putInParamsMap(enu);
        if (apmBean != null) {
            apmBean.checkStaticOverAndSend();
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "checkStaticOverAndSend failed");
            }
        }
    }

    /**
     * 移除统计数据
     *
     * @param enu ApmDataEnum
     */
    @Override
    public synchronized void removeStatisticBean(ApmDataEnum enu) {
        String key = ApmDataEnum.getBeanDefaultKey(enu);
        if (!TextUtils.isEmpty(key)) {
            // Discards the bean along with any values it has collected so far, without sending
            // them.
            mParamMap.remove(key);
        }
    }

    /**
     * Logs each key with its bean's toString in debug builds; the entry loop runs even when DEBUG
     * is off.
     */
    public void printLog() {
        Iterator<HashMap.Entry<String, ApmDataEnum.KGApmBean>> entries =
                mParamMap.entrySet().iterator();

        String buff = "ApmStatisticsMgr: \n";
        if (LibLog.DEBUG) {
            LibLog.i(TAG, buff);
        }
        while (entries.hasNext()) {
            HashMap.Entry<String, ApmDataEnum.KGApmBean> entry = entries.next();
            String key = entry.getKey();
            ApmDataEnum.KGApmBean value = entry.getValue();
            buff = key + " " + value + "\n";
            if (LibLog.DEBUG) {
                LibLog.i(TAG, buff);
            }
        }
    }

    /**
     * Description: 发送性能统计
     *
     * @param type  统计的性能类型
     * @param state 状态标记
     */
    @Override
    public void onPushPerformanceStatic(final int type, final boolean state) {
        // Sampling, metric collection and sending all happen on the background thread, so the
        // caller does not wait for the memory and CPU queries.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The sampler receives the type as a decimal string, e.g. 45001 becomes "45001".
                boolean isPicked = ApmSampler.getInstance()
                        .isPickedByTypeOrNormal(String.valueOf(type));
                if (isPicked) {
                    if (LibLog.DEBUG) {
                        LibLog.i(TAG, "*********performance begin************");
                    }
                    HashMap<String, Object> params = createPerformmanceParams(
                            LibConfig.getContext(), type, state);
                    if (LibLog.DEBUG) {
                        LibLog.i(TAG, "发送性能统计id:" + type + "-> " + params.toString());
                    }
                    // Uses fixed config id 13 and channel 1, unlike APM reports, whose config id
                    // comes from LibConfig.
                    CsccEntity entity =
                            new CsccEntity(13, null, params,
                                    false, 1);
                    StatisticsServiceUtil.sendWithCscc(entity, false);
                    if (LibLog.DEBUG) {
                        LibLog.i(TAG, "**********performance end***********");
                    }
                }
            }
        });
    }

    @Override
    public void onPushNetworkQualityStatistics(NetQualityEntity entity) {
        // Runs on the caller's thread and calls isPickUp without a null check, so a null entity
        // throws NullPointerException.
        if (entity.isPickUp()) {
            if (LibLog.DEBUG) {
                LibLog.d(TAG, "NetworkQualityStatistics params=" + entity.toDataMap());
            }
            CsccEntity newEntity = new CsccEntity(14, null,
                    entity.toDataMap(), false, 1);
            StatisticsServiceUtil.sendWithCscc(newEntity, false);
        }
    }

    @Override
    public void onPushDataCollectStatistics(DataCollectApmEntity entity) {
        // A null entity is ignored; the config id and the channel both come from the entity
        // itself.
        if (entity != null) {
            CsccEntity newEntity = new CsccEntity(entity.getCsccConfigID(), null,
                    entity.toDataMap(), false, entity.getChannel());
            StatisticsServiceUtil.sendWithCscc(newEntity, false);
        }
    }

    /**
     * 设置重试
     *
     * @param enu
     * @param isReTry
     */
    @Override
    public void setReTry(ApmDataEnum enu, boolean isReTry) {
        // Only updates an existing bean; it never creates one.
        ApmDataEnum.KGApmBean apmBean = getInParamsMap(enu);
        if (apmBean != null) {
            apmBean.setReTry(isReTry);
        } else {
            if (LibLog.DEBUG) {
                LibLog.e(TAG, "setReTry failed");
            }
        }
    }

    static void onPushApmStatic(final BaseApmBean bean) {
        if (LibLog.DEBUG) {
            LibLog.e(TAG, "*********begin************");
        }
        // The bean must be a KGApmBean, otherwise this cast throws ClassCastException before
        // anything is removed or posted.
        final ApmDataEnum.KGApmBean kgapmBean = (ApmDataEnum.KGApmBean) bean;
        // The removal happens on the caller's thread before the post, so a new start for the same
        // point creates a fresh bean while this one is still waiting to be sent.
        ApmStatisticsMgr.getInstance().mParamMap.remove(kgapmBean.getMapKey());
        ApmStatisticsMgr.getInstance().mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An unpicked bean is still reported to the monitor, but it is not sent to
                // statistics.
                boolean isPicked = ApmSampler.getInstance().isPickedByTypeOrFxOrNormal(kgapmBean);
                if (!isPicked) {
                    monitorApmData(false, bean);
                    if (LibLog.DEBUG) {
                        LibLog.e(TAG, "********** unpicked end***********");
                    }
                } else {
                    HashMap<String, Object> params = createParams(
                            LibConfig.getContext(), kgapmBean);

                    // Stable params are copied after createParams, so they override any same-named
                    // key, including type and state; the copy is made under their lock.
                    if (ApmStatisticsMgr.getInstance().mStabParams != null) {
                        synchronized (ApmStatisticsMgr.getInstance().mLockOfStabParam) {
                            params.putAll(ApmStatisticsMgr.getInstance().mStabParams);
                        }
                    }

                    // Debug builds send to config id 99999; otherwise the APM config id from
                    // LibConfig is used.
                    int configId = LibConfig.isDebug() ?
                            99999 :
                            LibConfig.getInstance().getApmConfigId();

                    CsccEntity entity = new CsccEntity(configId, null,
                            params, false, 1);
                    if (LibLog.DEBUG) {
                        LibLog.i(TAG, "发送统计: " + bean.toString());
                    }

                    // The monitor is notified before the statistics send, and it receives true
                    // here.
                    monitorApmData(true, bean);
                    StatisticsServiceUtil.sendWithCscc(entity, false);
                    if (LibLog.DEBUG) {
                        LibLog.e(TAG, "**********end***********");
                    }
                }
            }
        });
    }

    /**
     * 上报监控BI
     *
     * @param isPicked
     * @param bean
     */
    private static void monitorApmData(final boolean isPicked, final BaseApmBean bean) {
        // Always forwards the picked flag and the bean text to the remote monitor. When recording
        // is enabled, it builds the parameter map again, without stable params, and appends it to
        // the SD record.
        MonitorHandler.getInstance().getRemoteOpt().monitorApm(isPicked, bean.toString());
        if (LibConfig.getInstance().getNeedRecordApm()) {
            final ApmDataEnum.KGApmBean kgapmBean = (ApmDataEnum.KGApmBean) bean;
            HashMap<String, Object> params = createParams(
                    LibConfig.getContext(), kgapmBean);
            RecordBiUtil.appendContentToSD(StringUtils.mapObjToString(params), 1);
        }
    }

    /**
     * Collects device and app fields, then the signature, then type and state, then optional
     * timings, and last the bean's external params. Because those are added last, an external
     * "state" or "loadtime" replaces the computed value.
     */
    private static HashMap<String, Object> createParams(Context context, ApmDataEnum.KGApmBean bean) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("net", NetworkUtils.getNetworkTypeForApm(context));
        params.put("sdk", "" + Build.VERSION.SDK_INT);
        params.put("sys", UrlCoderUtil.encode(Build.VERSION.RELEASE));
        String ver = "" + LibConfig.getInstance().getVersionCode();
        params.put("ver", ver);
        params.put("os", LibConfig.getInstance().getAppId());
        params.put("mod", UrlCoderUtil.encode(Build.MODEL));
        params.put("imei", SystemUtils.getMid(context));
        params.put("uuid", LibConfig.getInstance().getUUID());
        params.put("uid", LibConfig.getInstance().getUserID());
        String vip = LibConfig.getInstance().getVipType();
        params.put("vip_type", vip);
        params.put("channelid", LibConfig.getInstance().getChannelID());
        params.put("gitversion", LibConfig.getInstance().getGitVersion());
        params.put("m_type", String.valueOf(LibConfig.getInstance().getMusictype()));
        params.put("moontype", "" + LibConfig.getInstance().getMoonType());
        String keyString = "YOUR_APM_KEY";
        // Hashes a constant string, so the "md5" value is identical in every report.
        String key = new MD5Util().getMD5ofStr(keyString);
        params.put("md5", key);
        // Kgsign is computed before "type", "state" and the external params are added, so it
        // covers only mParamType, mParamState and ver concatenated as text, followed by the map's
        // "key" entry.
        String Kgsign = new MD5Util().getMD5ofStr("" + bean.mParamType
                + bean.mParamState + ver + params.get("key"), "utf-8");
        params.put("Kgsign", Kgsign);
        params.put("type", String.valueOf(bean.mParamType));
        params.put("state", String.valueOf(bean.mParamState));
        // The datetime field is sent only when BaseApmBean.isValidValue accepts it; otherwise the
        // key is left out entirely.
        if (BaseApmBean.isValidValue(bean.mParamDateTime)) {
            params.put("datetime", String.valueOf(bean.mParamDateTime));
        }
        // 判断每个属性是否可写入
        if (bean.mNeedStaticLoadTime && BaseApmBean.isValidValue(bean.mParamLoadTime)) {
            params.put("loadtime", String.valueOf(bean.mParamLoadTime));
        }
        // 判断每个属性是否可写入
        if (bean.mNeedStaticDelayTime && BaseApmBean.isValidValue(bean.mParamDelayTime)) {
            params.put("delay", String.valueOf(bean.mParamDelayTime));
        }
        if (bean.mExternalParams != null) {
            params.putAll(bean.mExternalParams);
        }
        return params;
    }

    /**
     * Values are stored as Integer and other objects rather than Strings. For type 100 with state
     * true, in the background with the screen on, this gives winState 7 and state_2 1; in the
     * foreground with the screen off it gives winState 6.
     */
    private static HashMap<String, Object> createPerformmanceParams(
            Context context, int type, boolean state) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("uid", LibConfig.getInstance().getUserID());
        params.put("os", LibConfig.getInstance().getAppId());
        String ver = LibConfig.getInstance().getVersionCode();
        params.put("ver", ver);
        params.put("mod", UrlCoderUtil.encode(Build.MODEL));
        // Type 45001 sends useScene (2 when state is true, 1 otherwise) in place of winState and
        // state_2.
        if (type != 45001) {
            //前后台
            int winState;
            if (SystemUtils.isAppForeground(context)) {
                if (SystemUtils.isScreenOn(context)) {
                    winState = 5;
                } else {
                    winState = 6;
                }
            } else {
                if (SystemUtils.isScreenOn(context)) {
                    winState = 7;
                } else {
                    winState = 8;
                }
            }
            params.put("winState", winState);
            params.put("state_2", state
                    ? 1
                    : 3);
        } else {
            params.put("useScene", state
                    ? 2
                    : 1);
        }
        // Only the first two entries of the array are read, so it must hold at least two values.
        int[] cpu = LibConfig.getInstance().getProcCPUPercent();
        params.put("p2CPU", cpu[0]);
        params.put("p3CPU", cpu[1]);
        params.put("p2workingSet", LibConfig.getInstance().getProcPss1(context));
        params.put("p3workingSet", SystemUtils.getProcPss2(context));
        params.put("memory", SystemUtils.getTotalMemory(context));
        params.put("leaveMemory", SystemUtils.getAvailableMemory(context));
        return params;
    }

}
