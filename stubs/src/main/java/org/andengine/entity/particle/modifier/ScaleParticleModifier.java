package org.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's ScaleParticleModifier: scales a particle between two times of its life (particles are not drawn here).
 */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	/**
	 * Times and scales are ignored here; AndEngine's scales the particle.
	 */
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale,
			final float pToScale) {
	}
}
