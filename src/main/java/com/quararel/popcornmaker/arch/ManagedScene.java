package com.quararel.popcornmaker.arch;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager loads, shows, hides and unloads.
 */
public abstract class ManagedScene extends Scene {

	/**
	 * Returns a scene to show while this one loads, or null for none.
	 */
	public abstract Scene onLoadingScreenLoadAndShown();

	/**
	 * Called only when onLoadingScreenLoadAndShown gave a scene, and only after onLoadScene.
	 */
	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	/**
	 * Runs after the scene has become the engine's scene.
	 */
	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
