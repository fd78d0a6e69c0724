package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's IParticleInitializer: sets a particle up when it is born.
 */
public interface IParticleInitializer<T> {
}
