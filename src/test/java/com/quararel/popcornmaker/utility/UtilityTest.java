/*
 * Checks Utility's helpers: the two-button alert dialog, the network check, the mapping of design
 * sizes to camera units, and two looping entity modifiers. Tests that need a context or engine
 * build GameActivity first; the modifier test stops the engine and calls onUpdate itself, so the
 * elapsed time is exact.
 */
package com.quararel.popcornmaker.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quararel.popcornmaker.GameActivity;
import com.quararel.popcornmaker.R;
import com.quararel.popcornmaker.arch.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	private final Utility utility = Utility.getInstance();

	@Test
	public void theAlertDialogsButtonsCallBack() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final List<String> called = new ArrayList<String>();
		// The callback records which button fired, in order.
		AlertDialog dialog = utility.getAlertDialog(R.string.app_name, "Leave?", "Yes", "No",
				new ICustomMethodCallback() {
					@Override
					public void customMethodCallback1() {
						called.add("positive");
					}

					@Override
					public void customMethodCallback2() {
						called.add("negative");
					}
				});
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click reaches the callback through a message on the main looper, so the looper is
		// run before the next step.
		shadowOf(Looper.getMainLooper()).idle();
		// A button click dismisses the dialog, so it is shown again before the negative button is
		// clicked.
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("positive", "negative"), called);
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
	}

	@Test
	public void theNetworkCheckFollowsTheActiveNetwork() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(utility.isNetworkConnected(activity));
		// Robolectric starts with a connected network; removing the active network must turn the
		// check false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(utility.isNetworkConnected(activity));
	}

	@Test
	public void designSizesMapToTheCamera() {
		// With the reference equal to the camera size the values pass through unchanged, even
		// small ones such as 7 and 4.
		assertEquals(100, utility.getHeight(100, 800));
		assertEquals(800, utility.getHeight(800, 800));
		assertEquals(7, utility.getHeight(7, 800));
		assertEquals(240, utility.getWidth(240, 480));
		assertEquals(4, utility.getWidth(4, 480));
		assertEquals(100f, utility.getY(100, 800), 0.001f);
	}

	@Test
	public void loopingModifiersKeepTheirCountsAndComeBack() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		activity.getEngine().stop();
		Sprite sprite = new Sprite(0, 0,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0),
				activity.getEngine().getVertexBufferObjectManager());
		// The blender moves x from 0 to 100 and back, twice, 0.5 s each way; the rotate modifier
		// keeps wobbling the rotation.
		sprite.registerEntityModifier(utility.blenderModifier(0, 100, 2, 0.5f));
		sprite.registerEntityModifier(utility.rotateModifier(0.25f, 5));
		sprite.onUpdate(0.5f);
		assertEquals(100f, sprite.getX(), 0.001f);
		sprite.onUpdate(0.5f);
		assertEquals(0f, sprite.getX(), 0.001f);
		assertEquals(0f, sprite.getRotation(), 0.001f);
		sprite.onUpdate(0.5f);
		assertEquals(100f, sprite.getX(), 0.001f);
		// This 1 s step finishes the second round trip with 0.5 s to spare, and x stays at 0
		// rather than starting another trip.
		sprite.onUpdate(1f);
		assertEquals(0f, sprite.getX(), 0.001f);
		// The blender's two round trips are over; the wobble goes on.
		sprite.setX(42);
		sprite.onUpdate(0.125f);
		assertEquals(42f, sprite.getX(), 0f);
		assertEquals(-2.5f, sprite.getRotation(), 0.001f);
	}
}
