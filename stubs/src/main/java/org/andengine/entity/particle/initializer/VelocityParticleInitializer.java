package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's VelocityParticleInitializer: gives a particle a random velocity in a range (particles are not drawn here).
 */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {

	/**
	 * The ranges are ignored here; AndEngine's sets each new particle's velocity.
	 */
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX,
			final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
