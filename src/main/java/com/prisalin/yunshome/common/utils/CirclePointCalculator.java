/*
 * Computes a point on a circle from a center, a radius and an angle in degrees, using one shared
 * instance and one PointF. computePoint clears the cached state and picks a branch by quadrant. It
 * offsets the center by the cosine and sine of the reference angle, then writes the result into
 * resultPoint, which getResultX and getResultY also expose. Sums, differences and the degree
 * conversion go through add, subtract and divide, which use BigDecimal while preciseMode is true.
 * Every call overwrites the same PointF, so a caller that keeps the returned object sees it change
 * on the next call.
 */
package com.prisalin.yunshome.common.utils;

import android.graphics.PointF;

import java.math.BigDecimal;

/**
 * 根据圆心、半径以及该点与圆心连线同x轴的夹角，计算圆上点坐标的单例类
 */

public class CirclePointCalculator {

    /**
     * Created on the first getInstance call and kept from then on, so all callers share its result
     * fields.
     */
    private static CirclePointCalculator instance = null;
    private float resultX = 0f;
    private float resultY = 0f;
    private PointF resultPoint = new PointF();
    private boolean preciseMode = true;//默认精确模式

    public static synchronized CirclePointCalculator getInstance() {
        if (instance == null) {
            instance = new CirclePointCalculator();
        }
        return instance;
    }

    private void reset() {
        resultY = 0f;
        resultX = 0f;
        resultPoint.x = 0f;
        resultPoint.y = 0f;
    }

    public PointF computePoint(float cirX, float cirY, float radius, float cirAngle) {
        reset();
        // Angle 0 gives (cirX + radius, cirY), and a radius of 0 makes that the center itself for
        // any angle.
        if (Float.compare(cirAngle, 0) == 0 || Float.compare(radius, 0) == 0) {
            resultX = add(cirX, radius);
            resultY = cirY;
            resultPoint.x = resultX;
            resultPoint.y = resultY;
            return resultPoint;
        }
        // Converts degrees to radians through a 10-digit division: 45 becomes 45 / 180 = 0.25,
        // times π ≈ 0.785.
        float angle = (float) (Math.PI * divide(cirAngle, 180));//角度转换成弧度，以便Math.cos和Math.sin计算
        if (Float.compare(angle, 0) == -1) {
            resultX = 0f;
            resultY = 0f;
        }
        // The y offset is added, so 90 degrees lands at cirY + radius; in screen coordinates,
        // where y grows downward, that is below the center. Negative angles also take this branch,
        // where cos and sin of the negative radian value still place the point.
        if (Float.compare(cirAngle, 90) == -1) {//0 <= α < 90
            resultX = add(cirX, (float) Math.cos(angle) * radius);
            resultY = add(cirY, (float) Math.sin(angle) * radius);
        } else if (Float.compare(cirAngle, 90) == 0) {// α = 90
            resultX = cirX;
            resultY = add(cirY, radius);
        } else if (Float.compare(cirAngle, 90) == 1 && Float.compare(cirAngle, 180) == -1) {//90 < α < 180
            // The reference angle 180 - α mirrors the first quadrant: with α = 120, radius 10 and
            // center (0, 0) it is 60°, so x = 0 - 5 = -5 and y = 0 + 8.66.
            angle = (float) (subtract(180, cirAngle) * Math.PI / 180);
            resultX = subtract(cirX, (float) (Math.cos(angle) * radius));
            resultY = add(cirY, (float) (Math.sin(angle) * radius));
        } else if (Float.compare(cirAngle, 180) == 0) {// α = 180
            resultX = cirX - radius;
            resultY = cirY;
        } else if (Float.compare(cirAngle, 180) == 1 && Float.compare(cirAngle, 270) == -1) {//180 < α < 270
            angle = (float) (subtract(cirAngle, 180) * Math.PI / 180);
            resultX = subtract(cirX, (float) (Math.cos(angle) * radius));
            resultY = subtract(cirY, (float) (Math.sin(angle) * radius));
        } else if (Float.compare(cirAngle, 270) == 0) {// α = 270
            resultX = cirX;
            resultY = subtract(cirY, radius);
        } else { //270 < α < 360
            // Angles of 360 or more also land here; 360 - α then turns negative, and cos and sin
            // still place the point, e.g. 450 gives (cirX, cirY + radius), the same as 90.
            angle = (float) (subtract(360, cirAngle) * Math.PI / 180);
            resultX = add(cirX, (float) (Math.cos(angle) * radius));
            resultY = subtract(cirY, (float) (Math.sin(angle) * radius));
        }
        resultPoint.x = resultX;
        resultPoint.y = resultY;
        return resultPoint;
    }

    public float getResultX() {
        return resultX;
    }

    public float getResultY() {
        return resultY;
    }

    public float add(float v1, float v2) {
        if (!preciseMode) {
            return v1 + v2;
        }
        // Float.toString yields the shortest decimal form of each value, so the sum is taken on
        // those decimals and rounded to float only once at the end.
        BigDecimal bgNum1 = new BigDecimal(Float.toString(v1));
        BigDecimal bgNum2 = new BigDecimal(Float.toString(v2));
        return bgNum1.add(bgNum2).floatValue();
    }

    public float subtract(float v1, float v2) {
        if (!preciseMode) {
            return v1 - v2;
        }
        BigDecimal bgNum1 = new BigDecimal(Float.toString(v1));
        BigDecimal bgNum2 = new BigDecimal(Float.toString(v2));
        return bgNum1.subtract(bgNum2).floatValue();
    }

    public float divide(float v1, float v2) {
        return divideWithScale(v1, v2, 10);
    }

    public float divideWithScale(float v1, float v2, int scale) {
        if (scale < 0) {
            // A negative scale is rejected before the zero check, so it throws even when v2 is 0.
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // A divisor of 0 returns 0 rather than throwing or giving infinity.
        if (Float.compare(v2,0) == 0) {
            return 0f;
        }
        if (!preciseMode) {
            return v1 / v2;
        }
        BigDecimal bgNum1 = new BigDecimal(Float.toString(v1));
        BigDecimal bgNum2 = new BigDecimal(Float.toString(v2));
        // Rounds half up to scale decimal places before narrowing to float.
        return bgNum1.divide(bgNum2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
