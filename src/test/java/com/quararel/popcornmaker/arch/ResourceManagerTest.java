/*
 * Tests ResourceManager's loading on its own. Each test builds GameActivity so ResourceManager is
 * set up with an engine and context, then stops the engine so nothing updates while resources are
 * loaded and unloaded by hand. The checks cover how a texture pack becomes a tiled region, that
 * steps 2 to 4 put their textures on and off the hardware, and that music and sounds are made
 * once.
 */
package com.quararel.popcornmaker.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararel.popcornmaker.GameActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
	private final ResourceManager resources = ResourceManager.getInstance();

	@Before
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup().get().getEngine().stop();
	}

	@Test
	public void getTiledGivesOneTilePerRegionInIdOrder() {
		resources.loadMainMenu();
		// The main menu pack has five regions, and getTiled must keep their ids as tile order, so
		// tile i is region i.
		TiledTextureRegion tiled = resources.getTiled(resources.mainMenuTexture);
		TexturePackTextureRegionLibrary library = resources.mainMenuTexture
				.getTexturePackTextureRegionLibrary();
		assertEquals(5, tiled.getTileCount());
		for (int i = 0; i < 5; i++) {
			assertSame(library.get(i), tiled.getTextureRegion(i));
		}
	}

	@Test
	public void stepsTwoToFourLoadAndUnload() {
		resources.loadScene_Step2();
		resources.loadScene_Step3();
		resources.loadScene_Step4();
		TexturePackTextureRegionLibrary[] libraries = {
				resources.mPouringTexturePackTextureRegionLibrary,
				resources.mBakeTexturePackTextureRegionLibrary,
				resources.mFreezeTexturePackTextureRegionLibrary };
		for (TexturePackTextureRegionLibrary library : libraries) {
			// One region per library is checked, since a pack's regions share its texture.
			assertTrue(library.get(0).getTexture().isLoadedToHardware());
		}
		resources.unloadScene_Step2();
		resources.unloadScene_Step3();
		resources.unloadScene_Step4();
		for (TexturePackTextureRegionLibrary library : libraries) {
			assertFalse(library.get(0).getTexture().isLoadedToHardware());
		}
	}

	@Test
	public void soundsAreMadeOnceAndKept() {
		resources.loadMusicAndSounds();
		Object[] first = { resources.mainMenuBgMusic, resources.gamePlayBgMusic,
				resources.pouring, resources.buttonSound, resources.wow, resources.positive };
		// A second call must hand back the very same objects, so a repeated load never makes
		// another copy of a sound.
		resources.loadMusicAndSounds();
		Object[] second = { resources.mainMenuBgMusic, resources.gamePlayBgMusic,
				resources.pouring, resources.buttonSound, resources.wow, resources.positive };
		for (int i = 0; i < first.length; i++) {
			assertNotNull(first[i]);
			assertSame(first[i], second[i]);
		}
	}
}
