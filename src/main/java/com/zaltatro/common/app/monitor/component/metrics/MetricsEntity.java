/*
 * Turns one window's janky counts and captured frame metrics into a parcelable summary. convert
 * copies each frame's drop count and timing array into an FMetricEntity list, and derives
 * totalFrame, frameRate and badRate from that same list; the getters then expose the result.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The nested
 * FMetricEntity parcels each frame the same way.
 */
package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.zaltatro.modulemonitor.FrameMetricsAggregator;

import java.util.ArrayList;
import java.util.List;

public class MetricsEntity implements Parcelable {

    /**
     * 慢帧：timingData[0] 不小于700
     */
    public static final int BAD_FRAME_INTERVAL = 700;

    private int   jankyW;
    private int   jankyE;
    private int   totalFrame;
    private float frameRate;
    private float badRate;
    private List<FMetricEntity> fMetricEntities;


    /**
     * Null entries split the list into runs of frames. In each run the first frame only opens the
     * run, and each later frame adds one to jCount. jCount is added to jankyFrameCount only when a
     * null closes the run, so a trailing run with no null after it is never counted. Both rates
     * divide by the full list size, nulls included. Example: [a, b, c, null, d] gives size 5,
     * jankyFrameCount 2 and frameRate 0.4. An empty list makes both rates NaN (0f / 0).
     */
    public static MetricsEntity convert(Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> pair) {

        MetricsEntity metricsEntity = new MetricsEntity();
        metricsEntity.jankyW = pair.first.jankyW;
        metricsEntity.jankyE = pair.first.jankyE;

        metricsEntity.fMetricEntities = new ArrayList<>();

        int jankyCount = pair.second.size();
        int jCount = 0;
        float badCount = 0f;
        float jankyFrameCount = 0f;
        boolean isJanky = false;
        for (FrameMetricsAggregator.FMetric fMetric : pair.second) {
            // null 元素结束一段连续帧
            if (fMetric == null) {
                if (isJanky) {
                    jankyFrameCount += jCount;
                    jCount = 0;
                    isJanky = false;
                }
                continue;
            }

            if (!isJanky) {
                isJanky = true;
            } else {
                jCount++;
            }

            FMetricEntity fMetricEntity = new FMetricEntity();
            fMetricEntity.dropCount = fMetric.dropCount;
            // The timing array is shared by reference with the source metric, not copied.
            fMetricEntity.mTimingData = fMetric.mTimingData;

            metricsEntity.fMetricEntities.add(fMetricEntity);
            // Only non-null frames reach this check. A null or empty timing array counts as 0, so
            // such a frame is never bad.
            if (getTimingCount(fMetric.mTimingData) >= BAD_FRAME_INTERVAL) {
                badCount++;
            }
        }

        metricsEntity.frameRate = jankyFrameCount / jankyCount;
        metricsEntity.badRate = (badCount) / jankyCount;
        metricsEntity.totalFrame = jankyCount;

        return metricsEntity;
    }

    public int getJankyW() {
        return jankyW;
    }

    public int getJankyE() {
        return jankyE;
    }

    public int getTotalFrame() {
        return totalFrame;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float getBadRate() {
        return badRate;
    }

    public List<FMetricEntity> getfMetricEntities() {
        return fMetricEntities;
    }

    /**
     * Returns the first timing value, or 0 when the array is null or empty.
     */
    private static long getTimingCount(long[] timingData) {
        if (timingData == null || timingData.length <= 0) {
            return 0;
        }

        return timingData[0];
    }

    public MetricsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jankyW);
        dest.writeInt(this.jankyE);
        dest.writeInt(this.totalFrame);
        dest.writeFloat(this.frameRate);
        dest.writeFloat(this.badRate);
        dest.writeTypedList(this.fMetricEntities);
    }

    protected MetricsEntity(Parcel in) {
        this.jankyW = in.readInt();
        this.jankyE = in.readInt();
        this.totalFrame = in.readInt();
        this.frameRate = in.readFloat();
        this.badRate = in.readFloat();
        this.fMetricEntities = in.createTypedArrayList(FMetricEntity.CREATOR);
    }

    public static final Creator<MetricsEntity> CREATOR = new Creator<MetricsEntity>() {
        @Override
        public MetricsEntity createFromParcel(Parcel source) {
            return new MetricsEntity(source);
        }

        @Override
        public MetricsEntity[] newArray(int size) {
            return new MetricsEntity[size];
        }
    };


    /**
     * One frame's drop count and raw timing values, parcelled as an int followed by a long array.
     */
    public static class FMetricEntity implements Parcelable {
        public int dropCount;

        public long[] mTimingData;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dropCount);
            dest.writeLongArray(this.mTimingData);
        }

        public FMetricEntity() {
        }

        protected FMetricEntity(Parcel in) {
            this.dropCount = in.readInt();
            this.mTimingData = in.createLongArray();
        }

        public static final Creator<FMetricEntity> CREATOR = new Creator<FMetricEntity>() {
            @Override
            public FMetricEntity createFromParcel(Parcel source) {
                return new MetricsEntity.FMetricEntity(source);
            }

            @Override
            public FMetricEntity[] newArray(int size) {
                return new FMetricEntity[size];
            }
        };
    }

}
