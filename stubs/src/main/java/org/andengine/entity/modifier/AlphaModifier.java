package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's AlphaModifier: fades the entity's alpha.
 */
public class AlphaModifier extends SingleValueSpanEntityModifier {

	/**
	 * Unlike AndEngine, no constructor here takes an ease function.
	 */
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha, null, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEntityModifierListener pListener) {
		super(pDuration, pFromAlpha, pToAlpha, pListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPreviousValue, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
