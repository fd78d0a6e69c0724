package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseCubicInOut: slow start, fast middle, slow end.
 */
public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? 4 * p * p * p : 1 + 4 * (p - 1) * (p - 1) * (p - 1);
	}
}
