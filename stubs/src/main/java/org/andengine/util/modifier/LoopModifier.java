package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's LoopModifier: runs its modifier pLoopCount times
 * (Integer.MAX_VALUE never ends in practice), calling its listeners on start,
 * on each loop and on finish.
 */
public class LoopModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mModifierListener;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private final IModifier<T> mModifier;
	private int mLoop;
	private boolean mStarted;
	private boolean mInLoop;
	private boolean mFinished;

	public LoopModifier(final IModifierListener<T> pModifierListener, final int pLoopCount,
			final ILoopModifierListener<T> pLoopModifierListener, final IModifier<T> pModifier) {
		this.mModifierListener = pModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pItem);
			}
		}
		float remaining = pSecondsElapsed;
		while (!this.mFinished) {
			if (!this.mInLoop) {
				this.mInLoop = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mInLoop = false;
			if (this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			// A loop count of zero or below ends after the first pass in this stub, whereas
			// AndEngine treats LOOP_CONTINUOUS (-1) as looping forever.
			if (++this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				if (this.mModifierListener != null) {
					this.mModifierListener.onModifierFinished(this, pItem);
				}
			} else {
				this.mModifier.reset();
			}
			if (remaining <= 0 || used == 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mStarted = false;
		this.mInLoop = false;
		this.mFinished = false;
		this.mModifier.reset();
	}

	public static interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
