package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's modifier contract: a change of an item over game time.
 */
public interface IModifier<T> {

	/**
	 * Advances the modifier by up to pSecondsElapsed and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	public static interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
