package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's ease contract: maps elapsed time to a 0..1 share of the change.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
