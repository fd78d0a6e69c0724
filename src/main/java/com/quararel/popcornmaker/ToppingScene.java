/*
 * Runs the decoration step: onLoadScene loads the step-five textures, builds a background, a plate
 * holding a popcorn bowl, four option buttons and a next button, then sizes, positions, attaches
 * and animates them. Each option button opens a new DialogScene as a modal child scene, passing
 * this scene and a tag string. The next button copies the x and y of every sprite in the shared
 * ResourceManager.filling list into the xPosition and yPosition lists, empties filling and shows a
 * new EatingScene. onUnloadScene releases the textures loaded for this step.
 */
package com.quararel.popcornmaker;

import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;
import com.quararel.popcornmaker.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Decoration step: four buttons open option dialogs over the plated popcorn, and next moves on to
 * eating.
 */
public class ToppingScene extends ManagedScene {
	private static final ToppingScene INSTANCE = new ToppingScene();

	public static ToppingScene getInstance() {
		return INSTANCE;
	}

	public Sprite bgSprite;
	private Sprite plate, next;
	private Sprite btnToppings;
	private Sprite btnDecoration;
	private Sprite btnSauce;
	private Sprite btnSalt;

	private Sprite popcornBowl;

	/**
	 * Binding on action down and move keeps a touch that began on a button tied to it as the
	 * finger moves, so the ACTION_UP checks still reach it.
	 */
	public ToppingScene() {
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		// Records a screen view named ToppingScene before anything is loaded.
		ResourceManager.getInstance().activity
				.generateGAScreenView("ToppingScene");
		// loadScene_Step5 fills mToppingTextureRegionLibrary, which every sprite below reads;
		// unloadScene_Step5 in onUnloadScene is its pair.
		ResourceManager.getInstance().loadScene_Step5();

		// Texture indexes: 0 background, 1 next, 2 decoration, 3 toppings, 4 salt, 5 sauce, 14
		// plate, 15 popcorn bowl.
		bgSprite = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(0), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		// The plate takes no touches; it serves as the parent of the popcorn bowl.
		plate = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(14), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		next = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(1), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				// Each button registers its touch area when attached and unregisters when
				// detached, so it only gets touches while in the scene.
				ToppingScene.this.registerTouchArea(next);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				ToppingScene.this.unregisterTouchArea(next);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// On release the wow sound plays, then each sprite in filling adds its x to
				// xPosition and its y to yPosition in the same order, so entry i of both lists
				// belongs to one sprite.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().wow.play();
					// Positions are read before filling is cleared; doing it the other way round
					// would copy nothing.
					for (int i = 0; i < ResourceManager.getInstance().filling
							.size(); i++) {
						ResourceManager
								.getInstance()
								.xPosition
								.add(ResourceManager.getInstance().filling
										.get(i).getX());
						ResourceManager
								.getInstance()
								.yPosition
								.add(ResourceManager.getInstance().filling
										.get(i).getY());
					}
					// The shared list is emptied only after its positions are saved in the two
					// coordinate lists.
					ResourceManager.getInstance().filling.clear();
					SceneManager.getInstance().showScene(new EatingScene());
					return true;
				}
				// Both returns give true, so every phase of the touch is consumed here.
				return true;
			}
		};

		btnToppings = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(3), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				ToppingScene.this.registerTouchArea(btnToppings);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				ToppingScene.this.unregisterTouchArea(btnToppings);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// With all three flags true the dialog is modal for drawing, updating and
					// touch, so while it is set this scene is not drawn, updated or touched; the
					// dialog is handed this scene and the TOPPING tag.
					ToppingScene.this.setChildScene(new DialogScene(
							ToppingScene.this, "TOPPING"), true, true, true);
				}
				return true;
			}
		};

		btnDecoration = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(2), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				ToppingScene.this.registerTouchArea(btnDecoration);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				ToppingScene.this.unregisterTouchArea(btnDecoration);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Same modal dialog, tagged DECORATION.
					ToppingScene.this.setChildScene(new DialogScene(
							ToppingScene.this, "DECORATION"), true, true, true);
				}
				return true;
			}
		};

		btnSalt = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(4), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				ToppingScene.this.registerTouchArea(btnSalt);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				ToppingScene.this.unregisterTouchArea(btnSalt);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Same modal dialog, tagged SERVE.
					ToppingScene.this.setChildScene(new DialogScene(
							ToppingScene.this, "SERVE"), true, true, true);
				}
				return true;
			}
		};

		btnSauce = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(5), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				ToppingScene.this.registerTouchArea(btnSauce);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				ToppingScene.this.unregisterTouchArea(btnSauce);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Same modal dialog, tagged SAUCE.
					ToppingScene.this.setChildScene(new DialogScene(
							ToppingScene.this, "SAUCE"), true, true, true);
				}
				return true;

			}
		};

		// Every sprite is sized before the setPosition calls below, which subtract widths and
		// heights; the plate is scaled with 0.8f.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setSize(plate, 0.8f);
		Utility.getInstance().setHeightAndWidth(next);
		Utility.getInstance().setHeightAndWidth(btnToppings);
		Utility.getInstance().setHeightAndWidth(btnDecoration);
		Utility.getInstance().setHeightAndWidth(btnSalt);
		Utility.getInstance().setHeightAndWidth(btnSauce);

		bgSprite.setPosition(0, 0);
		// The plate is centred horizontally on 40% of the width, with its top at 40% of the
		// height.
		plate.setPosition(ResourceManager.getInstance().cameraWidth * 0.4f
				- plate.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.4f);
		// Next is centred on the point 80% across and 77% down; with a 1280 by 800 camera that is
		// 1024, 616.
		next.setPosition(ResourceManager.getInstance().cameraWidth * 0.8f
				- next.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.77f
						- next.getHeight() / 2);
		// The four option buttons are centred on 20%, 40%, 60% and 80% of the width, each with its
		// bottom edge at 15% of the height; with an 800-high camera a 100-high button gets y 20.
		btnToppings.setPosition(ResourceManager.getInstance().cameraWidth
				* 0.2f - btnToppings.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.15f
						- btnToppings.getHeight());
		btnDecoration.setPosition(
				ResourceManager.getInstance().cameraWidth * 0.4f
						- btnDecoration.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.15f
						- btnDecoration.getHeight());
		btnSalt.setPosition(ResourceManager.getInstance().cameraWidth * 0.6f
				- btnSalt.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.15f
						- btnSalt.getHeight());
		btnSauce.setPosition(ResourceManager.getInstance().cameraWidth * 0.8f
				- btnSauce.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.15f
						- btnSauce.getHeight());

		// Attach order sets draw order, so next is drawn last on top; attaching also runs each
		// button's onAttached registration.
		this.attachChild(bgSprite);
		this.attachChild(plate);
		this.attachChild(btnDecoration);
		this.attachChild(btnToppings);
		this.attachChild(btnSalt);
		this.attachChild(btnSauce);
		this.attachChild(next);

		// Each option button's rotation centre is set to its middle, so the rotateModifier built
		// with 0.5f and 5.0f turns it in place.
		btnToppings.setRotationCenter(btnToppings.getWidth() / 2,
				btnToppings.getHeight() / 2);
		btnToppings.registerEntityModifier(Utility.getInstance()
				.rotateModifier(0.5f, 5.0f));
		btnDecoration.setRotationCenter(btnDecoration.getWidth() / 2,
				btnDecoration.getHeight() / 2);
		btnDecoration.registerEntityModifier(Utility.getInstance()
				.rotateModifier(0.5f, 5.0f));
		btnSalt.setRotationCenter(btnSalt.getWidth() / 2,
				btnSalt.getHeight() / 2);
		btnSalt.registerEntityModifier(Utility.getInstance().rotateModifier(
				0.5f, 5.0f));
		btnSauce.setRotationCenter(btnSauce.getWidth() / 2,
				btnSauce.getHeight() / 2);
		btnSauce.registerEntityModifier(Utility.getInstance().rotateModifier(
				0.5f, 5.0f));

		// initPopcornBowl needs the plate to be sized already, because the bowl is centred using the
		// plate's width and height.
		initPopcornBowl();
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Releases the textures loaded by loadScene_Step5 in onLoadScene.
		ResourceManager.getInstance().unloadScene_Step5();

	}

	/**
	 * Builds the popcorn bowl and attaches it to the plate so it moves with it; positions are in the
	 * plate's local coordinates.
	 */
	private void initPopcornBowl() {
		popcornBowl = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mToppingTextureRegionLibrary
						.get(15), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// The bowl is sized before it is placed, because the centring below uses its width and
		// height.
		Utility.getInstance().setSize(popcornBowl, 0.7f);
		// The bowl is centred inside the plate; for a 200 by 100 plate and a 140 by 70 bowl it sits
		// at 30, 15.
		popcornBowl.setPosition(plate.getWidth() / 2 - popcornBowl.getWidth() / 2,
				plate.getHeight() / 2 - popcornBowl.getHeight() / 2);
		// As the plate's child the bowl is drawn after the plate, so it shows on top of it.
		plate.attachChild(popcornBowl);
	}
}
