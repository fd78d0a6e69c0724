package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size whose sources are drawn
 * into it where they are placed, so a region keeps reading whatever source is at its place now.
 */
public class BitmapTextureAtlas implements ITexture {
	private final Bitmap mBitmap;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth,
			final int pHeight, final TextureOptions pTextureOptions) {
		this.mBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Throws IllegalArgumentException, as the engine does, for a source that does not fit.
	 */
	public void addTextureAtlasSource(final Bitmap pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > this.mBitmap.getWidth()
				|| pY + pSource.getHeight() > this.mBitmap.getHeight()) {
			throw new IllegalArgumentException("A source of " + pSource.getWidth() + "x"
					+ pSource.getHeight() + " at " + pX + "," + pY + " does not fit a "
					+ this.mBitmap.getWidth() + "x" + this.mBitmap.getHeight() + " atlas");
		}
		new Canvas(this.mBitmap).drawBitmap(pSource, pX, pY, null);
	}

	public void clearTextureAtlasSources() {
		this.mBitmap.eraseColor(Color.TRANSPARENT);
	}

	@Override
	public void load() {
		// This only sets a flag; AndEngine's hands the texture to its TextureManager.
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mLoadedToHardware = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	@Override
	public Bitmap getBitmap() {
		return this.mBitmap;
	}
}
