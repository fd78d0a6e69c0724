package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager; with no graphics hardware here, textures keep their own
 * loaded state.
 */
public class TextureManager {
}
