/*
 * Unlike AndEngine's Engine, which runs updates on its own update thread and draws with OpenGL ES,
 * this stub posts each update to the main looper through a Handler and draws on an Android Canvas,
 * so runOnUpdateThread only queues work for the next onUpdate on the main thread.
 */
package org.andengine.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine. Its update loop runs on the main thread through a Handler,
 * about 60 updates a second with the game time taken from SystemClock, so the main looper plays
 * the game forward. It hands touches, mapped from view pixels to camera units, to the scene, and
 * draws the scene stretched over the view.
 */
public class Engine implements Runnable {
	private static final long UPDATE_INTERVAL_MILLIS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdateMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager()
				: null;
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager()
				: null;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("Music is off in the EngineOptions");
		}
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("Sound is off in the EngineOptions");
		}
		return this.mSoundManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastUpdateMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		this.onUpdate((now - this.mLastUpdateMillis) / 1000f);
		this.mLastUpdateMillis = now;
		if (this.mRunning) {
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
		}
	}

	/**
	 * Runs the runnables queued since the last update, then updates the scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public boolean onTouch(final MotionEvent pMotionEvent, final int pViewWidth,
			final int pViewHeight) {
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(
				pMotionEvent.getActionMasked(),
				pMotionEvent.getX() * this.mCamera.getWidth() / pViewWidth,
				pMotionEvent.getY() * this.mCamera.getHeight() / pViewHeight));
	}

	public void onDraw(final Canvas pCanvas, final int pViewWidth, final int pViewHeight) {
		pCanvas.drawColor(Color.BLACK);
		if (this.mScene != null) {
			final int saveCount = pCanvas.save();
			// The camera is stretched over the whole view on both axes, with no bars kept for its
			// ratio as AndEngine's RatioResolutionPolicy would add.
			pCanvas.scale(pViewWidth / this.mCamera.getWidth(),
					pViewHeight / this.mCamera.getHeight());
			this.mScene.onDraw(pCanvas, 1);
			pCanvas.restoreToCount(saveCount);
		}
	}
}
