package com.quararel.popcornmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quararel.popcornmaker.utility.Utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts GameActivity under Robolectric and plays it as a person would: game time passes through
 * the main looper, and touches, given in camera units, go through the activity's content view, or
 * to a dialog when one shows.
 */
class Game {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	Game() {
		// ResourceManager is a process-wide singleton: start each game with nothing picked.
		Utility.getInstance().clearAll();
		// setup() takes the activity through create, start and resume, so the engine and the
		// splash scene exist on return.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	void play(double pSeconds) {
		// Game time only moves here. The looper's clock advances and the tasks due by then run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * A showing dialog, which takes the touches and is drawn over the game; null if none.
	 */
	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Where pWindow lies on the screen, centred as a dialog is.
	 */
	private float[] offset(View pWindow) {
		View decor = activity.getWindow().getDecorView();
		return new float[] { (decor.getWidth() - pWindow.getWidth()) / 2f,
				(decor.getHeight() - pWindow.getHeight()) / 2f };
	}

	void touch(int pAction, float pX, float pY) {
		View view = view();
		// Camera units are scaled to view pixels. On a 960 x 1600 view, (240, 400) becomes (480,
		// 800).
		float x = pX * view.getWidth() / 480f;
		float y = pY * view.getHeight() / 800f;
		// A showing dialog takes the touch in its own window, shifted by its centred offset.
		if (dialog() != null) {
			view = dialog().getWindow().getDecorView();
			x -= offset(view)[0];
			y -= offset(view)[1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	void drag(float pFromX, float pFromY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// Ten even moves: a drag from x 175 to 300 goes 12.5 units per move before the UP.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 10,
					pFromY + (pToY - pFromY) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	void tap(Sprite pSprite) {
		float[] centre = centre(pSprite);
		tap(centre[0], centre[1]);
	}

	static float[] centre(Sprite pSprite) {
		// Computed in scene coordinates, so it accounts for the sprite's scale and rotation.
		// Sprites pulsing about their middle keep the same centre.
		return pSprite.convertLocalToSceneCoordinates(pSprite.getWidth() / 2, pSprite.getHeight() / 2);
	}

	/**
	 * The first sprite under pEntity, depth first, that draws pRegion; null if none does.
	 */
	static Sprite find(Entity pEntity, ITextureRegion pRegion) {
		// Regions are compared by identity, not by content.
		if (pEntity instanceof Sprite && ((Sprite) pEntity).getTextureRegion() == pRegion) {
			return (Sprite) pEntity;
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Sprite found = find(pEntity.getChildByIndex(i), pRegion);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	Bitmap screenshot() {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		// The dialog is drawn on top, at the same centred offset that touch uses.
		if (dialog() != null) {
			View window = dialog().getWindow().getDecorView();
			canvas.translate(offset(window)[0], offset(window)[1]);
			window.draw(canvas);
		}
		return bitmap;
	}

	void saveScreenshot(String pPath) throws IOException {
		try (FileOutputStream out = new FileOutputStream(pPath)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	void finish() {
		// Pausing before destroying follows the activity lifecycle order.
		controller.pause().stop().destroy();
	}
}
