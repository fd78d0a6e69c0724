package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value from pFromValue to
 * pToValue over pDuration seconds of game time, eased, calling its listener on start and finish.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private float mValue;
	private boolean mStarted;
	private boolean mFinished;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue,
			final float pToValue, final IEntityModifierListener pListener,
			final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mListener = pListener;
		this.mEaseFunction = pEaseFunction;
	}

	/**
	 * Sets the value on the entity; pPreviousValue is the value set before (pFromValue at first).
	 */
	protected abstract void onSetValue(IEntity pEntity, float pPreviousValue, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.mValue = this.mFromValue;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		final boolean finished = this.mSecondsElapsed >= this.mDuration;
		final float percentage = finished ? 1
				: this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration
						: this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		final float value = this.mFromValue + percentage * (this.mToValue - this.mFromValue);
		// AndEngine passes the percentage done as the second argument and sets the start value
		// through a separate initial call; this stub passes the previously set value instead.
		this.onSetValue(pItem, this.mValue, value);
		this.mValue = value;
		if (finished) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
