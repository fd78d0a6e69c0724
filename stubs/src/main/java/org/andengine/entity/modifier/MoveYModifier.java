package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's MoveYModifier: moves the entity's y.
 */
public class MoveYModifier extends SingleValueSpanEntityModifier {

	/**
	 * Unlike AndEngine, only this listener constructor exists.
	 */
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
			final IEntityModifierListener pListener) {
		super(pDuration, pFromY, pToY, pListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPreviousValue, final float pValue) {
		pEntity.setY(pValue);
	}
}
