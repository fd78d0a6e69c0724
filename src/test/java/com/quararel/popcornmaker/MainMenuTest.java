/*
 * Checks the main menu's buttons through real taps, once 5.2 seconds of game time have carried the
 * game past the splash. Effects are seen from outside: the scene the engine shows, the music's
 * state, the intent the activity starts, and the lines GameActivity logs in place of analytics and
 * ads. logged() is shared with EatingSceneTest for that last check.
 */
package com.quararel.popcornmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararel.popcornmaker.arch.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private Game game;

	@Before
	public void toTheMenu() {
		game = new Game();
		game.play(5.2);
		assertTrue(game.scene() instanceof MainMenu);
	}

	@After
	public void finish() {
		game.finish();
	}

	/**
	 * Splash-pack regions: 2 is MORE GAMES, 3 is PLAY, 4 is RATE.
	 */
	private void tapButton(int pRegion) {
		game.tap(Game.find(game.scene(),
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(pRegion)));
	}

	static List<String> logged() {
		List<String> messages = new ArrayList<String>();
		// Only GameActivity's tag is read, so other logging cannot disturb the checks; messages
		// come back in the order written.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameActivity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void playStartsTheGameplayMusicAndTheIngredients() {
		// Cleared first so the ad line found must come from the PLAY tap.
		ShadowLog.clear();
		tapButton(3);
		assertTrue(game.scene() instanceof IngredientsScene);
		assertFalse(ResourceManager.getInstance().mainMenuBgMusic.isPlaying());
		assertTrue(ResourceManager.getInstance().gamePlayBgMusic.isPlaying());
		assertTrue(ResourceManager.getInstance().gamePlayBgMusic.isLooping());
		assertTrue(logged().contains("Airpush ad would show"));
	}

	@Test
	public void moreGamesOpensTheStoreSearch() {
		// The screen view is logged when the menu is shown, before any tap.
		assertTrue(logged().contains("analytics screen view: MainMenu"));
		tapButton(2);
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://search?q=pub:Sample Games Studio", started.getDataString());
		assertTrue(logged().contains("analytics event: ui_action, button_press, mBtnMoreGames, null"));
	}

	@Test
	public void rateOpensThisGamesStorePage() {
		tapButton(4);
		assertEquals("market://details?id=com.quararel.popcornmaker",
				shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertTrue(logged().contains("analytics event: ui_action, button_press, RateUs, null"));
	}

	@Test
	public void playAndMoreGamesPulseAroundTheirMiddles() {
		// A quarter second in, the pulse has changed the scale; the centre still at x + width / 2
		// shows the scaling is about the middle, not a corner.
		game.play(0.25);
		for (int region : new int[] { 2, 3 }) {
			Sprite button = Game.find(game.scene(),
					ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(region));
			assertNotEquals(1f, button.getScaleX(), 0.01f);
			float[] centre = Game.centre(button);
			assertEquals(button.getX() + button.getWidth() / 2, centre[0], 0.01f);
			assertEquals(button.getY() + button.getHeight() / 2, centre[1], 0.01f);
		}
	}

	@Test
	public void aTouchOnNoButtonDoesNothing() {
		ShadowLog.clear();
		// The camera's middle holds no button, so nothing may be logged, started or changed.
		game.tap(240, 400);
		game.play(0.1);
		assertTrue(game.scene() instanceof MainMenu);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertTrue(logged().isEmpty());
	}
}
