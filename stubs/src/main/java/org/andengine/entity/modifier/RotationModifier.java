package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's RotationModifier: turns the entity from one angle to another (degrees).
 */
public class RotationModifier extends SingleValueSpanEntityModifier {

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, pListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPreviousValue, final float pValue) {
		pEntity.setRotation(pValue);
	}
}
