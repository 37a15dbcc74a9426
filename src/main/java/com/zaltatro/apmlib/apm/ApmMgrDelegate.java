/*
 * Forwards APM timing and statistics calls to the static ApmStatisManagerUtil as a singleton
 * implementation of ApmStatisticsProfile. Each start/end style method first checks
 * LibConfig.isInit() and silently drops the call before initialisation. Each also accepts the
 * sentinel CURRENT_TIME in place of a timestamp and substitutes SystemClock.elapsedRealtime(). The
 * read methods skip the init check and query ApmStatisManagerUtil directly. Nested constant
 * holders define the codes callers pass in, and exception2fs turns player exception strings into
 * numeric error-code strings.
 */
package com.zaltatro.apmlib.apm;

import android.os.Bundle;
import android.os.SystemClock;

import com.zaltatro.apmlib.common.LibConfig;
import com.zaltatro.apmlib.statis.apm.ApmStatisManagerUtil;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class ApmMgrDelegate implements ApmStatisticsProfile {

    /**
     * Published through double-checked locking; volatile makes other threads see a fully
     * constructed instance, never a half-built one.
     */
    private static volatile ApmMgrDelegate mInstance = null;
    /**
     * Guards only the first creation in getInstance; after that the lock is never taken.
     */
    private static Object mLock = new Object();

    private ApmMgrDelegate() {

    }

    /**
     * The outer null check avoids locking once the instance exists; the inner check, made while
     * holding the lock, stops two threads that both saw null from each building an instance.
     */
    public static ApmMgrDelegate getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new ApmMgrDelegate();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sentinel timestamp: passing it as actionTime means "now", so start(key, CURRENT_TIME)
     * records elapsedRealtime(), for example 123456, instead of -2; getStartDuration also compares
     * getStartTime's result against it.
     */
    public static final int CURRENT_TIME = -2;
    /**
     * Action codes with distinct values running 1 through 16 without gaps, so each identifies
     * exactly one action.
     */
    public static final int FLAG_ACTION_START = 1;
    public final static int FLAG_ACTION_END = 2;
    public static final int FLAG_ACTION_START_REQUEST = 3;
    public final static int FLAG_ACTION_END_REQUEST = 4;
    public final static int FLAG_ACTION_END_LOAD_VIEWS = 5;
    public static final int FLAG_ACTION_IS_START = 6;
    public static final int FLAG_ACTION_IS_REQUEST_START = 7;
    public final static int FLAG_ACTION_CHECK_OVER_SEND = 8;
    public final static int FLAG_ACTION_REMOVE_BEAN = 9;
    public final static int FLAG_ACTION_SUCCESSED = 10;
    public final static int FLAG_ACTION_FAILED = 11;
    public final static int FLAG_ACTION_UPDATE_BEAN_NONEED_DELAYTIME = 12;
    public static final int FLAG_ACTION_START_LOAD_VIEWS = 13;
    public static final int FLAG_ACTION_END_LOAD_VIEWS_WITH_START = 14;
    public static final int FLAG_ACTION_IS_RETRY = 15;
    public static final int FLAG_ACTION_NOT_RETRY = 16;

    /**
     * Distinct int codes 1 through 17; a code is only meaningful to readers that compare against
     * these same constants.
     */
    public static class ErrorCode {
        public final static int CONTENT_ERROR = 1;// 内容异常
        public final static int HTTP_ERROR = 2;// HTTP异常
        public final static int DECODE_ERROR = 3;// 解码异常
        public final static int PLAY_ERROR = 4;// 播放异常
        // 网络请求成功但解析不到数据
        public final static int NET_SUCCEED_NONE_DATA = 5;
        // 网络请求成功且解析到数据
        public final static int NET_SUCCEED_USABLE_DATA = 6;
        // 网络请求超时
        public final static int NET_TIME_OUT = 7;
        public final static int OTHER_FAIL = 8;
        // 分享成功
        public final static int SHARE_SUCCEED_WITH_PIC = 9;
        public final static int SHARE_SUCCEED_WITHOUT_PIC = 10;
        // 分享失败：歌曲不存在或者已删除
        public final static int SHARE_FAIL_NOSONG = 11;
        // 分享失败：歌曲因版权原因没获取到授权信息
        public final static int SHARE_FAIL_SONG_NOT_AUTHORIZE = 12;
        // 分享失败：其他原因
        public final static int SHARE_FAIL_OTHER = 13;
        // 分享失败：用户取消，主要是微信，新浪微博
        public final static int SHARE_FAIL_USER_DROP = 14;
        public final static int CRASH = 15;
        // dex加载失败
        public final static int DEX_LOAD_FAILED = 16;
        // 启动超时(主要用于启动时，应用在后台收到命令开播的情况)
        public final static int STARTUP_TIME_OUT = 17;
    }

    public static class Para {
        public static final int PARA_0 = 0;
        public static final int PARA_1 = 1;
    }

    /**
     * Ids are not contiguous (11 to 16 and 19 have no constant), so callers must not treat them as
     * a dense range or array index.
     */
    public static class Tab {
        public static final int SINGLE = 1;
        public static final int MV = 2;
        public static final int SPECIAL = 3;
        public static final int GE_DAN = 4;
        public static final int LYRIC = 5;
        public static final int LAUNCH_ICON = 6;
        public static final int NOTIFICATION = 7;
        public static final int NOTIFY_WIDGET = 8;
        public static final int DESK_ICON = 9;
        public static final int THIRD_PARTY = 10;
        public static final int LOCK_SCREEN = 17;
        public static final int PLAY_FRAGMENT = 18;
        public static final int LOCAL_MUSIC = 20;
        public static final int MY_CLOUD_PLAYLIST = 21;
        public static final int SEARCH = 22;
        public static final int NETMUSIC = 23;
        public static final int PLAYER_PAGE = 24;
        public static final int OTHER_IN = 25;
    }

    /** 分享渠道 */
    public interface Sap {

        int AUTO = 1;// 自定义路径
        int MANUAL = 2;// 手动选择路径
        int WEIXIN_PERSON = 4; // 微信朋友
        int WEIXIN_TIMELINE = 5; // 微信朋友圈
        int QQ = 6; // QQ
        int QQ_ZONE = 7; // QQ空间
        int SINA_WEIBO = 8; // 新浪微薄

    }

    /** 礼品类型 */
    public interface GiftType {

        /** 普通 */
        String NORMAL = "0";
        /** 数字专辑 */
        String DIGIT_ALBUM = "2";
        /** 背包 */
        String BAG = "1";
        /** 普通通过歌曲*/
        String NORMAL_BY_SONG = "3";
        /** 背包通过歌曲 */
        String BAG_BY_SONG = "4";

    }

    /** 耗时详情 **/
    public static class State1 {
        public static final int FIRST = 1;// 主动搜索或下拉刷新或本地刷新，第一次刷新
        public static final int NON_FIRST = 2;// 加载更多或上拉加载，非第一次刷新
        public static final int OVERALL_SCANL = 3;// 全盘扫描
        public static final int PART_SCANL = 4;// 局部扫描--?
        public static final int RETRY = 5;// 重试
    }

    /** 数据来源详情 **/
    public static class State2 {
        public static final int LOCAL_FILE = 1;// 本地检索
        public static final int LOCAL_CACHE = 2;// 本地缓存
        public static final int NET_FILE = 3;// 网络检索
    }

    /**
     * elapsedRealtime counts from boot including deep sleep, so explicit timestamps passed to any
     * start or end method must come from the same clock or end minus start is meaningless.
     */
    @Override
    public void start(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.start(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }
    }

    /**
     * Same gating and sentinel handling as start; calls made before LibConfig is initialised are
     * lost, not queued, so a later end has no matching start.
     */
    @Override
    public void end(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.end(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }
    }

    /**
     * Request timing is a separate pair from start/end; both pairs share the key and the same
     * CURRENT_TIME substitution.
     */
    @Override
    public void startRequest(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.startRequest(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }

    }

    @Override
    public void endRequest(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.endRequest(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }

    }

    @Override
    public void startLoadViews(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.startLoadViews(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }
    }

    @Override
    public void endLoadViews(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.endLoadViews(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }
    }

    /**
     * Uses the same CURRENT_TIME rule as endLoadViews; the pairing with startLoadViews is left to
     * ApmStatisManagerUtil.
     */
    @Override
    public void endLoadViewsWithStart(ApmDataEnum key, long actionTime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.endLoadViewsWithStart(key, CURRENT_TIME == actionTime ? SystemClock.elapsedRealtime() : actionTime);
        }
    }

    /**
     * Not gated by isInit, unlike the mutating methods, so it asks ApmStatisManagerUtil even
     * before the library is initialised.
     */
    @Override
    public boolean isStart(ApmDataEnum key) {
        return ApmStatisManagerUtil.isStart(key);
    }

    @Override
    public boolean isRequestStart(ApmDataEnum key) {
        return ApmStatisManagerUtil.isRequestStart(key);
    }

    /**
     * Parameters added before initialisation are discarded silently, so attach them only after
     * LibConfig reports init.
     */
    @Override
    public void addKeyValue(ApmDataEnum key, String paramkey, String paramValue) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.addKeyValue(key, paramkey, paramValue);
        }
    }

    @Override
    public void checkStaticOverAndSend(ApmDataEnum kgApmEnum) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.checkStaticOverAndSend(kgApmEnum);
        }
    }

    @Override
    public void removeStatisticBean(ApmDataEnum kgApmEnum) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.removeStatisticBean(kgApmEnum);
        }
    }

    @Override
    public void updateNoNeedDelayTime(ApmDataEnum key) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.updateNoNeedDelayTime(key);
        }
    }

    @Override
    public void putExternalParams(ApmDataEnum kgApmEnum, Bundle paramBundle) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.putExternalParams(kgApmEnum, paramBundle);
        }
    }

    /**
     * realtime is passed through unchanged; the init gate means a success reported too early is
     * never recorded.
     */
    @Override
    public void successed(ApmDataEnum key, boolean realtime) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.successed(key, realtime);
        }
    }

    /**
     * Ungated read; getStartDuration builds on this value.
     */
    @Override
    public long getStartTime(ApmDataEnum key) {
        return ApmStatisManagerUtil.getStartTime(key);
    }

    @Override
    public Map getExternalParams(ApmDataEnum key) {
        return ApmStatisManagerUtil.getExternalParams(key);
    }

    /**
     * Unlike the other setters this takes no ApmDataEnum key, so the pair is not tied to one
     * statistic.
     */
    @Override
    public void putStabParams(String paramKey, String paramValue) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.putStabParams(paramKey, paramValue);
        }
    }

    @Override
    public void onPushPerformanceStatic(int paramInt, boolean paramBoolean) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.onPushPerformanceStatic(paramInt, paramBoolean);
        }
    }

    @Override
    public void onPushNetworkQualityStatistics(NetQualityEntity info) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.onPushNetworkQualityStatistics(info);
        }
    }

    @Override
    public void onPushDataCollectStatistics(DataCollectApmEntity info) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.onPushDataCollectStatistics(info);
        }
    }

    @Override
    public void setReTry(ApmDataEnum key, boolean retry) {
        if (LibConfig.isInit()) {
            ApmStatisManagerUtil.setReTry(key, retry);
        }
    }

    /**
     * 获取启动数据
     */
    public long getStartDuration(ApmDataEnum key) {
        // Elapsed time since the recorded start: with a start of 10000 and elapsedRealtime() at
        // 12500 the result is 2500; if getStartTime returns CURRENT_TIME the sentinel -2 is
        // returned as is, not subtracted.
        long startTime = ApmStatisManagerUtil.getStartTime(key);
        // The sentinel must be checked before subtracting, otherwise now minus -2 would look like
        // a valid duration.
        if (startTime != CURRENT_TIME) {
            return SystemClock.elapsedRealtime() - startTime;
        } else {
            return CURRENT_TIME;
        }

    }

    /**
     * Maps a player exception string to an error-code string by exact match, e.g. "101" gives
     * "1005101" and "2" gives "1005191"; any unmatched input, including null, gets the fixed
     * fallback text.
     */
    public String exception2fs(String exceptionStr) {
        String errcode;
        // Calling equals on the literal keeps a null argument from throwing; null matches no
        // branch and reaches the final else.
        if ("0".equals(exceptionStr)) {
            errcode = "1005001";// 解码库加载失败
        } else if ("1".equals(exceptionStr)) {
            errcode = "1005002";// 解码过程出错
        } else if ("3".equals(exceptionStr)) {
            errcode = "1005103";// DRM解码过程出错
        } else if ("100".equals(exceptionStr)) {
            errcode = "1005100";// 下载出错
        } else if ("101".equals(exceptionStr)) {
            errcode = "1005101";// 下载地址无权限
        } else if ("102".equals(exceptionStr)) {
            errcode = "1005102";// 下载地址失效
        } else if ("105".equals(exceptionStr)) {
            errcode = "1005105";// server 端出错;
        } else if ("106".equals(exceptionStr)) {
            errcode = "1005116";// 断点续播处理失败
        } else if ("110".equals(exceptionStr)) {
            errcode = "1005110";// source文件出错
        } else if ("111".equals(exceptionStr)) {
            errcode = "1005111";// source文件出错
        } else if ("144".equals(exceptionStr)) {
            errcode = "1005144";// 当前版本没有此歌曲
        } else if ("152".equals(exceptionStr)) {
            errcode = "1005152";// 当前版本没有此歌曲的下载权限
        } else if ("160".equals(exceptionStr)) {
            errcode = "1005160";// 拉流不可用
        } else if ("170".equals(exceptionStr)) {
            errcode = "1005170";// 拉流请求超时
        } else if ("180".equals(exceptionStr)) {
            errcode = "1005180";// 当前版本没有此歌曲
        } else if ("181".equals(exceptionStr)) {
            errcode = "1005181";// 当前版本没有此歌曲的播放权限
        } else if ("182".equals(exceptionStr)) {
            errcode = "1005182";// 此歌曲数据已损坏
        } else if ("183".equals(exceptionStr)) {
            errcode = "1005183";// 此歌曲session过期
        } else if ("184".equals(exceptionStr)) {
            errcode = "1005184";// DRM处理失败
        } else if ("185".equals(exceptionStr)) {
            errcode = "1005185";// 错误的file hash
        } else if ("186".equals(exceptionStr)) {
            errcode = "1005186";// HLS cmd证书错误
        } else if ("187".equals(exceptionStr)) {
            errcode = "1005187";// HLS enc解密key错误
        } else if ("188".equals(exceptionStr)) {
            errcode = "1005188";// HLS 宫格播放m3u8下载错误
        } else if ("189".equals(exceptionStr)) {
            errcode = "1005189";// HLS 宫格播放m3u8刷新错误
        } else if ("190".equals(exceptionStr)) {
            errcode = "1005190";// HLS 宫格播放服务端获取ts片段列表错误
        } else if ("2".equals(exceptionStr)) {
            errcode = "1005191";// 播放器没有定义的错误
        } else {
            // The fallback is a Chinese text string, not digits, so callers parsing the result as
            // a number must handle it.
            errcode = "未知错误";
        }

        return errcode;
    }
}
