/*
 * Turns an ordered list of points into a smooth path of cubic Bézier segments.
 */
package com.selrelia.android.weather.utils;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * 由点列生成平滑曲线
 */
public class LinePathUtil {

    /**
     * 把经过各点的曲线追加到 path，相邻两点间的控制点取两点横坐标的中点，
     * 所以前 n 个点生成的曲线与全部点生成的曲线前段重合
     */
    public static void createLinePath(Path path, List<PointF> points) {
        // An empty list adds nothing to the path, and a single point adds only a moveTo.
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                PointF prev = points.get(i - 1);
                // Both control points sit at the middle x, one at each end point's y, which gives
                // a flat tangent at every point. Example: from (0,10) to (4,20) the controls are
                // (2,10) and (2,20).
                float midX = (prev.x + point.x) / 2;
                path.cubicTo(midX, prev.y, midX, point.y, point.x, point.y);
            }
        }
    }
}
