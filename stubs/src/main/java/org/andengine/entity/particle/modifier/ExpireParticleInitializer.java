package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stand-in for AndEngine's ExpireParticleInitializer: ends a particle's life after a time (particles are not drawn here).
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	/**
	 * The life time is ignored here; AndEngine's expires the particle.
	 */
	public ExpireParticleInitializer(final float pLifeTime) {
	}
}
