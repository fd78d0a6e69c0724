/*
 * Checks the start of the game: the preferences exist before any activity, under the package name
 * in private mode, and the splash gives way to the main menu between 4.8 and 5.2 seconds of game
 * time, with the menu music looping.
 */
package com.quararel.popcornmaker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.utility.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMainMenuWithItsMusic() {
		Context app = RuntimeEnvironment.getApplication();
		// assertSame holds because Android returns the same SharedPreferences object for the same
		// name.
		assertSame(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE),
				SharedPrefManager.preferences);
		Game game = new Game();
		assertTrue(game.scene() instanceof SplashScene);
		game.play(4.8);
		assertTrue(game.scene() instanceof SplashScene);
		game.play(0.4);
		assertTrue(game.scene() instanceof MainMenu);
		assertTrue(ResourceManager.getInstance().mainMenuBgMusic.isPlaying());
		assertTrue(ResourceManager.getInstance().mainMenuBgMusic.isLooping());
		game.finish();
	}
}
