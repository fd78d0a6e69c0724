package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's RotationByModifier: turns the entity by an angle (degrees) from wherever it is.
 */
public class RotationByModifier extends SingleValueSpanEntityModifier {

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, 0, pRotation, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPreviousValue, final float pValue) {
		pEntity.setRotation(pEntity.getRotation() + pValue - pPreviousValue);
	}
}
