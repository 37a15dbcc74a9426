/*
 * Times one measured operation and builds up to three durations, each measured from a start mark
 * the caller recorded: the overall date time, the view-load time and the request delay time.
 * onStart must come first; the request and view-load start calls are ignored until it has run, and
 * each end call is ignored until its matching start mark exists. After each successful end call,
 * checkStaticOver tests whether every required duration is present and, if so, passes the bean to
 * ApmStatisticsMgr.onPushApmStatic. Subclasses only supply a name for log output.
 */
package com.zaltatro.apmlib.apm;

import static com.zaltatro.apmlib.LibLog.DEBUG;
import static com.zaltatro.apmlib.LibLog.d;
import static com.zaltatro.apmlib.LibLog.e;
import static com.zaltatro.apmlib.LibLog.i;

import java.util.HashMap;

public abstract class BaseApmBean {
    private static final String TAG = "vz-ApmBean";

    /**
     * Sentinel for unset times and durations alike; any field equal to -2 counts as not recorded,
     * and isValidValue tests against it.
     */
    public static final int INVALID = -2;


    /**
     * Appears in every log line; reset does not touch it, nor the flag fields below, so a reset
     * bean keeps its configuration.
     */
    public int mParamType = INVALID;
    public long mParamDateTime = INVALID;
    public long mParamLoadTime = INVALID;
    public long mParamDelayTime = INVALID;
    public int mParamState = 1;
    /**
     * When set, checkStaticOver refuses to send until the matching duration (delay for this one,
     * load for the next) has been recorded.
     */
    public boolean mNeedStaticDelayTime = false;
    public boolean mNeedStaticLoadTime = false;
    /**
     * True makes every successful end call try to send at once; when false, the caller must call
     * checkStaticOverAndSend itself.
     */
    public boolean mAutoSendStatic = true;
    /**
     * While true, onEnd records nothing, and checkStaticOver instead computes the date time from
     * the later of the request end and the load end.
     */
    public boolean mNeedAutoSetEndTime = true;
    /**
     * Within this class, only toString reads it.
     */
    public float mPickupPercent = -1;
    public HashMap<String, String> mExternalParams;
    private long mStartTime = INVALID;
    private long mStartLoadTime = INVALID;
    private long mStartRequestTime = INVALID;
    private boolean isReTry = false;

    /**
     * Clears all recorded marks and durations so the bean can time a new operation; mParamType and
     * the configuration flags are kept.
     */
    public void reset(){
        mParamDateTime = INVALID;
        mParamLoadTime = INVALID;
        mParamDelayTime = INVALID;
        mParamState = 1;
        mExternalParams = null;
        mStartTime = INVALID;
        mStartRequestTime = INVALID;
        mStartLoadTime = INVALID;
        isReTry = false;
    }

    public void setReTry(boolean isReTry) {
        this.isReTry = isReTry;
    }

    public void onStart(long currentTime) {
        mStartTime = currentTime;
        if (DEBUG) {
            i(TAG, mParamType + " onStart currentTime" + currentTime+ " "+this);
        }
    }

    public void onEnd(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onEnd currentTime" + currentTime);
        }
        // With the default mNeedAutoSetEndTime of true, this branch is always taken, so onEnd only
        // logs and leaves the date time to checkStaticOver.
        if (mStartTime == INVALID || mNeedAutoSetEndTime) {
            if (DEBUG) {
                e(TAG, mParamType + " onEnd failed because startime " + mStartTime + " which:"+getCurrentBeanName());
            }
        } else {
            // For example, a start at 1000 and an end at 1450 give a date time of 450, in whatever
            // unit the caller passes.
            mParamDateTime = currentTime - mStartTime;
            if (mAutoSendStatic) {
                checkStaticOver(true);
            }
        }
    }

    public void onStartLoadViews(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onStartLoadViews currentTime" + currentTime);
        }
        if (mStartTime == INVALID) {
            if (DEBUG) {
                e(TAG, mParamType + " onStartLoadViews failed because startime " + mStartTime);
            }
        } else {
            mStartLoadTime = currentTime;
        }
    }

    public void onEndLoadViewsWithStart(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onEndLoadViews currentTime" + currentTime);
        }
        if (mStartLoadTime == INVALID) {
            if (DEBUG) {
                e(TAG, mParamType + " onEndLoadViews failed because mStartLoadTime " + mStartLoadTime);
            }
        } else {
            // Measured from the view-load start mark rather than from onStart; onEndLoadViews
            // below uses the overall start instead.
            mParamLoadTime = currentTime - mStartLoadTime;
            if (mAutoSendStatic) {
                checkStaticOver(true);
            }
        }
    }
    public void onEndLoadViews(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onEndLoadViews currentTime" + currentTime+" "+this);
        }
        if (mStartTime == INVALID) {
            if (DEBUG) {
                e(TAG, mParamType + " onEndLoadViews failed because startime " + mStartTime +" "+this);
            }
        } else {
            // Gives the load time relative to onStart, which is what the end-time computation in
            // checkStaticOver assumes when it adds mStartTime back.
            mParamLoadTime = currentTime - mStartTime;
            if (mAutoSendStatic) {
                checkStaticOver(true);
            }
        }
    }

    public void onStartRequest(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onStartRequest currentTime" + currentTime+ " "+this);
        }
        if (mStartTime == INVALID) {
            if (DEBUG) {
                e(TAG, mParamType + " onStartRequest failed because startime " + mStartTime+" "+this);
            }
        } else {
            mStartRequestTime = currentTime;
        }
    }

    public void onEndRequest(long currentTime) {
        if (DEBUG) {
            i(TAG, mParamType + " onEndRequest currentTime" + currentTime);
        }
        if (mStartRequestTime == INVALID) {
            if (DEBUG) {
                e(TAG, mParamType + " onEndRequest failed because mStartRequestTime " + mStartRequestTime);
            }
        } else {
            mParamDelayTime = currentTime - mStartRequestTime;
            if (mAutoSendStatic) {
                checkStaticOver(true);
            }
        }
    }

    /**
     * Returns true only when it sent the bean; needCallback is not read. The checks run in order
     * (delay, then load, then date time), and the first duration that is required but missing
     * stops the send.
     */
    private boolean checkStaticOver(boolean needCallback) {
        boolean result = false;
        if (mNeedStaticDelayTime && mParamDelayTime == INVALID) {
            if (DEBUG) {
                d(TAG, mParamType + " onEnd --checkStaticOver--fail 1");
            }
        } else if (mNeedStaticLoadTime && mParamLoadTime == INVALID) {
            if (DEBUG) {
                d(TAG, mParamType + " onEnd --checkStaticOver--fail 2");
            }
        } else if (!mNeedAutoSetEndTime && mParamDateTime == INVALID) {
            if (DEBUG) {
                d(TAG, mParamType + " onEnd --checkStaticOver--fail 3");
            }
        } else {
            //开始统计
            if (mNeedAutoSetEndTime) {
                // For example, with a start of 100, a request start of 120, a delay of 50 and a
                // load of 90, the request ends at 170 and the load at 190, so the date time
                // becomes 190 − 100 = 90.
                long delayTime = mStartRequestTime + mParamDelayTime;
                long loadTime = mStartTime + mParamLoadTime;
                mParamDateTime = Math.max(delayTime, loadTime) - mStartTime;
            }

            // A retried operation is still sent, but with all three durations forced to zero.
            if (isReTry) {
                mParamDateTime = 0;
                mParamDelayTime = 0;
                mParamLoadTime = 0;
            }

            // Overrides the date time with the integer in this external parameter, even on a
            // retry; if parsing fails, the exception is swallowed and the computed value stays.
            if (mExternalParams != null && mExternalParams.containsKey("ktv_datetime")) {
                try {
                    //添加自定义时间
                    mParamDateTime = Integer.valueOf(mExternalParams.get("ktv_datetime"));
                } catch (Exception e) {
                }
            }

            ApmStatisticsMgr.onPushApmStatic(this);
            result = true;
        }
        return result;
    }

    /**
     * Manual send path, only allowed when auto-send is off; otherwise it logs and returns false
     * without sending.
     */
    public boolean checkStaticOverAndSend() {
        boolean result;
        if (mAutoSendStatic) {
            if (DEBUG) {
                e(TAG, "checkStaticOverAndSend failed because has setted autoSendStatic true");
            }
            result = false;
        } else {
            result = checkStaticOver(true);
        }
        return result;

    }

    public long getStartTime() {
        return mStartTime;
    }

    public HashMap<String, String> getExternalParams() {
        return mExternalParams;
    }

    public boolean isStart() {
        return mStartTime != INVALID;
    }

    public boolean isRequestStart() {
        return mStartRequestTime != INVALID;
    }

    /**
     * Integer division truncates, so 2500 becomes 2 and the sentinel −2 becomes 0.
     */
    public long getDateTimeByMs() {
        return mParamDateTime / 1000;
    }

    public long getLoadTimeByMs() {
        return mParamLoadTime / 1000;
    }

    public long getDelayTimeByMs() {
        return mParamDelayTime / 1000;
    }

    public static boolean isValidValue(long value) {
        return value != BaseApmBean.INVALID;
    }

    protected abstract String getCurrentBeanName();

    @Override
    public String toString() {
        return getCurrentBeanName()+"@"+hashCode()+" {type:" + mParamType + " [" + mParamDateTime + "," + mParamDelayTime + "," + mParamLoadTime + "] state " +
                mParamState + ", mExternalParams " + mExternalParams + ";\t" + " " +
                mStartTime + ", " + mStartLoadTime + ", " + mStartRequestTime+", mPickupPercent"+mPickupPercent;
    }
}
