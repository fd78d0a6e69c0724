package com.quararel.popcornmaker.arch;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * Switches the engine from one ManagedScene to the next.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	private ManagedScene mCurrentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The old scene is hidden and unloaded before the new one loads, because some scenes share
	 * ResourceManager fields (steps 5 and 6 share their atlases).
	 */
	public void showScene(ManagedScene pScene) {
		Engine engine = ResourceManager.getInstance().engine;
		// The first call, for the splash scene, has nothing to hide.
		if (mCurrentScene != null) {
			mCurrentScene.onHideScene();
			mCurrentScene.onUnloadScene();
		}
		// A null loading screen skips both setting it and unloading it.
		Scene loadingScreen = pScene.onLoadingScreenLoadAndShown();
		if (loadingScreen != null) {
			engine.setScene(loadingScreen);
		}
		pScene.onLoadScene();
		if (loadingScreen != null) {
			pScene.onLoadingScreenUnloadAndHidden();
		}
		engine.setScene(pScene);
		// This is set before onShowScene, so a showScene call made from onShowScene hides and
		// unloads this scene.
		mCurrentScene = pScene;
		pScene.onShowScene();
	}
}
