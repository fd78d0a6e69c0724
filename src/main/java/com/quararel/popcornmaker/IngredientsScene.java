/*
 * Runs a tap-driven popcorn cooking animation. Tapping the pulsing flame button lights the flame
 * and slides the pan in, tapping the bottle pours oil, and tapping the pack pours seeds. The
 * covered pan then turns into ready popcorn, and a next button appears. onLoadScene builds, sizes,
 * positions and attaches the sprites. Each stage is a chain of AndEngine entity modifiers whose
 * finish listeners start the next modifier and register the next sprite's touch area, so a sprite
 * accepts taps once its step is reached. createParticles adds a falling particle system during
 * each pour, and the pour's finish listener detaches it again.
 */
package com.quararel.popcornmaker;

import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;
import com.quararel.popcornmaker.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Scene state lives in the sprite fields below, which stay null until onLoadScene fills them. The
 * touch handlers and modifier listeners all reach the sprites through these fields.
 */
public class IngredientsScene extends ManagedScene {

	/**
	 * Created eagerly when the class loads, and getInstance returns this one object. The
	 * constructor is public as well, so calling new gives a separate scene.
	 */
	private static final IngredientsScene INSTANCE = new IngredientsScene();
	private Sprite oilInPan;
	private Sprite flameButton;
	private Sprite popCornSeedInPan;
	private Sprite readyPopcorn;
	private Sprite pan;
	private Sprite panCover;
	private Sprite flame;
	private Sprite oilBottle;
	private Sprite popcornPack;
	private Sprite bgSprite;
	private Sprite next;

	public static IngredientsScene getInstance() {
		return INSTANCE;
	}

	public IngredientsScene() {
		// With binding on ACTION_DOWN, later events of the same gesture go to the listener or
		// touch area that received the down. So the ACTION_UP checks below still fire when the
		// finger is lifted off the sprite.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true); // To ensure we receive all
														// ACTION_MOVE events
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
		// Textures must be loaded before any sprite is built, since each sprite takes a region
		// from mIngredientTexturePackTextureRegionLibrary. onUnloadScene releases them with the
		// matching unload call.
		ResourceManager.getInstance().loadScene_Step1();
		bgSprite = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(1),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		pan = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(9),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		panCover = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(2),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		flame = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(3),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		// First step: the button registers its own touch area and starts a half-second zoom pulse
		// as soon as it is attached.
		flameButton = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(4),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				// Scale center in the middle so the zoom pulse grows and shrinks around the
				// button's center.
				setScaleCenter(getWidth() / 2f, getHeight() / 2f);
				registerEntityModifier(Utility
						.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				// Removing the touch area on detach mirrors the register in onAttached.
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the release starts the sequence; down and move events are still consumed by
				// returning true.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// clearEntityModifiers acts on the button itself and stops the zoom pulse.
					// Unregistering keeps a second tap from restarting the chain.
					clearEntityModifiers();
					unregisterTouchArea(flameButton);
					// The button is moved out of the way after lighting. The end of the sequence
					// puts it back at its starting spot once the popcorn is ready.
					flameButton.setPosition(
							Utility.getInstance().getX(280,
									ResourceManager.getInstance().cameraWidth),
							Utility.getInstance().getY(530,
									ResourceManager.getInstance().cameraHeight));
					// Flame fades in from 0 to 1 over 1 second, and its finish listener starts the
					// pan move.
					flame.registerEntityModifier(new AlphaModifier(1f, 0f, 1f,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										final IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										final IEntity pItem) {
									// The pan is a child of flame, so moving x from its start
									// (cameraWidth) to 0 lines it up with flame's own left edge,
									// in flame's coordinates.
									pan.registerEntityModifier(new MoveXModifier(
											1f, pan.getX(), 0,
											new IEntityModifier.IEntityModifierListener() {
												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														final IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														final IEntity pItem) {
													// Bottle slides in over 2 seconds so its center ends
													// at 70% of the camera width. With a width of 800
													// and a bottle 100 wide, x goes to 560 - 50 = 510.
													oilBottle.registerEntityModifier(
															new MoveXModifier(
																	2f,
																	oilBottle
																			.getX(),
																	ResourceManager
																			.getInstance().cameraWidth * 0.7f
																			- oilBottle
																					.getWidth()
																			/ 2f,
																	new IEntityModifier.IEntityModifierListener() {
																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				final IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				final IEntity pItem) {
																			// The bottle has no touch area until here, because
																			// its onAttached does not register one. It becomes
																			// tappable only after it has stopped moving.
																			registerTouchArea(oilBottle);
																		}
																	}));
												}
											}));
								}
							}));
				}
				return true;
			}
		};
		// Second step. onAttached only starts the zoom pulse and leaves the touch area to the
		// flame chain.
		oilBottle = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(6),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				setScaleCenter(getWidth() / 2f, getHeight() / 2f);
				registerEntityModifier(Utility
						.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Unregistered first, so repeated taps during the pour do nothing.
					unregisterTouchArea(oilBottle);
					ResourceManager.getInstance().buttonSound.play();
					clearEntityModifiers();
					// Rotation center in the middle so the bottle tips in place. It turns from its
					// current angle to -100 degrees over 1 second.
					oilBottle.setRotationCenter(oilBottle.getWidth() / 2f,
							oilBottle.getHeight() / 2f);
					oilBottle
							.registerEntityModifier(new RotationModifier(
									1f,
									oilBottle.getRotation(),
									-100,
									new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												final IEntity pItem) {
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												final IEntity pItem) {
											// Oil fades in over 3 seconds. The particles run for
											// exactly this fade: they start in onModifierStarted
											// and are removed in onModifierFinished.
											oilInPan.registerEntityModifier(new AlphaModifier(
													3f, 0f, 1f,
													new IEntityModifier.IEntityModifierListener() {
														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																final IEntity pItem) {
															// Library region 8 is emitted from point (265, 235),
															// which createParticles passes through
															// Utility.getX/getY.
															createParticles(
																	8, 265, 235);
														}

														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																final IEntity pItem) {
															// The detach is posted to the update thread rather
															// than done inside the listener. The runnable reads
															// the particleSystem field when it runs, so it
															// removes whichever system createParticles created
															// last.
															ResourceManager.getInstance().activity
																	.runOnUpdateThread(new Runnable() {
																		@Override
																		public void run() {
																			IngredientsScene.this.detachChild(particleSystem);
																		}
																	});
															// Slides the tipped bottle to x = minus its height,
															// toward the left edge, and then brings in the pack.
															oilBottle
																	.registerEntityModifier(new MoveXModifier(
																			1f,
																			oilBottle
																					.getX(),
																			-oilBottle
																					.getHeight(),
																			new IEntityModifier.IEntityModifierListener() {
																				@Override
																				public void onModifierStarted(
																						IModifier<IEntity> pModifier,
																						final IEntity pItem) {
																				}

																				@Override
																				public void onModifierFinished(
																						IModifier<IEntity> pModifier,
																						final IEntity pItem) {
																					// Pack slides in over 1 second so its center ends at
																					// 63% of the camera width.
																					popcornPack.registerEntityModifier(new MoveXModifier(
																							1f,
																							popcornPack.getX(),
																							ResourceManager
																									.getInstance().cameraWidth * 0.63f
																									- popcornPack
																											.getWidth()
																									/ 2f,
																							new IEntityModifier.IEntityModifierListener() {
																								@Override
																								public void onModifierStarted(
																										IModifier<IEntity> pModifier,
																										final IEntity pItem) {
																								}

																								@Override
																								public void onModifierFinished(
																										IModifier<IEntity> pModifier,
																										final IEntity pItem) {
																									// As with the oil bottle, the pack gets its touch
																									// area only here. Pouring is only possible after the
																									// oil step has fully finished.
																									registerTouchArea(popcornPack);
																								}
																							}));
																				}
																			}));
														}
													}));
										}
									}));
				}
				return true;
			}
		};
		// Third step. The touch area is registered only at the end of the oil chain, not in
		// onAttached.
		popcornPack = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(10),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				setScaleCenter(getWidth() / 2f, getHeight() / 2f);
				registerEntityModifier(Utility
						.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// this and popcornPack are the same sprite, so the two unregister calls remove
					// one touch area.
					unregisterTouchArea(this);
					ResourceManager.getInstance().buttonSound.play();
					unregisterTouchArea(popcornPack);
					clearEntityModifiers();
					popcornPack.setRotationCenter(popcornPack.getWidth() / 2f,
							popcornPack.getHeight() / 2f);
					// Tips from 0 to -80 degrees around its center, whatever rotation it had
					// before.
					popcornPack.registerEntityModifier(new RotationModifier(1f, 0,
							-80, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										final IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										final IEntity pItem) {
									// Seeds fade in over 2 seconds while particles of region 12
									// fall from point (250, 225).
									popCornSeedInPan
											.registerEntityModifier(new AlphaModifier(
													2f, 0f, 1f, new IEntityModifier.IEntityModifierListener() {
														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																final IEntity pItem) {
															createParticles(12,
																	250, 225);
														}

														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																final IEntity pItem) {
															ResourceManager.getInstance().activity
																	.runOnUpdateThread(new Runnable() {
																		@Override
																		public void run() {
																			IngredientsScene.this.detachChild(particleSystem);
																		}
																	});
															// This move has no listener, so the chain continues
															// right away through the pan cover below. The
															// pack slide-out and the cover drop overlap.
															popcornPack.registerEntityModifier(new MoveXModifier(
																	1f,
																	popcornPack.getX(),
																	-popcornPack.getHeight()));
															// Cover drops from above the screen (y = -height) to
															// 39% of the camera height over 1 second. Its end
															// starts the cooking fades.
															panCover.registerEntityModifier(new MoveYModifier(
																	1f,
																	panCover.getY(),
																	ResourceManager
																			.getInstance().cameraHeight * 0.39f,
																	new IEntityModifier.IEntityModifierListener() {
																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				final IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				final IEntity pItem) {
																			// Ready popcorn fades in while the seeds fade out,
																			// both over 3 seconds, so the two cross-fade. Only
																			// the seed fade has a listener, and that listener
																			// ends the sequence.
																			readyPopcorn.registerEntityModifier(new AlphaModifier(
																					3f,
																					0f,
																					1f));
																			popCornSeedInPan.registerEntityModifier(new AlphaModifier(
																					3f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {
																						@Override
																						public void onModifierStarted(
																								IModifier<IEntity> pModifier,
																								final IEntity pItem) {
																						}

																						@Override
																						public void onModifierFinished(
																								IModifier<IEntity> pModifier,
																								final IEntity pItem) {
																							// Flame fades out over 1 second, and the button
																							// returns to the spot onLoadScene gave it. Attaching
																							// next shows the next button, and its onAttached
																							// makes it tappable.
																							flame.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
																							flameButton.setPosition(ResourceManager.getInstance().cameraWidth * 0.4f-flameButton.getWidth()/2f, ResourceManager.getInstance().cameraHeight * 0.665f);																			
																							IngredientsScene.this.attachChild(next);

																						}
																					}));																				}
																	}));
														}
													}));

								}
							}));
				}
				return true;
			}
		};
		oilInPan = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(7),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		popCornSeedInPan = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(11),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		readyPopcorn = new Sprite(
				0,
				0,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(0),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		// Last step. next is not attached in onLoadScene; the popcorn chain attaches it, and its
		// onAttached then registers the touch area and starts the pulse.
		next=new Sprite(0,0,ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(5),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {
				registerTouchArea(this);
				setScaleCenter(getWidth() / 2f, getHeight() / 2f);
				registerEntityModifier(Utility
						.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Each tap on next builds a new ToppingScene and hands it to SceneManager.
					SceneManager.getInstance().showScene(new ToppingScene());
				}
				return true;
			}
		};
		
		// Sizes are set before positions because several positions below subtract half of
		// getWidth() or getHeight() to center a sprite.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(next);
		Utility.getInstance().setSize(pan, 1f);
		Utility.getInstance().setHeightAndWidth(panCover);
		Utility.getInstance().setSize(flame, 0.7f);
		Utility.getInstance().setSize(flameButton, 1.1f);
		Utility.getInstance().setHeightAndWidth(oilBottle);
		Utility.getInstance().setSize(popcornPack, 1.4f);
		Utility.getInstance().setSize(oilInPan, 0.6f);
		Utility.getInstance().setHeightAndWidth(popCornSeedInPan);
		Utility.getInstance().setHeightAndWidth(readyPopcorn);
		// Button centered horizontally at 40% of the width, with its top edge at 66.5% of the
		// height. With cameraWidth 480 and a button width of 80, x = 192 - 40 = 152.
		flameButton
				.setPosition(
						ResourceManager.getInstance().cameraWidth * 0.4f
								-flameButton.getWidth() / 2f,
						ResourceManager.getInstance().cameraHeight * 0.665f);
		// Flame centered at (50%, 52%) of the camera. It is the parent of the pan, oil and seed
		// sprites, so their positions below are relative to it.
		flame.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f
				- flame.getWidth() / 2f, ResourceManager.getInstance().cameraHeight * 0.520f
				- flame.getHeight() / 2f);
		// The pan, bottle and pack start at x = cameraWidth, just off the right edge. The pan
		// is relative to flame, so its start is also offset by flame's x.
		pan.setPosition(ResourceManager.getInstance().cameraWidth, 0f);
		oilBottle.setPosition(ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight * 0.170f);
		popcornPack.setPosition(ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight * 0.180f);
		// oilInPan and popCornSeedInPan are children of flame, so these fractions of the camera
		// size are offsets from flame's top-left, not screen positions.
		oilInPan.setPosition(ResourceManager.getInstance().cameraWidth * 0.080f,
				ResourceManager.getInstance().cameraHeight * 0.050f);
		popCornSeedInPan.setPosition(
				ResourceManager.getInstance().cameraWidth * 0.080f,
				ResourceManager.getInstance().cameraHeight * 0.070f);
		// Ready popcorn is centered horizontally with its top at 44% of the height, hidden until
		// its fade.
		readyPopcorn.setPosition(
				ResourceManager.getInstance().cameraWidth / 2f
				- readyPopcorn.getWidth() / 2f,
				ResourceManager.getInstance().cameraHeight * 0.440f);
		// Cover starts fully above the screen at y = -height, centered horizontally, ready to
		// drop.
		panCover.setPosition(ResourceManager.getInstance().cameraWidth / 2f
				- panCover.getWidth() / 2f, -panCover.getHeight());
		// next is centered at (80%, 77%) of the camera. The position takes effect once the chain
		// attaches it.
		next.setPosition(ResourceManager.getInstance().cameraWidth * 0.800f
				-next.getWidth() / 2f, ResourceManager.getInstance().cameraHeight * 0.770f
				-next.getHeight() / 2f);
		// Attach order sets draw order: background first, and panCover last so it sits over
		// readyPopcorn and the pan. Particle systems attached later draw above all of these.
		attachChild(bgSprite);
		attachChild(flameButton);
		attachChild(flame);
		flame.attachChild(pan);
		flame.attachChild(oilInPan);
		flame.attachChild(popCornSeedInPan);
		attachChild(oilBottle);
		attachChild(popcornPack);
		attachChild(readyPopcorn);
		attachChild(panCover);
		// These four start invisible and are revealed by AlphaModifiers in the tap chains.
		flame.setAlpha(0f);
		oilInPan.setAlpha(0f);
		popCornSeedInPan.setAlpha(0f);
		readyPopcorn.setAlpha(0f);
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Releases what loadScene_Step1 loaded in onLoadScene.
		ResourceManager.getInstance().unloadScene_Step1();
	}

	/**
	 * Holds the most recent system from createParticles. Each call replaces it, and the detach
	 * runnables read it later.
	 */
	public SpriteParticleSystem particleSystem;
	RectangleParticleEmitter particleEmitter;

	// Emits falling particles of the given texture region from a thin strip at (x, y).
	public void createParticles(int region, int x, int y) {
		// The emitter is a strip 20 by 1 at (x, y) before conversion. All four values go through
		// Utility.getX/getY against the camera size.
		particleEmitter =

		new RectangleParticleEmitter(Utility.getInstance().getX(x,
				ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(y,
						ResourceManager.getInstance().cameraHeight),
				Utility.getInstance().getX(20,
						ResourceManager.getInstance().cameraWidth), Utility
						.getInstance().getY(1,
								ResourceManager.getInstance().cameraHeight));

		// Spawns between 50 and 100 particles per second, with at most 100 alive at once, each a
		// sprite of the given library region.
		particleSystem =

		new SpriteParticleSystem(
				particleEmitter,
				50f,
				100f,
				100,
				ResourceManager
						.getInstance().mIngredientTexturePackTextureRegionLibrary
						.get(region),
				ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());

		// Particles start with zero x speed and a downward y speed of the converted 200. Y grows
		// downward in AndEngine.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				0, 0, 0, Utility.getInstance().getY(200,
						ResourceManager.getInstance().cameraHeight)));

		// They keep accelerating downward by the same converted 200, so the fall speeds up.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				0, Utility.getInstance().getY(200,
						ResourceManager.getInstance().cameraHeight)));

		// Each particle gets a random starting rotation between 0 and 360 degrees.
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0f, 360f));
		// Each particle lives 0.7 seconds, which cuts short the modifiers below.
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						0.7f));
		// Scale runs from 1 to 2 over seconds 0 to 5, so a particle reaches only 1 + 0.7/5 = 1.14
		// before it expires.
		particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(
						0, 5, 1, 2));
		// Alpha runs from 1 to 0 over seconds 0 to 2, so a particle is at 1 - 0.7/2 = 0.65 when it
		// expires.
		particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(
						0, 2, 1, 0));
		// Attached to the scene itself after the other children, so the particles draw on top. The
		// pour listeners detach it again.
		attachChild(particleSystem);
	}

}
