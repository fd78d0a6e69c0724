package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for the TexturePacker extension's TexturePackLoader: reads a pack written in
 * TexturePacker's AndEngine XML format from the assets, that is a texture element naming the
 * sheet image (file) followed by textureregion elements (id, x, y, width, height), and loads the
 * sheet. A missing or bad pack or sheet throws TexturePackParseException.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath)
			throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				// Only file is read from the texture element, and only id, x, y, width and height
				// from each textureregion, so the atlas takes the decoded image's size and is
				// always BILINEAR; the extension's parser also reads the texture's size, filter
				// and wrap attributes and each region's rotated and trimmed flags.
				if ("texture".equals(parser.getName())) {
					final Bitmap sheet = BitmapTextureAtlasTextureRegionFactory.decodeAsset(
							pAssetManager, this.mAssetBasePath
									+ Objects.requireNonNull(parser.getAttributeValue(null, "file")));
					texture = new BitmapTextureAtlas(this.mTextureManager, sheet.getWidth(),
							sheet.getHeight(), TextureOptions.BILINEAR);
					texture.addTextureAtlasSource(sheet, 0, 0);
				} else if ("textureregion".equals(parser.getName())) {
					library.put(attribute(parser, "id"), new TexturePackerTextureRegion(
							Objects.requireNonNull(texture, "textureregion before texture"),
							attribute(parser, "x"), attribute(parser, "y"),
							attribute(parser, "width"), attribute(parser, "height")));
				}
			}
			return new TexturePack(Objects.requireNonNull(texture, "no texture"), library);
		} catch (final IOException | XmlPullParserException | RuntimeException e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int attribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
