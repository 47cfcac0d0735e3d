/*
 * Cubic easing helpers that map elapsed time within a duration to an animated value between start
 * and start plus end.
 */
package com.yalantis.ucrop.util;

/**
 * Easing functions for animations.
 */
public final class CubicEasing {

	/**
	 * Cubic ease-out function.
	 */
	public static float easeOut(float time, float start, float end, float duration) {
		// Example: time 0 gives start, and time equal to duration gives start plus end.
		return end * ((time = time / duration - 1) * time * time + 1) + start;
	}

	/**
	 * Cubic ease-in-out function.
	 */
	public static float easeInOut(float time, float start, float end, float duration) {
		time = time / (duration / 2);
		if (time < 1) return (end / 2f * time * time * time + start);

		return (end / 2f * ((time -= 2f) * time * time + 2f) + start);
	}

}
