package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's Camera: the part of the scene shown, which fills the view.
 */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	/**
	 * pX and pY are ignored, while AndEngine uses them as the camera's left and top edges.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
