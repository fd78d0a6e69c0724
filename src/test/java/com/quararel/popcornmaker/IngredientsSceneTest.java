/*
 * Walks through the cooking screen with game time under control: taps each ingredient, runs the
 * looper for set seconds, then checks alpha, rotation and position. toTheIngredients and cook are
 * also the start of ToppingSceneTest and EatingSceneTest, so their waits must cover every
 * animation before the next tap, since a tap during a slide-in is ignored.
 */
package com.quararel.popcornmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararel.popcornmaker.arch.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IngredientsSceneTest {

	/**
	 * Starts the game and taps the main menu's PLAY.
	 */
	static Game toTheIngredients() {
		Game game = new Game();
		// 5.2 seconds carries the game past the splash, which StartTest shows ends between 4.8 and
		// 5.2 seconds; region 3 of the splash pack is PLAY.
		game.play(5.2);
		game.tap(Game.find(game.scene(),
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(3)));
		return game;
	}

	/**
	 * Cooks the popcorn up to NEXT.
	 */
	static Game cook() {
		Game game = toTheIngredients();
		// Flame (4), bottle (6), pack (10): each wait lets the previous step's animations end
		// before the next tap.
		game.tap(region(game, 4));
		game.play(4.2);
		game.tap(region(game, 6));
		game.play(6.2);
		game.tap(region(game, 10));
		game.play(7.2);
		return game;
	}

	static Sprite region(Game pGame, int pRegion) {
		return Game.find(pGame.scene(),
				ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(pRegion));
	}

	@Test
	public void theCookingChainRunsInOrderToNext() {
		Game game = toTheIngredients();
		IngredientsScene scene = (IngredientsScene) game.scene();
		Sprite flame = region(game, 3);
		Sprite bottle = region(game, 6);
		Sprite oil = region(game, 7);
		Sprite pack = region(game, 10);
		Sprite seeds = region(game, 11);
		Sprite ready = region(game, 0);
		assertEquals(0f, flame.getAlpha(), 0f);

		game.tap(region(game, 4));
		game.play(3);
		assertEquals(1f, flame.getAlpha(), 0f);
		// The bottle is sliding in: it is not touchable yet.
		game.tap(bottle);
		game.play(0.1);
		assertEquals(0f, bottle.getRotation(), 0f);
		game.play(1.1);
		// When the slide-in ends the bottle's centre is at 70% of the 480-wide camera: x = 336 -
		// width / 2.
		assertEquals(480 * 0.7f - bottle.getWidth() / 2, bottle.getX(), 0.01f);

		game.tap(bottle);
		game.play(1.5);
		// Pouring tilts the bottle to -100 degrees and adds the particle system; after the pour
		// the system is gone and the oil fully shows.
		assertEquals(-100f, bottle.getRotation(), 0f);
		assertSame(scene, scene.particleSystem.getParent());
		game.play(3);
		assertEquals(1f, oil.getAlpha(), 0f);
		assertNull(scene.particleSystem.getParent());
		// The pack is sliding in: it is not touchable yet.
		game.play(1.2);
		game.tap(pack);
		game.play(0.5);
		assertEquals(0f, pack.getRotation(), 0f);
		// Region 5 is NEXT, which is not in the scene until the seeds have popped.
		assertNull(region(game, 5));

		game.tap(pack);
		game.play(3.1);
		assertEquals(-80f, pack.getRotation(), 0f);
		assertEquals(1f, seeds.getAlpha(), 0f);
		game.play(4.1);
		assertEquals(0f, seeds.getAlpha(), 0f);
		assertEquals(1f, ready.getAlpha(), 0f);
		assertNotNull(region(game, 5));
		game.play(1);
		// The flame fades out last, about a second after NEXT appears.
		assertEquals(0f, flame.getAlpha(), 0f);
		game.finish();
	}
}
