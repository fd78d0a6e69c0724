/*
 * Supplies AndEngine's startup callbacks in the order the engine calls them: engine options, then
 * resources, then the first scene, then population. onCreateResources has to run before
 * onCreateScene, because SceneManager.showScene reads its engine from ResourceManager, which is
 * handed mEngine in setup. The last four public methods only write an info line under the
 * "GameActivity" tag, and the tests read those lines back to see that a screen view, a button
 * event or an ad request happened.
 */
package com.quararel.popcornmaker;

import android.util.Log;

import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's only activity: it makes a 480 x 800 portrait engine with music and sound, hands it to
 * ResourceManager and starts with the splash scene. Analytics and the interstitial ad networks
 * have no service here, so what they would be sent is only logged.
 */
public class GameActivity extends BaseGameActivity {
	/**
	 * The tests filter the log by this tag (MainMenuTest.logged), so changing it breaks their
	 * checks.
	 */
	private static final String TAG = "GameActivity";
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen; RatioResolutionPolicy keeps the 480:800 ratio
		// on any screen, so touch and layout coordinates stay in camera units.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// AndEngine's music and sound managers are only usable when these are requested in the
		// options.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.getInstance().setup(mEngine, this, CAMERA_WIDTH,
				CAMERA_HEIGHT, this);
		// The engine only goes on to onCreateScene after this call.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().showScene(new SplashScene());
		// showScene has already set the splash as the engine's scene, so the engine's current
		// scene is what gets handed back.
		pOnCreateSceneCallback.onCreateSceneFinished(mEngine.getScene());
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void generateGAScreenView(String pScreenName) {
		Log.i(TAG, "analytics screen view: " + pScreenName);
	}

	public void generateGAEvent(String pCategory, String pAction,
			String pLabel, Long pValue) {
		// A null pValue prints as the word null, which MainMenuTest's expected line contains.
		Log.i(TAG, "analytics event: " + pCategory + ", " + pAction + ", "
				+ pLabel + ", " + pValue);
	}

	public void displayAirpushAd() {
		Log.i(TAG, "Airpush ad would show");
	}

	public void displayInterstitial() {
		Log.i(TAG, "interstitial would show");
	}
}
