package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's MoveXModifier: moves the entity's x.
 */
public class MoveXModifier extends SingleValueSpanEntityModifier {

	/**
	 * Unlike AndEngine, no constructor here takes an ease function.
	 */
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, null, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
			final IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, pListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPreviousValue, final float pValue) {
		pEntity.setX(pValue);
	}
}
