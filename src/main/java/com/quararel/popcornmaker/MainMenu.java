/*
 * Builds the title screen: onLoadScene loads the menu textures and sounds through the shared
 * ResourceManager, starts looping menu music, then creates a background, a logo and three buttons,
 * sizes and places them relative to the camera, and attaches them. Each button registers itself as
 * a touch area when attached and unregisters when detached, so it gets touches only while it is in
 * the scene. Buttons act on ACTION_UP only: play swaps the music and shows a new IngredientsScene,
 * while the other two open store links through an Android VIEW intent.
 */
package com.quararel.popcornmaker;

import android.content.Intent;
import android.net.Uri;

import com.chartboost.sdk.Chartboost;
import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;
import com.quararel.popcornmaker.utility.AppConsts;
import com.quararel.popcornmaker.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedScene {
	/**
	 * getInstance returns this eagerly built object; the scene change in SplashScene creates a
	 * fresh MainMenu with new instead.
	 */
	private static final MainMenu INSTANCE = new MainMenu();
	private Sprite bgSprite;
	private Sprite playButton;
	private Sprite moreGamesButton;
	private Sprite rateUsButton;
	private Sprite logo;

	public static MainMenu getInstance() {
		return INSTANCE;
	}

	/**
	 * Binding on action down and move keeps a touch that starts on an area tied to that area as
	 * the finger moves, so a press that began on a button can end in that button's ACTION_UP
	 * check.
	 */
	public MainMenu() {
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
		// Records a screen view named MainMenu through the activity before anything is loaded.
		ResourceManager.getInstance().activity.generateGAScreenView("MainMenu");
		// loadMainMenu has to run before any sprite below is built, because every sprite reads its
		// region from the pack it fills.
		ResourceManager.getInstance().loadMainMenu();
		ResourceManager.getInstance().loadMusicAndSounds();
		// Any exception from starting the music is swallowed, so the menu is still built without
		// it.
		try {
			ResourceManager.getInstance().mainMenuBgMusic.play();
			ResourceManager.getInstance().mainMenuBgMusic.setLooping(true);
		} catch (Exception e) {
		}

		// All menu sprites come from the main menu pack, which loadMainMenu keeps in the splash
		// library field: index 0 is the background, 1 the logo, 2 more games, 3 play and 4 rate.
		bgSprite = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(0), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		// Play button: pulses about its centre while attached and starts the game on release.
		playButton = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(3), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// Registering here and unregistering in onDetached ties the touch area to the
				// sprite's time in the scene.
				MainMenu.this.registerTouchArea(this);
				// The scale centre is put at the middle of the sprite so the zoomInOutModifier
				// built with 0.5f pulses evenly around it.
				playButton.setScaleCenter(playButton.getWidth() / 2,
						playButton.getHeight() / 2);
				playButton.registerEntityModifier(Utility.getInstance()
						.zoomInOutModifier(0.5f));

				super.onAttached();
			}

			@Override
			public void onDetached() {
				MainMenu.this.unregisterTouchArea(this);
				// Clearing modifiers on detach stops the pulse once the button leaves the scene.
				playButton.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only ACTION_UP acts; down and move still return true below, so every phase of
				// the touch is consumed by this button.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// A Chartboost interstitial for the Static location is shown only when one is
					// cached; otherwise the activity's other ad method is called instead.
					if (Chartboost.hasInterstitial("Static")) {
						Chartboost.showInterstitial("Static");
					} else {

						ResourceManager.getInstance().activity
								.displayAirpushAd();
					}

					ResourceManager.getInstance().buttonSound.play();
					// The menu track is paused and the shared mainMenuMusic flag set false before
					// the gameplay track starts looping, so only one track plays.
					ResourceManager.getInstance().mainMenuBgMusic.pause();
					ResourceManager.getInstance().mainMenuMusic = false;
					ResourceManager.getInstance().gamePlayBgMusic.play();
					ResourceManager.getInstance().gamePlayBgMusic.setLooping(true);
					// A new IngredientsScene is built on each press rather than reused.
					SceneManager.getInstance().showScene(new IngredientsScene());
				}

				return true;
			}
		};

		// More games button: same touch registration and centre pulse as play, but a release opens
		// a store search through a market URI.
		moreGamesButton = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(2), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				MainMenu.this.registerTouchArea(moreGamesButton);
				setScaleCenter(getWidth() / 2,
						getHeight() / 2);
				registerEntityModifier(Utility.getInstance()
						.zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				MainMenu.this.unregisterTouchArea(moreGamesButton);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager
							.getInstance()
							.activity
							.generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnMoreGames", null);
					ResourceManager.getInstance().buttonSound.play();
					// The market scheme needs an installed store app; with none, startActivity
					// throws ActivityNotFoundException, which the catch below prints and otherwise
					// ignores.
					String url = "market://search?q=pub:Sample Games Studio";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));

					try {
						ResourceManager.getInstance().activity
								.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return true;
			}
		};

		// The logo takes no touches; it only gets the shake modifier after it is attached.
		logo = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(1), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		// Rate us button: wobbles by rotation and on release opens this app's own store listing.
		rateUsButton = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(4), ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				MainMenu.this.registerTouchArea(rateUsButton);

				// This centre uses moreGamesButton's size, but onLoadScene resets it to
				// rateUsButton's own centre right after attaching, so that later value is the one
				// in effect.
				rateUsButton.setRotationCenter(moreGamesButton.getWidth() / 2,
						moreGamesButton.getHeight() / 2);
				registerEntityModifier(Utility.getInstance().rotateModifier(
						0.1f, 5.0f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				MainMenu.this.unregisterTouchArea(rateUsButton);
				rateUsButton.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					ResourceManager.getInstance().buttonSound.play();
					ResourceManager
							.getInstance()
							.activity
							.generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION,
									"RateUs", null);
					// getPackageName points the link at this installed app's own listing, whatever
					// package it is built under.
					String url = "market://details?id="
							+ ResourceManager.getInstance().activity
									.getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));

					try {
						ResourceManager.getInstance().activity
								.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				return true;

			}
		};

		// Every sprite is sized before the setPosition calls below, since those subtract widths
		// and heights.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setSize(playButton, 0.8f);
		Utility.getInstance().setSize(moreGamesButton, 0.8f);
		Utility.getInstance().setHeightAndWidth(logo);
		Utility.getInstance().setHeightAndWidth(rateUsButton);

		bgSprite.setPosition(0, 0);
		// Play sits flush with the right edge and is vertically centred on 76% of the camera
		// height; for the 800-high camera that centre is at 608.
		playButton.setPosition(ResourceManager.getInstance().cameraWidth
				- playButton.getWidth(),
				ResourceManager.getInstance().cameraHeight * 0.76f
						- playButton.getHeight() / 2);
		// The logo is centred horizontally, with its y at 21% of the camera height.
		logo.setPosition(ResourceManager.getInstance().cameraWidth / 2
				- logo.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.21f);
		// More games sits at the left edge; its y subtracts half of playButton's height, so its
		// top lines up with play's top.
		moreGamesButton.setPosition(0, ResourceManager.getInstance().cameraHeight
				* 0.76f - playButton.getHeight() / 2);
		// Rate us is centred on the point 15% across and 10% down; with a 1280 by 800 camera that
		// centre is 192, 80.
		rateUsButton.setPosition(ResourceManager.getInstance().cameraWidth
				* 0.15f - rateUsButton.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.1f
						- rateUsButton.getHeight() / 2);

		// Attach order is draw order, so the background goes first and everything draws over it;
		// attaching also runs each button's onAttached registration.
		this.attachChild(bgSprite);
		this.attachChild(logo);
		this.attachChild(playButton);
		this.attachChild(moreGamesButton);
		this.attachChild(rateUsButton);

		// Set after attachChild so it replaces the centre chosen in rateUsButton's onAttached; the
		// button then starts tilted -45 degrees about its own middle.
		rateUsButton.setRotationCenter(rateUsButton.getWidth() / 2,
				rateUsButton.getHeight() / 2);
		rateUsButton.setRotation(-45);

		logo.registerEntityModifier(Utility.getInstance()
				.shakeModifier(logo));
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

}
