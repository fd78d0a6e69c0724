package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's AccelerationParticleInitializer: gives a particle an acceleration (particles are not drawn here).
 */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
	}
}
