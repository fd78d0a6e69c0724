package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * Stand-in for AndEngine's RenderSurfaceView: the activity's content view, which draws the
 * engine's scene in software (no OpenGL here) and hands it the touches.
 */
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		this.mEngine = pEngine;
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		this.mEngine.onDraw(pCanvas, this.getWidth(), this.getHeight());
		// The game keeps moving, so the next frame is asked for at once.
		this.invalidate();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		this.mEngine.onTouch(pMotionEvent, this.getWidth(), this.getHeight());
		return true;
	}
}
