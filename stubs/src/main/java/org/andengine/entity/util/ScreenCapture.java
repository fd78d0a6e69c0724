package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's ScreenCapture: while attached to a scene, it draws that whole scene
 * into a bitmap of the asked size at the next update, writes it as a PNG file and calls back
 * (onScreenCaptureFailed when the file cannot be written).
 */
public class ScreenCapture extends Entity {
	private int mWidth;
	private int mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath,
			final IScreenCaptureCallback pScreenCaptureCallback) {
		this.mWidth = pCaptureWidth;
		this.mHeight = pCaptureHeight;
		this.mFilePath = pFilePath;
		this.mCallback = pScreenCaptureCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final IScreenCaptureCallback callback = this.mCallback;
		if (callback == null) {
			return;
		}
		this.mCallback = null;
		// This draws the root entity again, whereas AndEngine's reads back the frame already
		// drawn.
		Entity scene = this;
		while (scene.getParent() != null) {
			scene = scene.getParent();
		}
		final Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		scene.onDraw(canvas, 1);
		try (FileOutputStream out = new FileOutputStream(this.mFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(this.mFilePath, e);
			return;
		}
		callback.onScreenCaptured(this.mFilePath);
	}

	public static interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
