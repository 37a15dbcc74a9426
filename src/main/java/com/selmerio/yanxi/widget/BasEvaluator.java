/*
 * Computes points on a cubic Bézier curve for an animator of PointF values. The two control points
 * are fixed in the constructor, and the start and end points are passed in by the animator on each
 * frame.
 */
package com.selmerio.yanxi.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

    // 中间值
    private PointF p1;
    private PointF p2;

    public BasEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;

    }


    // 三阶贝塞尔曲线，p0 和 p3 为动画的起点和终点
    @Override
    public PointF evaluate(float fraction, PointF p0, PointF p3) {
        // Returns a new PointF on every call. At fraction 0 the result is p0 and at 1 it is p3. At
        // 0.5 the weights of p0, p1, p2 and p3 are 1/8, 3/8, 3/8 and 1/8.
        PointF pointF = new PointF();
        pointF.x = p0.x * (1 - fraction) * (1 - fraction) * (1 - fraction) +
                3 * p1.x * fraction * (1 - fraction) * (1 - fraction) +
                3 * p2.x * fraction * fraction * (1 - fraction) +
                p3.x * fraction * fraction * fraction;

        pointF.y = p0.y * (1 - fraction) * (1 - fraction) * (1 - fraction) +
                3 * p1.y * fraction * (1 - fraction) * (1 - fraction) +
                3 * p2.y * fraction * fraction * (1 - fraction) +
                p3.y * fraction * fraction * fraction;

        return pointF;
    }
}
