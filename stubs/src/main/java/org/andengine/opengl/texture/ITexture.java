package org.andengine.opengl.texture;

import android.graphics.Bitmap;

/**
 * Stand-in for AndEngine's ITexture: pixels that sprites draw from while loaded.
 */
public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();

	Bitmap getBitmap();
}
