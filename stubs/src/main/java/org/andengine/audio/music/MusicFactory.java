package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in for AndEngine's MusicFactory: makes a Music from an asset under the base path.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Ignores pMusicManager, unlike AndEngine, which registers the music with it.
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager,
			final Context pContext, final String pAssetPath) throws IOException {
		BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Music();
	}
}
