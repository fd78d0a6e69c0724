package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's RotationParticleInitializer: gives a particle a random angle in a range (particles are not drawn here).
 */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {

	/**
	 * Both angles are ignored here; AndEngine's sets each new particle's rotation.
	 */
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
