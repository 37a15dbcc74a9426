/*
 * Checks frame metrics, leaks, blocks, page info, battery and request events, and forwards
 * qualifying ones to the IKGUpload set by setUpload. initService must run first to create the
 * LightCompRecord. Every push path first checks isServerConnect, which needs an upload and fewer
 * than 100 counted pushes. A page's first qualifying metrics are pushed at once; later ones are
 * merged in a per-page MetricsSave and pushed in growing batches. Leak and block reports are sent
 * once each per instance.
 */
package com.zaltatro.monitorupload;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.zaltatro.common.app.monitor.blockcanary.BlockProperties;
import com.zaltatro.monitorupload.comp.LightCompRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ServerHandler implements IServerOpt {
  /**
   *  两段式 Janky比率上限
   */
  private static final float TWOP_JANKY_RATIO_THRESHOLD = 0.20f;
  /**
   * 卡死掉帧比率上限
   */
  private static final float FROZEN_JANKY_RATIO_THRESHOLD = 0.05f;

  /**
   * A page score is this base minus jankyW as a percentage of all frames.
   */
  private static final int PAGE_SCORE_BASE = 100;

  /**
   * 页面分数阈值 score低于该值时允许上报
   */
  private static final int MAX_W_METRICS_PAGE_SCORE_THRESHOLD = 70;

  /**
   * 两温度差 判断Threshold
   */
  private static final int MIN_BATTERY_TEMPERATURE_DIFF = 3;

  /**
   * 发送总次数限流  多组件并发 所以Atomic
   */
  private static final int TOTAL_PUSH_LIMIT = 100;

  /**
   * 总发送次数数据统计
   */
  private AtomicInteger normalCount = new AtomicInteger();

  /**
   * Null until setUpload runs; while it is null, every push method returns early.
   */
  private IKGUpload upload;

  /**
   * 轻帧记录
   */
  private LightCompRecord lightCompRecord;

  /**
   * 泄漏内存 存储 生命周期内限制一次
   */
  private List<String> leakClassList = new ArrayList<>();

  /**
   * Block Record
   */
  private List<Integer> blockList = new ArrayList<>();

  /**
   * metricsSaveMap pageName键对应Metrics实体 减少页面打开 Metrics上传频率
   */
  private Map<String, MetricsSave> metricsSaveMap = new HashMap<>();


  @Override
  public void initService() {
    // Created only here, so record and the setMonitor methods depend on initService having run.
    lightCompRecord = new LightCompRecord(this);
    //enable light
    BlockProperties.enableLightMode();
  }

  @Override
  public void setUpload(IKGUpload upload) {
    this.upload = upload;
  }

  @Override
  public boolean disposeService() {
    return false;
  }

  @Override
  public boolean isServerConnect() {
    // Every push method gates on this, so nothing is sent without an upload or once the budget is
    // spent.
    return upload != null && isAllowPush();
  }

  @Override
  public void record(Object ctx, float paramT, int armSetModel) {
    record(ctx, false, paramT, armSetModel);
  }

  @Override
  public void record(Object ctx, boolean byTouch, float paramT, int armSetModel) {
    try {
      // Records while connected; once the budget is spent, the recorder is disposed. Any exception
      // from recording is swallowed.
      if (isServerConnect()) {
        lightCompRecord.record(ctx, armSetModel, paramT);
      } else if (!isAllowPush()) {
        lightCompRecord.dispose();
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setMonitorPageInfo(boolean enable) {
    if (lightCompRecord != null) {
      lightCompRecord.setEnablePageInfo(enable);
    } else {
      Log.e("zlx_monitor", "WTF");
    }
  }

  @Override
  public void setMonitorBattery(boolean enable) {
    if (lightCompRecord != null) {
      lightCompRecord.setMonitorBattery(enable);
    } else {
      Log.e("zlx_monitor", "WTF");
    }
  }

  @Override
  public void clear(Object ctx) {
  }

  @Override
  public boolean isAllowPush() {
    if (normalCount.get() >= TOTAL_PUSH_LIMIT) {
    }
    // The counter only ever grows, so after 100 counted pushes every gate stays closed for this
    // instance.
    return normalCount.get() < TOTAL_PUSH_LIMIT;
  }

  @Override
  @MainThread
  public void pushLightMetricsEntity(boolean isActivity, String pageName, String activityName, LightCompRecord.LightJankyEntity lightJankyEntity) {
    if (!isServerConnect()) {
      return;
    }

    // A frame count of zero or less is skipped, because it is the divisor below.
    if (lightJankyEntity == null || lightJankyEntity.totalFrame <= 0
    ) {
      return;
    }

    float twoP = (lightJankyEntity.twoPJanky * 1f / lightJankyEntity.totalFrame);
    float frozen = (lightJankyEntity.frozenJanky * 1f / lightJankyEntity.totalFrame);
    // Integer arithmetic: 200 frames with jankyW 80 gives 100 - 8000/200 = 60, which is under 70
    // and so qualifies.
    int score = PAGE_SCORE_BASE - lightJankyEntity.jankyW * PAGE_SCORE_BASE / lightJankyEntity.totalFrame;
    // An out-of-range score, for example when jankyW is above totalFrame, becomes 0, which always
    // passes the score test.
    if (score < 0 || score > 100) {
      score = 0;
    }
    if (isAllowPushMetric(lightJankyEntity.batteryT, twoP, frozen, score)) {
      float batteryDiffAvg;
      // Only the first qualifying entity for a page is pushed directly; later ones are merged
      // here.
      if (metricsSaveMap.containsKey(pageName)) {
        Log.d("zlx_monitor", "压缩发送 name: " + pageName + " " + lightJankyEntity);
        MetricsSave metricsSave = metricsSaveMap.get(pageName);
        metricsSave.twoPJanky += (lightJankyEntity.twoPJanky * 1f);
        metricsSave.frozenJanky += (lightJankyEntity.frozenJanky * 1f);
        metricsSave.totalFrame += lightJankyEntity.totalFrame;
        metricsSave.jankyW += lightJankyEntity.jankyW;
        // Battery is summed only when neither the running sum nor the new reading equals
        // INVALID_TEMPERATURE, and the count tracks how many readings make up the average.
        if (metricsSave.batteryTDiff != IBasicOpt.INVALID_TEMPERATURE && lightJankyEntity.batteryT != IBasicOpt.INVALID_TEMPERATURE) {
          metricsSave.batteryTDiff += lightJankyEntity.batteryT;
          metricsSave.totalBatteryTCount++;
        }
        metricsSave.flagCount++;
        // A batch is sent once enough entities are merged and it has frames and at least one
        // battery reading.
        if (metricsSave.flagCount >= metricsSave.flagCountLimit && metricsSave.totalFrame > 0 && metricsSave.totalBatteryTCount > 0) {
          // The limit survives dispose, so batches go out after 5, then 10, then 20 merged
          // entities.
          metricsSave.flagCountLimit = metricsSave.flagCountLimit << 1;//<< 1  double
          twoP = metricsSave.twoPJanky / metricsSave.totalFrame;
          frozen = metricsSave.frozenJanky / metricsSave.totalFrame;
          score = PAGE_SCORE_BASE - metricsSave.jankyW * PAGE_SCORE_BASE / metricsSave.totalFrame;
          batteryDiffAvg = metricsSave.batteryTDiff / metricsSave.totalBatteryTCount;
          // The buffer is reset before the check, so a batch that fails the thresholds is dropped.
          metricsSave.dispose();
          // The averaged batch is checked again, since merged values can fall below every
          // threshold.
          boolean stockOk = isAllowPushMetric(batteryDiffAvg, twoP, frozen, score);
          if (stockOk) {
            boolean success = upload.pushMetrics(isActivity, pageName, activityName, twoP, frozen, batteryDiffAvg, score);
            if (success) {
              normalCount.incrementAndGet();
            }
          }
        }
      } else {
        Log.d("zlx_monitor", "直接发送 name: " + pageName + " " + lightJankyEntity);
        boolean success = upload.pushMetrics(isActivity, pageName, activityName, twoP, frozen, lightJankyEntity.batteryT, score);
        if (success) {
          normalCount.incrementAndGet();
        }
        // The entry is created whether or not the direct push succeeded, so later calls for this
        // page take the merge path.
        metricsSaveMap.put(pageName, new MetricsSave());
      }
    }
  }

  /**
   * Any one condition is enough: for example, 30 janky frames out of 100 gives twoP 0.30, which
   * passes even with a perfect score.
   */
  private boolean isAllowPushMetric(float batteryDiffAvg, float twoP, float frozen, int score) {
    return (twoP > TWOP_JANKY_RATIO_THRESHOLD || frozen > FROZEN_JANKY_RATIO_THRESHOLD ||
        score < MAX_W_METRICS_PAGE_SCORE_THRESHOLD ||
        batteryDiffAvg >= MIN_BATTERY_TEMPERATURE_DIFF
    );
  }

  @Override
  @MainThread
  public void pushLeakClassName(boolean activeDetachTo0, String className) {
    if (!isServerConnect()) {
      return;
    }

    // A true activeDetachTo0 means the class is not reported.
    if (activeDetachTo0) {
      return;
    }
    // Each class name is sent once per instance and counted before the upload runs, whatever its
    // outcome.
    if (!leakClassList.contains(className)) {
      normalCount.incrementAndGet();
      leakClassList.add(className);
      upload.pushLeakClassName(className);
    }
  }

  @Override
  public void onBlock(List<String> watchTrace) {
    if (!isServerConnect()) {
      return;
    }
    if (watchTrace.size() > 0) {
      // The hash of the first trace line is both the key that dedupes blocks and the id passed to
      // pushBlock.
      int hashcode = Math.abs(watchTrace.get(0).hashCode());
      if (!blockList.contains(hashcode)) {
        normalCount.incrementAndGet();
        blockList.add(hashcode);
        upload.pushBlock(hashcode, watchTrace.get(0));
      }
    }
  }

  private List<String> pageBasicInfoBlackList = new ArrayList<String>() {
    {
      add("com.zaltatro.common.base.MainFragmentContainer");
      add("com.zaltatro.android.app.MediaActivity");
      add("com.zaltatro.android.app.ListenSlideFragment");
    }
  };

  @Override
  public void pushPageBasicInfo(boolean isActivity, boolean interpreter, String pageName) {
    if (!isServerConnect()) {
      return;
    }
    // Page classes in the list are never reported.
    if (pageBasicInfoBlackList.contains(pageName)) {
      return;
    }
    // Counted without a result check, because pushPageInfo returns nothing.
    normalCount.incrementAndGet();
    upload.pushPageInfo(isActivity, interpreter, pageName);
  }

  @Override
  public void pushPageBattery(boolean onResume, boolean byUser, String pageName, String activityName) {
    if (!isServerConnect()) {
      return;
    }
    normalCount.incrementAndGet();
    upload.pushPageBattery(onResume, byUser, pageName, activityName);
  }

  @WorkerThread
  @Override
  public void pushRequestInfo(String requestUrl, int interval, int errorCode, long contentLength) {
    if (!isServerConnect()) {
      return;
    }
    boolean pushResult;
    // An error code of 0 or more means the request failed; a negative code means success, reported
    // with its content length.
    if (errorCode >= 0) {
      pushResult = upload.pushErrTraffic(requestUrl, interval, errorCode);
    } else {
      pushResult = upload.pushSuccessTraffic(requestUrl, interval, contentLength);
    }
    if (pushResult) {
      normalCount.incrementAndGet();
    }
  }

  /**
   * Per-page store of merged entities; flagCount counts merges since the last batch was sent.
   */
  private static final class MetricsSave {
    float twoPJanky;
    float frozenJanky;
    int totalFrame;
    int jankyW;
    float batteryTDiff;
    int totalBatteryTCount;

    int flagCountLimit = 5;
    int flagCount = 0;

    /**
     * Clears the sums and the merge count but keeps flagCountLimit, so the gap between batches
     * keeps doubling.
     */
    void dispose() {
      flagCount = 0;
      twoPJanky = 0;
      frozenJanky = 0;
      totalFrame = 0;
      jankyW = 0;
      batteryTDiff = 0;
      totalBatteryTCount = 0;
    }
  }
}
