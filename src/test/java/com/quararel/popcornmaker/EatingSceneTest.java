/*
 * Drives the table screen that follows the toppings. Setup plays the whole chain from the splash
 * through cooking and every picker, then each test checks what the table shows, what EAT writes to
 * external storage, how a failed write is recovered from, and where the two leaving buttons go.
 * Picks live in the ResourceManager singleton, so the tests read filling, tops and index from it
 * rather than from the scene.
 */
package com.quararel.popcornmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quararel.popcornmaker.arch.EatingDialog;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EatingSceneTest {
	private final ResourceManager resources = ResourceManager.getInstance();
	private Game game;
	private float[] draggedTo;

	/**
	 * Cooks, picks two toppings, a sauce, a decoration and a serve, drags the second topping and
	 * goes to the table.
	 */
	@Before
	public void toTheTable() {
		game = ToppingSceneTest.toTheToppings();
		ToppingScene toppings = (ToppingScene) game.scene();
		// Each pair is {picker button region, item index}: picker 3 is used twice for two
		// toppings, then 5 for a sauce, 2 for a decoration and 4 for a serve, as in
		// ToppingSceneTest.
		for (int[] pick : new int[][] { { 3, 0 }, { 3, 5 }, { 5, 1 }, { 2, 3 }, { 4, 2 } }) {
			game.tap(Game.find(toppings, resources.mToppingTextureRegionLibrary.get(pick[0])));
			game.tap(((DialogScene) toppings.getChildScene()).items.get(pick[1]));
		}
		// The press lands on the second topping so that it is the piece dragged; its resting place
		// is then recorded to compare with the table.
		game.drag(175, 380, 300, 560);
		draggedTo = new float[] { resources.filling.get(1).getX(), resources.filling.get(1).getY() };
		// The sound and the log are reset here so the table's own start can be seen to play the
		// sound and ask for an interstitial.
		resources.wow.stop();
		ShadowLog.clear();
		// Region 1 of the topping library is the button that leads to the table.
		game.tap(Game.find(toppings, resources.mToppingTextureRegionLibrary.get(1)));
	}

	@After
	public void finish() {
		game.finish();
	}

	/**
	 * Eating-library regions used below: 1 is EAT, 14 leads to the main menu and 15 to making
	 * more, 17 is a table image kept visible.
	 */
	private Sprite button(int pRegion) {
		return Game.find(game.scene(), resources.mEatingTextureRegionLibrary.get(pRegion));
	}

	@Test
	public void theTableShowsEveryPickWhereItWasLeft() {
		assertTrue(resources.wow.isPlaying());
		EatingScene scene = (EatingScene) game.scene();
		assertEquals(2, resources.filling.size());
		Sprite moved = resources.filling.get(1);
		assertSame(scene, moved.getParent());
		// The same sprite is kept but drawn with a region from the eating library, index 8 + 3 for
		// this pick.
		assertSame(resources.mEatingTextureRegionLibrary.get(8 + 3), moved.getTextureRegion());
		// Compared exactly: the piece must stay where it was dragged, not go back to where it was
		// first placed.
		assertEquals(draggedTo[0], moved.getX(), 0f);
		assertEquals(draggedTo[1], moved.getY(), 0f);
		// The first topping was never dragged, so it keeps the x = 145 that every new piece gets.
		assertEquals(145f, resources.filling.get(0).getX(), 0.01f);
		assertNotNull(Game.find(scene, resources.icingBodyTextureRegion));
		assertNotNull(Game.find(scene, resources.decorationTextureRegion));
		assertNotNull(Game.find(scene, resources.serveTextureRegion));
		assertNotNull(Game.find(scene, resources.mEatingTextureRegionLibrary.get(17)));
		assertTrue(MobileCore.isStickeeShowing());
		// Reaching the table asks GameActivity for an interstitial, which only logs it.
		assertTrue(MainMenuTest.logged().contains("interstitial would show"));
	}

	@Test
	public void eatSavesBothPicturesAndShowsTheDialog() {
		game.tap(button(1));
		assertFalse(button(1).isVisible());
		assertFalse(button(14).isVisible());
		assertFalse(button(15).isVisible());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// A tenth of a second of main looper time lets the save finish and the progress dialog
		// close.
		game.play(0.1);

		String folder = Environment.getExternalStorageDirectory() + "/Popcorn Maker/";
		Bitmap whole = BitmapFactory.decodeFile(folder + "a.png");
		Bitmap eaten = BitmapFactory.decodeFile(folder + "b.png");
		assertEquals(480, whole.getWidth());
		assertEquals(800, whole.getHeight());
		assertEquals(480, eaten.getWidth());
		assertEquals(800, eaten.getHeight());
		// The two pictures must differ, since the second is saved without the popcorn layers.
		assertFalse(whole.sameAs(eaten));
		assertFalse(progress.isShowing());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EatingDialog);
		assertTrue(dialog.isShowing());
		// The dialog's content holds only the ImageView that EatingDialog sets.
		ImageView picture = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0);
		assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(whole));
		// Game sends this tap to the showing dialog's window at the camera's centre, which falls
		// on the picture.
		game.tap(240, 400);
		game.play(0.1);
		assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(eaten));
	}

	@Test
	public void aPictureThatCannotBeSavedGivesTheTableBack() {
		File folder = new File(Environment.getExternalStorageDirectory(), "Popcorn Maker");
		// Each pass makes a directory under one file name so writing that picture fails: first
		// a.png, then b.png, with a.png deleted again so only the second write fails.
		for (String blocked : new String[] { "a.png", "b.png" }) {
			new File(folder, "a.png").delete();
			new File(folder, blocked).mkdirs();
			game.tap(button(1));
			Dialog progress = ShadowDialog.getLatestDialog();
			game.play(0.1);
			assertFalse(progress.isShowing());
			// No EatingDialog follows the progress dialog when saving fails.
			assertSame(progress, ShadowDialog.getLatestDialog());
			assertEquals("Could not save your popcorn", ShadowToast.getTextOfLatestToast());
			// After a failure every button and pick is visible again, so the player can try once
			// more.
			assertTrue(button(1).isVisible() && button(14).isVisible() && button(15).isVisible());
			assertTrue(button(17).isVisible() && resources.filling.get(1).isVisible());
			assertTrue(Game.find(game.scene(), resources.serveTextureRegion).isVisible());
		}
	}

	@Test
	public void makeMoreClearsThePicksAndCooksAgain() {
		// Making more empties every pick held in ResourceManager and goes back to cooking.
		game.tap(button(15));
		assertTrue(game.scene() instanceof IngredientsScene);
		assertTrue(resources.tops.isEmpty());
		assertTrue(resources.xPosition.isEmpty());
		assertEquals(0, resources.index);
		assertFalse(resources.replaceIcingBody);
	}

	@Test
	public void mainMenuClearsThePicksAndGoesBack() {
		// Cleared again so the interstitial found comes from leaving the table, not from arriving.
		ShadowLog.clear();
		game.tap(button(14));
		assertTrue(game.scene() instanceof MainMenu);
		assertTrue(resources.filling.isEmpty());
		assertFalse(resources.replaceServe);
		assertTrue(MainMenuTest.logged().contains("interstitial would show"));
	}
}
