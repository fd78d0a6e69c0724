/*
 * Shows a modal picker dialog over a parent scene and applies the chosen item to that scene. The
 * constructor picks one of four item sets by type string, loads that set's textures through the
 * ResourceManager singleton, builds a background, a close button and a grid of item sprites, then
 * lays the grid out as fractions of the camera size. On finger-up, an item writes its choice into
 * shared ResourceManager state and adds a sprite to the parent scene or reloads an existing one's
 * atlas. It then removes the dialog with clearChildScene and unloads the dialog textures.
 * Selection indices, the tops and filling lists, the index counter and the replace flags all live
 * on ResourceManager and outlive each dialog.
 */
package com.quararel.popcornmaker;

import android.util.Log;

import com.quararel.popcornmaker.arch.ManagedScene;
import com.quararel.popcornmaker.arch.ResourceManager;
import com.quararel.popcornmaker.utility.Utility;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * A dialog instance is built for one type only, because each builder appends to items and the
 * constructor positions items from index 0.
 */
public class DialogScene extends ManagedScene 
{

	/**
	 * Region 0 is the background, region 1 the close button and regions 2 onward the items in grid
	 * order. It is assigned in the constructor before any builder runs.
	 */
	public TexturePackTextureRegionLibrary regionLibrary;
	/**
	 * Item sprites in the order they are added, so items.get(i) shows regionLibrary.get(i + 2).
	 */
	ArrayList<Sprite> items = new ArrayList<Sprite>();
	/**
	 * Scene that hosts this dialog as its child scene. Close and item taps call clearChildScene on
	 * it, and chosen sprites are attached to it so they stay after the dialog is gone.
	 */
	Scene mParentScene;
	/**
	 * Reassigned by whichever builder runs, as is close below.
	 */
	Sprite bgSprite;
	Sprite close;
	
	/**
	 * pType must equal "TOPPING", "DECORATION", "SERVE" or "SAUCE". Any other value loads nothing
	 * and leaves items empty. A null pType throws on the first equals call.
	 */
	public DialogScene(Scene pParentScene,String pType)
	{
		mParentScene=pParentScene;
		// Each branch must load its textures and fill regionLibrary before it builds the sprites,
		// because the sprite builders read regionLibrary.get(...). The setPosition calls need items
		// to hold at least as many sprites as they index: 8, 5, 4 and 4.
		if(pType.equals("TOPPING"))
		{
			// Topping textures are loaded here, and the topping close and item handlers unload
			// them again.
			ResourceManager.getInstance().loadToppingDialogResources();
			regionLibrary=ResourceManager.getInstance().mDialogToppingTextureRegionLibrary;
			dialogToppingSprites();
			// Each setPosition centres a sprite on a camera fraction by subtracting half its size.
			// For example, with cameraWidth 480 and a sprite 100 wide, x = 0.3 * 480 - 50 = 94.
			// This gives two columns at 30% and 70% width, with rows at 37%, 50%, 65% and 80%
			// height.
			items.get(0).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(0).getWidth()/2),0.37f*(ResourceManager.getInstance().cameraHeight)-(items.get(0).getHeight()/2));
			items.get(1).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(1).getWidth()/2),0.37f*(ResourceManager.getInstance().cameraHeight)-(items.get(1).getHeight()/2));
			items.get(2).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(2).getWidth()/2),0.5f*(ResourceManager.getInstance().cameraHeight)-(items.get(2).getHeight()/2));
			items.get(3).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(3).getWidth()/2),0.5f*(ResourceManager.getInstance().cameraHeight)-(items.get(3).getHeight()/2));
			items.get(4).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(4).getWidth()/2),0.65f*(ResourceManager.getInstance().cameraHeight)-(items.get(4).getHeight()/2));
			items.get(5).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(5).getWidth()/2),0.65f*(ResourceManager.getInstance().cameraHeight)-(items.get(5).getHeight()/2));
			items.get(6).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(6).getWidth()/2),0.8f*(ResourceManager.getInstance().cameraHeight)-(items.get(6).getHeight()/2));
			items.get(7).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(7).getWidth()/2),0.8f*(ResourceManager.getInstance().cameraHeight)-(items.get(7).getHeight()/2));
		}
		// These are separate ifs rather than else-ifs, but the four strings differ, so at most one
		// branch runs.
		if(pType.equals("DECORATION"))
		{
			ResourceManager.getInstance().loadDecorationDialogResources();
			regionLibrary=ResourceManager.getInstance().mDialogDecorationsTextureRegionLibrary;
			dialogDecorationsSprites();
			items.get(0).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(0).getWidth()/2),0.38f*(ResourceManager.getInstance().cameraHeight)-(items.get(0).getHeight()/2));
			items.get(1).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(1).getWidth()/2),0.38f*(ResourceManager.getInstance().cameraHeight)-(items.get(1).getHeight()/2));
			items.get(2).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(2).getWidth()/2),0.58f*(ResourceManager.getInstance().cameraHeight)-(items.get(2).getHeight()/2));
			items.get(3).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(3).getWidth()/2),0.58f*(ResourceManager.getInstance().cameraHeight)-(items.get(3).getHeight()/2));
			// The fifth decoration has a row of its own, centred at half the camera width.
			items.get(4).setPosition(0.5f*(ResourceManager.getInstance().cameraWidth)-(items.get(4).getWidth()/2),0.75f*(ResourceManager.getInstance().cameraHeight)-(items.get(4).getHeight()/2));
		}
		if(pType.equals("SERVE"))
		{
			ResourceManager.getInstance().loadServeDialogResources();
			regionLibrary=ResourceManager.getInstance().mDialogServeTextureRegionLibrary;
			dialogServeSprites();
			items.get(0).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(0).getWidth()/2),0.4f*(ResourceManager.getInstance().cameraHeight)-(items.get(0).getHeight()/2));
			items.get(1).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(1).getWidth()/2),0.4f*(ResourceManager.getInstance().cameraHeight)-(items.get(1).getHeight()/2));
			items.get(2).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(2).getWidth()/2),0.65f*(ResourceManager.getInstance().cameraHeight)-(items.get(2).getHeight()/2));
			items.get(3).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(3).getWidth()/2),0.65f*(ResourceManager.getInstance().cameraHeight)-(items.get(3).getHeight()/2));
		}
		if(pType.equals("SAUCE"))
		{
			// The SAUCE type uses the icing resources and the icing builder.
			ResourceManager.getInstance().loadIcingDialogResources();
			regionLibrary=ResourceManager.getInstance().mDialogIcingTextureRegionLibrary;
			dialogIcingsSprites();
			items.get(0).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(0).getWidth()/2),0.43f*(ResourceManager.getInstance().cameraHeight)-(items.get(0).getHeight()/2));
			items.get(1).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(1).getWidth()/2),0.43f*(ResourceManager.getInstance().cameraHeight)-(items.get(1).getHeight()/2));
			items.get(2).setPosition(0.3f*(ResourceManager.getInstance().cameraWidth)-(items.get(2).getWidth()/2),0.72f*(ResourceManager.getInstance().cameraHeight)-(items.get(2).getHeight()/2));
			items.get(3).setPosition(0.7f*(ResourceManager.getInstance().cameraWidth)-(items.get(3).getWidth()/2),0.72f*(ResourceManager.getInstance().cameraHeight)-(items.get(3).getHeight()/2));
		}
		// With these bindings, the area hit on a down or move event keeps getting the rest of that
		// gesture even if the finger leaves its bounds. Dragging toppings on the parent depends on
		// this.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}


	/**
	 * All setup happens in the constructor, so the ManagedScene lifecycle hooks below have empty
	 * bodies.
	 */
	@Override
	public void onLoadScene() 
	{
	
	}


	@Override
	public Scene onLoadingScreenLoadAndShown() 
	{
		// No loading-screen scene is supplied for this dialog.
		return null;
	}


	@Override
	public void onLoadingScreenUnloadAndHidden() 
	{
	
	}


	@Override
	public void onShowScene() 
	{
	
	}


	@Override
	public void onHideScene() 
	{
	
	}


	@Override
	public void onUnloadScene() 
	{
	
	}
	
	
	/**
	 * Builds the topping dialog from eight items. Each item's user data is i + 3 (3 to 10). A tap
	 * adds a draggable topping sprite to the parent and records it in the shared tops and filling
	 * lists.
	 */
	public void dialogToppingSprites()
	{
		// The background is attached first so that the close button and items attached later draw
		// over it.
		bgSprite = new Sprite(0,0,regionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		attachChild(bgSprite);
		
		 // The close button's position goes through Utility.getX and getY with the camera size,
		 // unlike the items, which the constructor places.
		 close = new Sprite(Utility.getInstance().getX(385,ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(70,ResourceManager.getInstance().cameraHeight),regionLibrary.get(1),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			
				@Override
				public void onAttached() {
					// The sprite registers itself as a touch area only while attached and
					// unregisters on detach. A detached sprite therefore stops taking touches for
					// this scene.
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					// Only finger-up acts, but returning true for every action consumes down and
					// move too. Down and move alone never close the dialog.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().buttonSound.play();
						// The dialog is removed from the parent first, and then the topping
						// textures that its sprites draw from are unloaded.
						mParentScene.clearChildScene();
						ResourceManager.getInstance().unloadToppingDialogResources();
					}
					return true;
				}
		};
		Utility.getInstance().setHeightAndWidth(close);
		attachChild(close);
		
		// Item regions start at 2 because regions 0 and 1 are used by the background and the close
		// button.
		for(int i=0;i<8;i++)
		{                                                         
			items.add(new Sprite(0,0,regionLibrary.get(i+2),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){	
				
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().positive.play();
						// The user data is set at the setUserData call after this sprite is
						// created, and before it is attached and registered, so any tap reads a
						// non-null Integer.
						ResourceManager.getInstance().fillingSelected=(Integer)this.getUserData();
						ResourceManager.getInstance().tops.add(ResourceManager.getInstance().fillingSelected);
						
						// Reads tops at the current index, which is incremented only further down
						// this handler.
						Log.i("TAG", "tops = "+ResourceManager.getInstance().tops.get(ResourceManager.getInstance().index));
						
						// Draggable topping placed on the parent scene
						ResourceManager.getInstance().filling.add(new Sprite(Utility.getInstance().getX(145,ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(350,ResourceManager.getInstance().cameraHeight),ResourceManager.getInstance().mToppingTextureRegionLibrary.get(ResourceManager.getInstance().fillingSelected+3),ResourceManager.getInstance().engine.getVertexBufferObjectManager())
						{
							
							
							// This topping lives on the parent scene after the dialog closes, so
							// it registers with mParentScene, not with the dialog.
							@Override
							public void onAttached() 
							{
								mParentScene.registerTouchArea(this);
							    super.onAttached();
							}
							
							@Override
							public void onDetached() 
							{
								mParentScene.unregisterTouchArea(this);
							    super.onDetached();
							}
							
							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
							{
								// The touch point is converted to scene coordinates and stored in
								// the shared coordinates array, which is overwritten on every
								// touch of any topping.
								ResourceManager.getInstance().coordinates=this.convertLocalToSceneCoordinates(pTouchAreaLocalX, pTouchAreaLocalY);
								if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE)
								{
									// Centres the sprite under the finger. With the finger at
									// scene x 200 and a width of 60, the new x is 200 - 30 = 170.
									this.setPosition(ResourceManager.getInstance().coordinates[0]-this.getWidth()/2,ResourceManager.getInstance().coordinates[1]-this.getHeight()/2);
								}
								return true;
							}
							
						});
						// filling.get(index) is the sprite just added only while index equals
						// filling's size before the add. The increment below keeps that true as
						// long as nothing else changes either one.
						Utility.getInstance().setHeightAndWidth(ResourceManager.getInstance().filling.get(ResourceManager.getInstance().index));
						mParentScene.attachChild(ResourceManager.getInstance().filling.get(ResourceManager.getInstance().index));
						// For example, a first pick of item 0 has user data 3 and draws topping
						// region 6. It is stored at filling index 0 and index becomes 1.
						ResourceManager.getInstance().index++;
						mParentScene.clearChildScene();
						ResourceManager.getInstance().unloadToppingDialogResources();
					}
					return true;
			
				}
			});
			Utility.getInstance().setHeightAndWidth(items.get(i));
			// Offsets user data by 3. With the +3 in the handler above, item i draws topping
			// region i + 6.
			items.get(i).setUserData(i+3);
			attachChild(items.get(i));
		}
	}
	
	/**
	 * Builds the icing dialog from four items. A tap sets icingBodySelected to user data + 1 (1 to
	 * 4), reloads the icing atlas from the matching asset and, on the first pick only, creates the
	 * icing sprite on the parent.
	 */
	public void dialogIcingsSprites()
	{
		bgSprite = new Sprite(0,0,regionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		attachChild(bgSprite);
		
		 close = new Sprite(Utility.getInstance().getX(385,ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(70,ResourceManager.getInstance().cameraHeight),regionLibrary.get(1),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().buttonSound.play();
						mParentScene.clearChildScene();
						ResourceManager.getInstance().unloadIcingDialogResources();
					}
					return true;
				}
		};
		Utility.getInstance().setHeightAndWidth(close);
		attachChild(close);
		
		for(int i=0;i<4;i++)
		{                                                         
			items.add(new Sprite(0,0,regionLibrary.get(i+2),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){	
				
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().positive.play();
						// For example, tapping the third item gives user data 2 and
						// icingBodySelected 3. toggleIcingBody then loads
						// "gfx/ToppingScene/largeIcing/item_3.png".
						ResourceManager.getInstance().icingBodySelected=(Integer)this.getUserData()+1;
						// When the flag is true an icing sprite was already attached on an earlier
						// pick. Only the atlas contents are replaced and no second sprite is made.
						if(ResourceManager.getInstance().replaceIcingBody)
						{
							toggleIcingBody();
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadIcingDialogResources();
						}
						else
						{
							// The atlas must be reloaded before the sprite below is built from
							// icingBodyTextureRegion.
							toggleIcingBody();
							// The flag is set before the sprite exists, so every later pick takes
							// the replace branch above.
							ResourceManager.getInstance().replaceIcingBody=true;
							ResourceManager.getInstance().icingBody=new Sprite(0,0,ResourceManager.getInstance().icingBodyTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
							Utility.getInstance().setSize(ResourceManager.getInstance().icingBody,.7f);
							// Centres the sprite, already scaled by 0.7, at 38% of camera width
							// and 54% of camera height.
							ResourceManager.getInstance().icingBody.setPosition((ResourceManager.getInstance().cameraWidth*.38f)-ResourceManager.getInstance().icingBody.getWidth()/2,(ResourceManager.getInstance().cameraHeight*.54f)-ResourceManager.getInstance().icingBody.getHeight()/2);
							mParentScene.attachChild(ResourceManager.getInstance().icingBody);
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadIcingDialogResources();
						}
					}
					return true;
				}
			});
			Utility.getInstance().setHeightAndWidth(items.get(i));
			// The user data starts at 0 here, unlike the topping items, which start at 3.
			items.get(i).setUserData(i);
			attachChild(items.get(i));
		}
		
	}
	
	/**
	 * Builds the decoration dialog from five items, with decorationSelected set to 1 to 5. It
	 * follows the icing flow with its own flag, atlas and sprite.
	 */
	public void dialogDecorationsSprites()
	{
		bgSprite = new Sprite(0,0,regionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		attachChild(bgSprite);
		
		 close = new Sprite(Utility.getInstance().getX(385,ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(70,ResourceManager.getInstance().cameraHeight),regionLibrary.get(1),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().buttonSound.play();
						mParentScene.clearChildScene();
						ResourceManager.getInstance().unloadDecorationDialogResources();
					}
					return true;
				}
		};
		Utility.getInstance().setHeightAndWidth(close);
		attachChild(close);
		
		for(int i=0;i<5;i++)
		{                                                         
			items.add(new Sprite(0,0,regionLibrary.get(i+2),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){	
				
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().positive.play();
						ResourceManager.getInstance().decorationSelected=(Integer)this.getUserData()+1;
						if(ResourceManager.getInstance().replaceDecoration)
						{
							toggleDecoration();
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadDecorationDialogResources();
						}
						else
						{
							toggleDecoration();
							ResourceManager.getInstance().replaceDecoration=true;
							ResourceManager.getInstance().decoration=new Sprite(0,0,ResourceManager.getInstance().decorationTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
							// The decoration is scaled by 1.3 and centred at 85% of camera width
							// and 55% of camera height.
							Utility.getInstance().setSize(ResourceManager.getInstance().decoration,1.3f);
							ResourceManager.getInstance().decoration.setPosition((ResourceManager.getInstance().cameraWidth*.85f)-ResourceManager.getInstance().decoration.getWidth()/2,(ResourceManager.getInstance().cameraHeight*.55f)-ResourceManager.getInstance().decoration.getHeight()/2);
							mParentScene.attachChild(ResourceManager.getInstance().decoration);
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadDecorationDialogResources();
							
						}
					}
					return true;
				}
			});
			Utility.getInstance().setHeightAndWidth(items.get(i));
			items.get(i).setUserData(i);
			attachChild(items.get(i));
		}
		
	}
	
	/**
	 * Builds the serve dialog from four items, with serveSelected set to 1 to 4. It follows the
	 * icing flow with the serve flag, atlas and sprite.
	 */
	public void dialogServeSprites()
	{
		bgSprite = new Sprite(0,0,regionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		attachChild(bgSprite);
		
		 close = new Sprite(Utility.getInstance().getX(385,ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(70,ResourceManager.getInstance().cameraHeight),regionLibrary.get(1),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().buttonSound.play();
						mParentScene.clearChildScene();
						ResourceManager.getInstance().unloadServeDialogResources();
					}
					return true;
				}
		};
		Utility.getInstance().setHeightAndWidth(close);
		attachChild(close);
		
		for(int i=0;i<4;i++)
		{                                                         
			items.add(new Sprite(0,0,regionLibrary.get(i+2),ResourceManager.getInstance().engine.getVertexBufferObjectManager()){	
				
				@Override
				public void onAttached() {
					registerTouchArea(this);
					super.onAttached();
				}

				@Override
				public void onDetached() {
					unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						ResourceManager.getInstance().positive.play();
						ResourceManager.getInstance().serveSelected=(Integer)this.getUserData()+1;
						if(ResourceManager.getInstance().replaceServe)
						{
							toggleServe();
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadServeDialogResources();
						}
						else
						{
							toggleServe();
							ResourceManager.getInstance().replaceServe=true;
							ResourceManager.getInstance().serve=new Sprite(0,0,ResourceManager.getInstance().serveTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
							Utility.getInstance().setSize(ResourceManager.getInstance().serve,.7f);
							// Only x is centred. The y subtracts no half height, so the sprite's
							// top edge sits at 45.5% of camera height.
							ResourceManager.getInstance().serve.setPosition((ResourceManager.getInstance().cameraWidth*.5f)-ResourceManager.getInstance().serve.getWidth()/2,(ResourceManager.getInstance().cameraHeight*.455f));
							mParentScene.attachChild(ResourceManager.getInstance().serve);
							mParentScene.clearChildScene();
							ResourceManager.getInstance().unloadServeDialogResources();
						}
					}
					return true;
				}
			});
			Utility.getInstance().setHeightAndWidth(items.get(i));
			items.get(i).setUserData(i);
			attachChild(items.get(i));
		}
		
	}
	
	/**
	 * Empties the icing atlas and puts the selected asset back at origin 0,0. The returned region
	 * is discarded, and icingBodySelected must be set before the call. toggleServe and
	 * toggleDecoration do the same with their own atlas, folder and selection.
	 */
	public void toggleIcingBody()
	{
		ResourceManager.getInstance().icingBodyTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().icingBodyTextureAtlas, ResourceManager.getInstance().context, "gfx/ToppingScene/largeIcing/item_"+ResourceManager.getInstance().icingBodySelected+".png", 0, 0);
	}
	
	public void toggleServe()
	{
		ResourceManager.getInstance().serveTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().serveTextureAtlas, ResourceManager.getInstance().context, "gfx/ToppingScene/largeServe/item_"+ResourceManager.getInstance().serveSelected+".png", 0, 0);
	}
	
	public void toggleDecoration()
	{
		ResourceManager.getInstance().decorationTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().decorationTextureAtlas, ResourceManager.getInstance().context, "gfx/ToppingScene/largeDecoration/item_"+ResourceManager.getInstance().decorationSelected+".png", 0, 0);
	}
}
