/*
 * Singleton helpers for an AndEngine game. They scale sizes and positions from a 480x800 design
 * space to the camera size held by ResourceManager, and build looping entity modifiers that move,
 * pulse, rock, shake or spin an entity. They also write a screen capture to a PNG on external
 * storage, check for an active network, build a two-button alert dialog and reset the selection
 * state kept in ResourceManager. The sizing and dialog methods read the camera size and activity
 * from ResourceManager, so those must be set before they are called.
 */
package com.quararel.popcornmaker.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.quararel.popcornmaker.R;
import com.quararel.popcornmaker.arch.ResourceManager;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class Utility {
	
	/**
	 * Created when the class loads; getInstance hands back this same object on every call.
	 */
	private final static Utility INSTANCE = new Utility();

	public static Utility getInstance() {
		return INSTANCE;
	}

	/**
	 * This method is used to calculate height for screen density independent
	 * element.
	 * 
	 * @param h
	 * 
	 * @return int
	 */
	public int getHeight(int h, float pCameraHeight) {
		// h is read against an 800-high design space: h = 100 gives 0.125 * pCameraHeight, cut to
		// whole pixels.
		return (int) (h * pCameraHeight / 800);
	}

	/**
	 * This method is used to calculate width for screen density independent
	 * element.
	 * 
	 * @param w
	 * 
	 * @return int
	 */
	public int getWidth(int w, float pCameraWidth) {
		// Same against a 480-wide design space: w = 240 gives 0.5 * pCameraWidth.
		return (int) (w * pCameraWidth / 480);
	}

	/**
	 * Multiplying by 100 and later dividing by 100 cancels out, so this is f / 800 *
	 * pCameraHeight, computed partly in double and narrowed back to float.
	 */
	public float getY(float f, float pCameraHeight) {
		// Float variant of getHeight with no integer truncation, so f = 100 gives exactly 0.125 *
		// pCameraHeight.
		return (float) (((((f * 100.0f) / 800.0f) / 100.0) * pCameraHeight));
	}

	public float getX(float f, float pCameraWidth) {
		// Float variant of getWidth: f = 120 gives 0.25 * pCameraWidth.
		return (float) (((((f * 100.0f) / 480.0f) / 100.0) * pCameraWidth));
	}

	/**
	 * This method is used to set height and width for the sprite which is
	 * loaded on the scene for resolution independency.
	 */
	public void setHeightAndWidth(Sprite sp) {
		// Each call rescales the sprite's current size, so calling it twice on one sprite scales
		// it twice. For example, a height of 200 with cameraHeight 1600 becomes 400, and a second
		// call makes it 800.
		sp.setHeight(Utility.getInstance().getHeight(
				(int) sp.getHeight(), ResourceManager.getInstance().cameraHeight));
		sp.setWidth(Utility.getInstance().getWidth(
				(int) sp.getWidth(), ResourceManager.getInstance().cameraWidth));
	}

	/**
	 * The size is treated as a fraction of the design space, times pScaleFactor, then mapped onto
	 * the camera. For example, width 100, factor 1.2 and cameraWidth 720 give 100 * 1.2 / 480 =
	 * 0.25, so the new width is 180.
	 */
	public void setSize(Sprite pSprite, float pScaleFactor) {
		float w = pSprite.getWidth() * pScaleFactor / 480.0f;
		float h = pSprite.getHeight() * pScaleFactor / 800.0f;
		pSprite.setSize(ResourceManager.getInstance().cameraWidth * w,
				ResourceManager.getInstance().cameraHeight * h);
	}

	/**
	 * Same arithmetic as the Sprite overload, kept separate for animated sprites.
	 */
	public void setSize(AnimatedSprite pSprite, float pScaleFactor) {
		float w = pSprite.getWidth() * pScaleFactor / 480.0f;
		float h = pSprite.getHeight() * pScaleFactor / 800.0f;
		pSprite.setSize(ResourceManager.getInstance().cameraWidth * w,
				ResourceManager.getInstance().cameraHeight * h);
	}
	
	/**
	 * Sends the entity's X from pFromX to pToX and back, loop times; speed is the duration of each
	 * leg in seconds, so one round trip takes 2 * speed and a larger value is slower. Both
	 * listeners are empty, so the modifier raises no callbacks of its own.
	 */
	public LoopEntityModifier blenderModifier(float pFromX, float pToX, int loop, float speed){
		
		
		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						
					}
				}, 
				 loop,
				new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

					}

					@Override
					public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

					}
				},  new SequenceEntityModifier(new MoveXModifier(speed, pFromX,
						pToX), new MoveXModifier(speed, pToX, pFromX)));
		
	
	}
	
	/**
	 * Each cycle shrinks the entity from scale 1.0 to 0.9 with a cubic ease, then returns to 1.0
	 * with a bounce-out ease. A cycle lasts 2 * speed seconds, and Integer.MAX_VALUE loops make it
	 * run for practical purposes until it is removed.
	 */
	public LoopEntityModifier zoomInOutModifier(float speed){
		
		return new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						
					}
				}, 
				Integer.MAX_VALUE,
				new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier,
							int pLoop,
							int pLoopCount) {

					}

					@Override
					public void onLoopFinished( 
							LoopModifier<IEntity> pLoopModifier,
							int pLoop,
							int pLoopCount) {

					}
				},  new SequenceEntityModifier(new ScaleModifier(speed,
						1.0f, 0.9f,EaseCubicInOut.getInstance()), new ScaleModifier(speed,
								0.9f, 1.0f,EaseBounceOut.getInstance())));
	}
	
	/**
	 * The four relative rotations sum to zero, so each cycle ends where it began. With angle 10
	 * the entity turns 0 → 10 → 0 → -10 → 0, and a cycle lasts 4 * speed seconds.
	 */
	public LoopEntityModifier rotateModifier(float speed, float angle) {
		
		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier,
					IEntity pEntity) {
				
			}
		}, 
		Integer.MAX_VALUE,
		new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}

			@Override
			public void onLoopFinished( 
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}
		},  
		new SequenceEntityModifier(new RotationByModifier(speed, angle),
							new RotationByModifier(speed, -angle),
							new RotationByModifier(speed, -angle),
							new RotationByModifier(speed, angle)));

	}
	
	/**
	 * The sprite's X is read once, when the modifier is built, so the shake always swings between
	 * that X and X + 15. If the sprite is moved afterwards, the next step snaps it back to the old
	 * X. Each leg lasts 0.2 seconds.
	 */
	public LoopEntityModifier shakeModifier(Sprite pSprite) {

		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier,
					IEntity pEntity) {
				
			}
		}, 
		Integer.MAX_VALUE,
		new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}

			@Override
			public void onLoopFinished( 
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}
		},  
		new SequenceEntityModifier(new MoveXModifier(0.2f, pSprite.getX(),
				pSprite.getX() + 15f), new MoveXModifier(0.2f, pSprite.getX() + 15f,
						pSprite.getX())));
	
	}
	
	/**
	 * Each loop adds a full 360-degree relative turn lasting speed seconds. The spin starts from
	 * the entity's current rotation and repeats loop times.
	 */
	public LoopEntityModifier rotationModifier(float speed, int loop) {
		return new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier,
					IEntity pEntity) {
				
			}
		}, 
		loop,
		new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}

			@Override
			public void onLoopFinished( 
					LoopModifier<IEntity> pLoopModifier,
					int pLoop,
					int pLoopCount) {

			}
		},  new SequenceEntityModifier(
				new RotationByModifier(speed, 360f)));

	}

	/**
	 * Static, unlike the other helpers. The image is viewWidth by viewHeight, and pCallback may be
	 * null, in which case the result is only logged or dropped.
	 */
	public static void save(final Scene pScene, final BaseGameActivity pActivity,
			int viewWidth, int viewHeight, final ScreenCapture.IScreenCaptureCallback pCallback, String fName){
	final ScreenCapture screenCapture = new ScreenCapture();
		
		// The capture entity has to be in the scene to take part in drawing; it is removed again
		// once the capture succeeds or fails.
		pScene.attachChild(screenCapture);
		
		File dir = new File(Environment.getExternalStorageDirectory() + "/Popcorn Maker/");
		
		if(!dir.exists()){
			dir.mkdirs();
		}

		// For example, fName "shot1" gives "/Popcorn Maker/shot1.png" under the external storage
		// root; an existing file of that name is written to again.
		String fileName = Environment.getExternalStorageDirectory() + "/Popcorn Maker/"+ fName +".png";

		screenCapture.capture(viewWidth, viewHeight,
				fileName, new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(final String pFilePath) {

						// The caller's callback runs on the Android UI thread, so it may touch
						// views or show dialogs.
						pActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (pCallback != null) {
									pCallback
											.onScreenCaptured(pFilePath);
								}
							}
						});
						
						// Detaching goes through the update thread so the scene graph is changed
						// on the engine thread and not from inside the capture callback.
						pActivity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pScene.detachChild(screenCapture);
							}
						});

					}

					@Override
					public void onScreenCaptureFailed(
							final String pFilePath, final Exception pException) {
						
						// Failure is forwarded the same way, and the stack trace is printed
						// whether or not a callback was given.
						pActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (pCallback != null) {
									pCallback
											.onScreenCaptureFailed(
													pFilePath,
													pException);
								}
								pException.printStackTrace();
							}
						});
						
						// The capture entity is removed after a failure too, so repeated saves
						// don't leave capture entities attached.
						pActivity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pScene.detachChild(screenCapture);
							}
						});
					}
				});

	}

	/**
	 * The result depends only on whether the system returns an active network object; true means
	 * one exists, not that a request will get through.
	 */
	public boolean isNetworkConnected(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
	
	/**
	 * dialogTitle is a string resource id, while the message and button labels are plain strings.
	 * The dialog is built on ResourceManager's activity and returned unshown, so the caller must
	 * call show().
	 */
	public AlertDialog getAlertDialog(int dialogTitle, String dialogMessage,
			String positiveButtonTxt, String negativeButtonTxt,
			final ICustomMethodCallback pCustomMethodCallback) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				ResourceManager.getInstance().activity);

		// set title
		alertDialogBuilder.setTitle(dialogTitle);

		// set dialog message
		alertDialogBuilder
				.setMessage(dialogMessage)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(positiveButtonTxt,
						new DialogInterface.OnClickListener() {
							// pCustomMethodCallback is dereferenced only here, on a tap, so a null
							// callback fails at click time rather than at build time. Because the
							// dialog cannot be cancelled, one of the two buttons is the only way
							// out.
							public void onClick(DialogInterface dialog, int id) {

								pCustomMethodCallback.customMethodCallback1();

							}
						})
				.setNegativeButton(negativeButtonTxt,
						new DialogInterface.OnClickListener() {
							// The negative button maps to customMethodCallback2, the positive one
							// to customMethodCallback1.
							public void onClick(DialogInterface dialog, int id) {
								pCustomMethodCallback.customMethodCallback2();

							}
						});

		// create alert dialog
		return alertDialogBuilder.create();

	}
	
	/**
	 * Resets all selections and clears the collected data.
	 */
	public void clearAll() {
		// Icing body, serve and decoration selections go back to 1, and their replace flags are
		// cleared.
		ResourceManager.getInstance().icingBodySelected = 1;
		ResourceManager.getInstance().replaceIcingBody = false;

		ResourceManager.getInstance().serveSelected = 1;
		ResourceManager.getInstance().replaceServe = false;

		ResourceManager.getInstance().decorationSelected = 1;
		ResourceManager.getInstance().replaceDecoration = false;

		// The filling selection resets to 0, not 1 like the others. The filling, xPosition,
		// yPosition and tops lists are emptied together, so none keeps entries from before the
		// reset.
		ResourceManager.getInstance().fillingSelected = 0;
		ResourceManager.getInstance().filling.clear();
		ResourceManager.getInstance().xPosition.clear();
		ResourceManager.getInstance().yPosition.clear();
		ResourceManager.getInstance().tops.clear();

		// index restarts at 0 after the lists are emptied.
		ResourceManager.getInstance().index = 0;
	}

}
