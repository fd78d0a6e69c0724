package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: called on every update with the game time passed.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
