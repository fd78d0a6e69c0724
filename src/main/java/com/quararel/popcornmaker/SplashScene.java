/*
 * Shows one full-screen splash image and, after five seconds, hands off to the main menu.
 * onLoadScene loads the splash resources, builds the background from region 0 of the splash pack,
 * sizes and attaches it, and registers a one-shot timer that shows a new MainMenu. onUnloadScene
 * unloads the same splash resources through ResourceManager.
 */
package com.quararel.popcornmaker;

import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;
import com.quararel.popcornmaker.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene {
	private static final SplashScene INSTANCE = new SplashScene();
	private Sprite bgSprite;

	public static SplashScene getInstance() {
		return INSTANCE;
	}

	public SplashScene() {
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onLoadScene() {

		// Must run before the sprite is built, since the sprite reads its region from the pack
		// this fills.
		ResourceManager.getInstance().loadSplashResources();

		bgSprite = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(0), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		Utility.getInstance().setHeightAndWidth(bgSprite);
		this.attachChild(bgSprite);

		// A TimerHandler built this way does not repeat, so the callback fires once after five
		// seconds of scene updates.
		registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Show MainMenu Scene
				SceneManager.getInstance().showScene(new MainMenu());
			}
		}));
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Releases what loadSplashResources loaded in onLoadScene.
		ResourceManager.getInstance().unloadSplashResources();

	}

}
