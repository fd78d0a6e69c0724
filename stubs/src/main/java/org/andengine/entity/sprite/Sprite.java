package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: draws its texture region's pixels stretched to its size while
 * the texture is loaded, and is a touch area covering that size. It starts at the region's size,
 * rotating and scaling around its middle.
 */
public class Sprite extends Entity implements ITouchArea {
	private final ITextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;

	/**
	 * The VertexBufferObjectManager argument is ignored here, and draw paints the region with an
	 * Android Canvas, unlike AndEngine, whose sprite builds a vertex buffer from that manager and
	 * draws with OpenGL ES.
	 */
	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
		this.mWidth = pTextureRegion.getWidth();
		this.mHeight = pTextureRegion.getHeight();
		this.setRotationCenter(this.mWidth / 2, this.mHeight / 2);
		this.setScaleCenter(this.mWidth / 2, this.mHeight / 2);
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0
				&& local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	protected void draw(final Canvas pCanvas, final float pAlpha) {
		final ITexture texture = this.mTextureRegion.getTexture();
		if (!texture.isLoadedToHardware()) {
			return;
		}
		final int x = (int) this.mTextureRegion.getTextureX();
		final int y = (int) this.mTextureRegion.getTextureY();
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.round(255 * Math.max(0, Math.min(1, pAlpha))));
		pCanvas.drawBitmap(texture.getBitmap(), new Rect(x, y,
				x + (int) this.mTextureRegion.getWidth(), y + (int) this.mTextureRegion.getHeight()),
				new RectF(0, 0, this.mWidth, this.mHeight), paint);
	}
}
