// Stand-in for MPAndroidChart's Easing (not served): the easing curve a chart animation is handed.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input : 1f - (float) Math.pow(-2f * input + 2f, 2) / 2f;
}
