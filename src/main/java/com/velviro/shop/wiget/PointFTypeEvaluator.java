/*
 * Supplies points on a quadratic Bézier curve from a start point to an end point, bent toward one
 * fixed control point, for a PointF animator.
 */
package com.velviro.shop.wiget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    //控制点
    PointF controlPoint;
    PointF tempPoint = new PointF();

    public PointFTypeEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    //利用二阶贝塞尔曲线， fraction从0-1，然后根据起点、终点、控制点计算出贝塞尔曲线的点
    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return bezierPoint(startValue, endValue, controlPoint, fraction);
    }

    //基于贝塞尔曲线公式
    private PointF bezierPoint(PointF st, PointF end, PointF con, float fraction) {
        tempPoint.x = (1 - fraction) * (1 - fraction) * st.x + 2 * fraction * (1 - fraction) * con.x + fraction * fraction * end.x;
        tempPoint.y = (1 - fraction) * (1 - fraction) * st.y + 2 * fraction * (1 - fraction) * con.y + fraction * fraction * end.y;
        // Every call returns the same tempPoint and the next call overwrites it, so a caller that
        // keeps a point must copy it. Example: start (0,0), control (100,0), end (100,100) and
        // fraction 0.5 give (75,25).
        return tempPoint;
    }
}
