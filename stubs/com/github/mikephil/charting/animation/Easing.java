/*
 * Stand-in for Easing of the MPAndroidChart library, which no registry here serves: the curves a
 * chart's build-up animation can follow.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

	public enum EasingOption {
		EaseInOutQuart
	}

	/** The progress, 0 to 1, at each point in time, 0 to 1, of an animation with this option. */
	public static TimeInterpolator curve(EasingOption option) {
		// EaseInOutQuart, the only option: slow start, fast middle, slow end (8t^4, mirrored).
		return new TimeInterpolator() {
			@Override
			public float getInterpolation(float t) {
				float u = t < 0.5f ? 2 * t : 2 * (1 - t);
				float half = u * u * u * u / 2;
				return t < 0.5f ? half : 1 - half;
			}
		};
	}
}
