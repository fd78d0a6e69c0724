/*
 * Exercises the topping screen's four pickers after a full cook: a picker button opens a
 * DialogScene as the scene's child, and tapping one of its items records the pick in
 * ResourceManager, places its image and closes the picker. Each topping pick adds a new draggable
 * sprite, while sauce, decoration and serve each keep one sprite whose image is replaced. Picker
 * buttons by region: 3 toppings, 5 sauce, 2 decoration, 4 serve.
 */
package com.quararel.popcornmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararel.popcornmaker.arch.ResourceManager;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToppingSceneTest {
	private final ResourceManager resources = ResourceManager.getInstance();
	private Game game;
	private ToppingScene scene;

	/**
	 * Cooks and taps NEXT.
	 */
	static Game toTheToppings() {
		Game game = IngredientsSceneTest.cook();
		// Region 5 of the ingredient pack is NEXT.
		game.tap(IngredientsSceneTest.region(game, 5));
		return game;
	}

	@Before
	public void start() {
		game = toTheToppings();
		scene = (ToppingScene) game.scene();
	}

	@After
	public void finish() {
		game.finish();
	}

	private Sprite button(int pRegion) {
		return Game.find(scene, resources.mToppingTextureRegionLibrary.get(pRegion));
	}

	private DialogScene open(int pButtonRegion) {
		game.tap(button(pButtonRegion));
		// The open picker is the scene's child scene, which takes touches before the scene does.
		return (DialogScene) scene.getChildScene();
	}

	@Test
	public void toppingPicksArePiecesToDrag() {
		// Stopped first so that playing afterwards must come from the pick.
		resources.positive.stop();
		game.tap(open(3).items.get(0));
		assertTrue(resources.positive.isPlaying());
		assertNull(scene.getChildScene());
		game.tap(open(3).items.get(7));
		// Items 0 and 7 are stored as 3 and 10, and index counts the pieces placed so far.
		assertEquals(Arrays.asList(3, 10), resources.tops);
		assertEquals(2, resources.filling.size());
		assertEquals(2, resources.index);
		Sprite piece = resources.filling.get(1);
		assertSame(scene, piece.getParent());
		assertSame(resources.mToppingTextureRegionLibrary.get(13), piece.getTextureRegion());
		// Each new piece starts at (145, 350); the drag below moves only this one, leaving the
		// first at x = 145.
		assertEquals(145f, piece.getX(), 0.01f);
		assertEquals(350f, piece.getY(), 0.01f);

		float[] centre = Game.centre(piece);
		game.drag(centre[0], centre[1], 300, 600);
		centre = Game.centre(piece);
		// The drag keeps the piece's centre under the finger to within half a unit.
		assertEquals(300f, centre[0], 0.5f);
		assertEquals(600f, centre[1], 0.5f);
		assertEquals(145f, resources.filling.get(0).getX(), 0.01f);
	}

	@Test
	public void aSecondSaucePickSwapsTheImageOfTheOneSprite() {
		game.tap(open(5).items.get(0));
		Sprite sauce = resources.icingBody;
		assertSame(scene, sauce.getParent());
		// A pixel of the sauce texture is sampled so the check below can show that a second pick
		// redraws the texture instead of adding a sprite.
		int firstColour = resources.icingBodyTextureAtlas.getBitmap().getPixel(150, 80);

		game.tap(open(5).items.get(2));
		assertNull(scene.getChildScene());
		// Item 2 is stored as 3; the decoration and serve picks below likewise store the item
		// index plus one (4 gives 5, 1 gives 2).
		assertEquals(3, resources.icingBodySelected);
		assertSame(sauce, resources.icingBody);
		int sprites = 0;
		// Counts the scene's direct children drawing the sauce region; exactly one must remain.
		for (int i = 0; i < scene.getChildCount(); i++) {
			Object child = scene.getChildByIndex(i);
			if (child instanceof Sprite
					&& ((Sprite) child).getTextureRegion() == resources.icingBodyTextureRegion) {
				sprites++;
			}
		}
		assertEquals(1, sprites);
		assertNotEquals(firstColour, resources.icingBodyTextureAtlas.getBitmap().getPixel(150, 80));
	}

	@Test
	public void decorationAndServePicksPlaceTheirImages() {
		game.tap(open(2).items.get(4));
		assertEquals(5, resources.decorationSelected);
		assertSame(scene, resources.decoration.getParent());
		game.tap(open(4).items.get(1));
		assertEquals(2, resources.serveSelected);
		assertSame(scene, resources.serve.getParent());
		assertNull(scene.getChildScene());
	}

	@Test
	public void closeClosesThePickerWithoutAPick() {
		game.tap(open(3).close);
		assertNull(scene.getChildScene());
		assertTrue(resources.tops.isEmpty());
	}

	@Test
	public void theScenesButtonsDoNotReactUnderAnOpenPicker() {
		// With a picker open, a tap on a scene button beneath it must not replace the picker.
		DialogScene picker = open(3);
		game.tap(button(2));
		assertSame(picker, scene.getChildScene());
	}
}
