package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

/**
 * Stand-in for AndEngine's LoopEntityModifier: a LoopModifier of an entity.
 */
public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {

	/**
	 * Unlike AndEngine, only this four-argument constructor exists here.
	 */
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener,
			final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener,
			final IEntityModifier pEntityModifier) {
		super(pEntityModifierListener, pLoopCount, pLoopModifierListener, pEntityModifier);
	}

	public static interface ILoopEntityModifierListener extends ILoopModifierListener<IEntity> {
	}
}
