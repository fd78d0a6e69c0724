/*
 * Builds the final screen, where the finished popcorn sits on a plate with the layers chosen
 * earlier, and adds eat, make-more and main-menu buttons. onLoadScene loads the step-6 textures
 * through ResourceManager. It then attaches, in order, the background, the plate with its bowl,
 * optional icing, the three buttons, optional decoration, one filling sprite per entry of
 * ResourceManager.tops, and optional serve. The replace flags in ResourceManager decide which
 * optional layers exist. Tapping eat chains two Utility.save screen captures, full and then with
 * the popcorn layers hidden, and ends in an EatingDialog. The sprites are fields so the capture
 * callbacks and onSavingFailed can switch their visibility.
 */
package com.quararel.popcornmaker;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.quararel.popcornmaker.arch.EatingDialog;
import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.arch.SceneManager;
import com.quararel.popcornmaker.utility.Utility;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;

public class EatingScene extends ManagedScene
{
	/**
	 * Created once, when the class loads.
	 */
	private static final EatingScene INSTANCE = new EatingScene();
	/**
	 * icing, decoration and serve are only assigned when the matching ResourceManager replace flag
	 * is set, so every use below checks the same flag first.
	 */
	private Sprite mainMenu, plate,popcornBowl,bgSprite,makeMore,decoration,serve,icing;
	public Sprite eat;
	/**
	 * Assigned on the UI thread when eat is tapped, and dismissed by the capture callbacks or
	 * onSavingFailed.
	 */
	ProgressDialog progressDialog;
	/**
	 * Hidden together with the other popcorn layers before the second capture, and shown again if
	 * that capture fails.
	 */
	ArrayList<Sprite> flavourLayer = new ArrayList<Sprite>();
	
	public static EatingScene getInstance()  //only one instance of this scene is used
	{
		return INSTANCE;
	}

    public EatingScene()
    {
        // With binding on ACTION_DOWN, the scene listener and the area touched at ACTION_DOWN keep
        // getting that gesture's later events, so a finger lifted after moving still ends on the
        // button it started on.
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
	public void onLoadScene()
	{
		// Must run before any sprite below, since each one takes a region from
		// mEatingTextureRegionLibrary or from the texture regions set on ResourceManager.
		ResourceManager.getInstance().loadScene_Step6();

		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		this.attachChild(bgSprite);
		
		// Attach order is draw order: the plate and bowl sit over the background, and the icing is
		// drawn over the plate.
		initPlate();
		if(ResourceManager.getInstance().replaceIcingBody){
			addIcing();
		}
		
	    eat = new Sprite(0,0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(1),ResourceManager.getInstance().engine.getVertexBufferObjectManager())
	    {
	    	@Override
			public void onAttached() 
	    	{
				// The modifier from zoomInOutModifier and the touch area live only while the
				// button is attached, and onDetached removes both, so a detached button takes no
				// touches.
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				registerTouchArea(this);
				super.onAttached();
			}
			@Override
			public void onDetached() 
			{
				this.clearEntityModifiers();
				unregisterTouchArea(this);
				super.onDetached();		
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Acts only when the finger is lifted, but returns true for every event, so the
				// scene consumes the whole gesture.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{				
					// Hidden so the buttons appear in neither capture; onSavingFailed shows them
					// again.
					eat.setVisible(false);
					mainMenu.setVisible(false);
					makeMore.setVisible(false);
					// Android dialogs must be created on the UI thread, so the dialog is posted
					// there and progressDialog is only set once that runnable has run.
					ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
						public void run() {
							progressDialog = ProgressDialog.show(ResourceManager.getInstance().activity, "Please Wait....", "Preparing Your Popcorn", true); // show progress Bar
						}
					});
					// first capture is the full scene, the second one without the popcorn layers
					ScreenCapture.IScreenCaptureCallback onSavingFirstFile = new ScreenCapture.IScreenCaptureCallback(){
						// A failed first capture stops the chain here: nothing else is hidden and
						// no second file is saved.
						@Override
						public void onScreenCaptureFailed(String pFilePath,Exception pException){
							onSavingFailed();
						}
						@Override
						public void onScreenCaptured(String pFilePath) 
						{	
							// Each flag is checked again because the optional sprite is only
							// created, and the field only set, when its flag is true.
							if(ResourceManager.getInstance().replaceIcingBody){
								icing.setVisible(false);
							}
							if(ResourceManager.getInstance().replaceDecoration){
								decoration.setVisible(false);
							}
							if(ResourceManager.getInstance().replaceServe){
								serve.setVisible(false);
							}
							popcornBowl.setVisible(false);		
							// filling holds one sprite per tops entry, added in onLoadScene, so
							// both lists share this bound.
							for (int i = 0; i < ResourceManager.getInstance().tops.size(); i++) {
								ResourceManager.getInstance().filling.get(i).setVisible(false);
							}
							for(int i = 0; i <flavourLayer.size();i++){
								flavourLayer.get(i).setVisible(false);
							}
							ScreenCapture.IScreenCaptureCallback onSavingSecondFile = new ScreenCapture.IScreenCaptureCallback(){
								// A failed second capture shows the layers hidden for it again.
								@Override
								public void onScreenCaptureFailed(String pFilePath,Exception pException) {
									if(ResourceManager.getInstance().replaceIcingBody){
										icing.setVisible(true);
									}
									if(ResourceManager.getInstance().replaceDecoration){
										decoration.setVisible(true);
									}
									if(ResourceManager.getInstance().replaceServe){
										serve.setVisible(true);
									}
									popcornBowl.setVisible(true);
									for (int i = 0; i < ResourceManager.getInstance().tops.size(); i++) {
										ResourceManager.getInstance().filling.get(i).setVisible(true);
									}
									for(int i = 0; i <flavourLayer.size();i++){
										flavourLayer.get(i).setVisible(true);
									}
									onSavingFailed();
								}
								@Override
								public void onScreenCaptured(String pFilePath) 
								{			
									// On success the buttons stay hidden and the EatingDialog
									// takes over.
									progressDialog.dismiss();
									new EatingDialog(ResourceManager.getInstance().activity).show();
								}
							};				
							// Starting the second save inside the first one's success callback
							// makes it run only after file "a" is saved, so it captures the scene
							// with the layers hidden.
							Utility.save(EatingScene.this,ResourceManager.getInstance().activity, (int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight,onSavingSecondFile, "b");
						}
					};
					// The capture covers the whole camera, with its float size truncated to int.
					Utility.save(EatingScene.this,ResourceManager.getInstance().activity, (int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight,onSavingFirstFile, "a");
				}
				return true;
			}
	    };
	    Utility.getInstance().setHeightAndWidth(eat);
		// Centres the button horizontally, with its centre at 18% of the camera height; on the
		// 480x800 camera that is x = 240 - w/2, y = 144 - h/2.
		eat.setPosition((ResourceManager.getInstance().cameraWidth * 0.5f)-eat.getWidth()/2,(ResourceManager.getInstance().cameraHeight * 0.18f)-eat.getHeight()/2);
		this.attachChild(eat);
		
		makeMore = new Sprite(0,0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(15),ResourceManager.getInstance().engine.getVertexBufferObjectManager())
	    {
	    	@Override
			public void onAttached() 
	    	{
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				registerTouchArea(this);
				super.onAttached();
			}
			@Override
			public void onDetached() 
			{
				this.clearEntityModifiers();
				unregisterTouchArea(this);
				super.onDetached();		
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{		
					// Leaving clears state through Utility.clearAll and shows a new
					// IngredientsScene, not a shared instance.
					ResourceManager.getInstance().buttonSound.play();
					Utility.getInstance().clearAll();
					SceneManager.getInstance().showScene(new IngredientsScene());
				}
				return true;
			}
		};
		
		Utility.getInstance().setHeightAndWidth(makeMore);
		// makeMore and mainMenu share the row given as 30 to getY and differ only in the value
		// given to getX, 45 against 245.
		makeMore.setPosition(Utility.getInstance().getX(45, ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(30, ResourceManager.getInstance().cameraHeight));
		this.attachChild(makeMore);
		
		mainMenu = new Sprite(0,0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(14),ResourceManager.getInstance().engine.getVertexBufferObjectManager())
	    {
	    	@Override
			public void onAttached() 
	    	{
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				registerTouchArea(this);
				super.onAttached();
			}
			@Override
			public void onDetached() 
			{
				this.clearEntityModifiers();
				unregisterTouchArea(this);
				super.onDetached();		
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{		
					ResourceManager.getInstance().buttonSound.play();
					Utility.getInstance().clearAll();
					SceneManager.getInstance().showScene(new MainMenu());
					// Shows Chartboost's cached interstitial for the "MainMenu" location if one is
					// ready, and otherwise falls back to the activity's own interstitial.
					if(Chartboost.hasInterstitial("MainMenu")){
						Chartboost.showInterstitial("MainMenu");
					}else{
						ResourceManager.getInstance().activity.displayInterstitial();
					}
				}
				return true;
			}
		};
		
		Utility.getInstance().setHeightAndWidth(mainMenu);
		mainMenu.setPosition(Utility.getInstance().getX(245, ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(30, ResourceManager.getInstance().cameraHeight));
		this.attachChild(mainMenu);
		
		if(ResourceManager.getInstance().replaceDecoration){
			addDecoration();
		}
		
		for (int i = 0; i < ResourceManager.getInstance().tops.size(); i++) 
		{
				// Each topping's position comes from xPosition and yPosition at the same index,
				// and its texture from tops(i) + 3; for example, a tops value of 2 uses region 5.
				ResourceManager.getInstance().filling.add(i, new Sprite(ResourceManager.getInstance().xPosition.get(i),ResourceManager.getInstance().yPosition.get(i), ResourceManager.getInstance().mEatingTextureRegionLibrary.get(ResourceManager.getInstance().tops.get(i)+3),ResourceManager.getInstance().engine.getVertexBufferObjectManager()));
				// Toppings are drawn at 0.7 scale, after the decoration, so they appear above it.
				Utility.getInstance().setSize(ResourceManager.getInstance().filling.get(i), 0.7f);
				this.attachChild(ResourceManager.getInstance().filling.get(i));
		}
		
		// Serve is attached last, so it is drawn above everything else.
		if(ResourceManager.getInstance().replaceServe){
			addServe();
		}
	}

	@Override
	public void onShowScene(){
		// A stickee is only loaded and shown when none is already showing, so returning to this
		// scene does not stack a second one.
		if(!MobileCore.isStickeeShowing()) 
        {
            MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ,MobileCore.AD_UNIT_TRIGGER.DEFAULT);
            MobileCore.showStickee(ResourceManager.getInstance().activity,MobileCore.AD_UNIT_TRIGGER.DEFAULT);
            MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_LEFT);
        }
		ResourceManager.getInstance().showCB = true;
		// Same Chartboost-or-fallback choice as the main-menu button, for the "GameLoopEnd"
		// location.
		if(Chartboost.hasInterstitial("GameLoopEnd")){
			Chartboost.showInterstitial("GameLoopEnd");
		}else{
			ResourceManager.getInstance().activity.displayInterstitial();
		}
	}

	@Override
	public void onHideScene(){}

	@Override
	public void onUnloadScene(){
		// Releases the step-6 resources that onLoadScene loaded.
		ResourceManager.getInstance().unloadScene_Step6();
	}
	
	private void initPlate()
	{
		plate = new Sprite(0,0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(16),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setSize(plate, 0.8f);
		// The plate is centred horizontally at 40% of the camera width, but its top edge, not its
		// centre, sits at 40% of the height.
		plate.setPosition((ResourceManager.getInstance().cameraWidth * 0.4f)-plate.getWidth()/2, ResourceManager.getInstance().cameraHeight * 0.4f);
		this.attachChild(plate);
		
		popcornBowl = new Sprite(0,0, ResourceManager.getInstance().mEatingTextureRegionLibrary.get(17),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setSize(popcornBowl, 0.7f);
		// The popcorn bowl is a child of the plate, so its position is relative to the plate: it is
		// centred inside it, not on the screen.
		popcornBowl.setPosition((plate.getWidth()/2)-popcornBowl.getWidth()/2, (plate.getHeight()/2)-popcornBowl.getHeight()/2);
		// As a child of the plate, the bowl scales, moves and is drawn with it.
		plate.attachChild(popcornBowl);
	}
	
	/**
	 * Closes the progress dialog, shows the buttons hidden for the capture again and tells the player
	 * that the popcorn could not be saved.
	 */
	private void onSavingFailed(){
		// Undoes the eat button's setup so the player can try again.
		progressDialog.dismiss();
		eat.setVisible(true);
		mainMenu.setVisible(true);
		makeMore.setVisible(true);
		Toast.makeText(ResourceManager.getInstance().activity, "Could not save your popcorn", Toast.LENGTH_SHORT).show();
	}
	
	public void addDecoration(){
		decoration = new Sprite(0,0, ResourceManager.getInstance().decorationTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setSize(decoration, 1.3f);
		// Placed around 85% of the camera width and 55% of its height, at 1.3 scale.
		decoration.setPosition((ResourceManager.getInstance().cameraWidth * 0.85f)-ResourceManager.getInstance().decoration.getWidth()/2, (ResourceManager.getInstance().cameraHeight * 0.55f)-ResourceManager.getInstance().decoration.getHeight()/2);
		attachChild(decoration);
	}
	
	public void addServe(){
		serve = new Sprite(0,0, ResourceManager.getInstance().serveTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setSize(serve, 0.7f);
		// Centred horizontally, with its top edge at 45.5% of the camera height.
		serve.setPosition((ResourceManager.getInstance().cameraWidth * 0.5f)-serve.getWidth()/2, (ResourceManager.getInstance().cameraHeight * 0.455f));
		attachChild(serve);
	}
	
	public void addIcing(){
		icing = new Sprite(0,0, ResourceManager.getInstance().icingBodyTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setSize(icing, 0.7f);
		// The centre sits at 38% of the width and 54% of the height; on a 480-wide camera the
		// centre x is 0.38 * 480 = 182.4.
		icing.setPosition((ResourceManager.getInstance().cameraWidth * 0.38f)-icing.getWidth()/2, (ResourceManager.getInstance().cameraHeight * 0.54f)-icing.getHeight()/2);
		attachChild(icing);
	}
}
