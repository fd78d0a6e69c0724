package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an image asset in an
 * atlas and gives the region it covers, at the image's real size.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX,
			final int pTextureY) {
		return createFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX,
				pTextureY);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final AssetManager pAssetManager, final String pAssetPath, final int pTextureX,
			final int pTextureY) {
		final Bitmap source;
		try {
			// The path is used as given; AndEngine's prefixes the path set by setAssetBasePath.
			source = decodeAsset(pAssetManager, pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException(e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, source.getWidth(),
				source.getHeight());
	}

	/**
	 * Decodes an image asset; a missing or unreadable one throws IOException.
	 */
	public static Bitmap decodeAsset(final AssetManager pAssetManager, final String pAssetPath)
			throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("Not an image: " + pAssetPath);
			}
			return bitmap;
		}
	}
}
