package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for the TexturePacker extension's TexturePackerTextureRegion: one region of a pack's
 * sheet.
 */
public class TexturePackerTextureRegion extends TextureRegion {

	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY,
			final int pWidth, final int pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
	}
}
