package org.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine's RectangleParticleEmitter: the area that particles would start from.
 */
public class RectangleParticleEmitter {

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY,
			final float pWidth, final float pHeight) {
	}
}
