package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions; sprites are always drawn with bitmap filtering.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
