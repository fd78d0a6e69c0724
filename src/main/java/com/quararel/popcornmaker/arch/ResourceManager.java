/*
 * Loads and releases the game's graphics and audio, and holds state that several scenes share,
 * through one eagerly created singleton. Call setup first, because every loader reads the stored
 * Engine and Context. After that, each screen calls a public load or unload wrapper, which
 * forwards to a private method. That method parses a TexturePacker XML from assets, uploads its
 * texture and keeps the region library in a public field, or builds BitmapTextureAtlases for the
 * large topping images. Audio is created once by loadMusicAndSounds and reused on later calls.
 */
package com.quararel.popcornmaker.arch;

import android.content.Context;
import android.os.Vibrator;

import com.quararel.popcornmaker.GameActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Public fields are the main interface: scenes read texture packs, region libraries, sprites,
 * selections and sounds straight from the singleton after the matching load call.
 */
public class ResourceManager {
	/**
	 * Created when the class initialises, so getInstance never returns null; the fields stay empty
	 * until setup and the load methods run.
	 */
	private static ResourceManager INSTANCE = new ResourceManager();
	// splash
	public TexturePack splashLoader;
	// mainmenu
	public TexturePack mainMenuTexture;
	// scene 1
	public TexturePack ingredientTexture;
	// scene 2
	public TexturePack pouringTexture;
	// scene 3
	private TexturePack bakeTexture;
	// scene 4
	private TexturePack freezeTexture;
	// scene 5
	public TexturePack toppingTexture;
	/**
	 * These dialog packs are filled by their own load methods, apart from the scene 5 load, so
	 * they can be loaded and released separately from toppingTexture.
	 */
	public TexturePack dialogToppingTexture;
	public TexturePack dialogDecorationTexture;
	public TexturePack dialogIcingTexture;
	private TexturePack dialogServeTexture;
	/**
	 * Each library is taken from its pack right after loadTexture, and scenes look up regions in
	 * it by id or name.
	 */
	public TexturePackTextureRegionLibrary mToppingTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mDialogToppingTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mDialogDecorationsTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mDialogIcingTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mDialogServeTextureRegionLibrary;
	// scene 6
	public TexturePack eatingTexture;
	public TexturePack flavorTexture;

	// Texture Region
	public BitmapTextureAtlas icingBodyTextureAtlas;
	public ITextureRegion icingBodyTextureRegion;
	public BitmapTextureAtlas decorationTextureAtlas;
	public ITextureRegion decorationTextureRegion;
	public BitmapTextureAtlas serveTextureAtlas;
	public TextureRegion serveTextureRegion;

	// graphic asset
	public TexturePackTextureRegionLibrary mFlavorSharedTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mSplashTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mIngredientTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mFreezeTexturePackTextureRegionLibrary;

	public TexturePackTextureRegionLibrary mEatingTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mFlavorTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mBakeTexturePackTextureRegionLibrary;

	public TexturePackTextureRegionLibrary mPouringTexturePackTextureRegionLibrary;

	// Scene 5
	public int icingBodySelected = 1;
	public boolean replaceIcingBody = false;
	/**
	 * Selection numbers are put into asset paths as item_N.png; with the default 1,
	 * loadEatingTextures reads largeServe/item_1.png.
	 */
	public int serveSelected = 1;
	public boolean replaceServe = false;
	/**
	 * Read only by loadEatingTextures here; loadToppingTextures always loads
	 * largeDecoration/item_4.png whatever this value is.
	 */
	public int decorationSelected = 1;
	public boolean replaceDecoration = false;
	public int fillingSelected = 0;

	/**
	 * Lists and sprites on the singleton keep their contents across scene changes until other code
	 * clears or replaces them.
	 */
	public ArrayList<Sprite> filling = new ArrayList<Sprite>();
	public Sprite icingBody;
	public Sprite serve;
	public Sprite decoration;
	/**
	 * Stored by setup and not changed anywhere in this class.
	 */
	public float cameraWidth;
	public float cameraHeight;
	public Engine engine;
	public Context context;
	public float[] coordinates;
	// audio
	public Sound buttonSound, wow, positive;
	/**
	 * Growable lists that other code fills; this class only creates them empty, together with
	 * index at 0.
	 */
	public ArrayList<Float> xPosition = new ArrayList<Float>();
	public ArrayList<Float> yPosition = new ArrayList<Float>();
	public ArrayList<Integer> tops = new ArrayList<Integer>();
	public int index = 0;
	public Vibrator vibrator;
	public GameActivity activity;
	public boolean showCB = false;

	// music
	public boolean mainMenuMusic = true;
	/**
	 * Flags that default to main menu music on and the other two off; nothing in this class reads
	 * them.
	 */
	public boolean gamePlayMusic = false;
	public boolean pouringMusic = false;
	public Music mainMenuBgMusic;
	public Music gamePlayBgMusic;
	public Music pouring;

	/**
	 * Private, so INSTANCE is the only object, and every getInstance() call in the wrappers refers
	 * to this same object.
	 */
	private ResourceManager() {

	}

	/**
	 * Get singleton INSTANCE
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Must run before any load method, because every loader dereferences engine and context.
	 * Running it again replaces the references, but loaded resources stay bound to the old engine.
	 */
	public void setup(Engine pEngine, Context pContext, float pCameraWidth,
			float pCameraHeight, GameActivity pActivity) {
		this.engine = pEngine;
		this.context = pContext;
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
		this.activity = pActivity;
	}

	/* ************************* */
	/* *** load Splash Screen *** */
	/* ************************* */
	public void loadSplashResources() {
		// getInstance() returns this same singleton, so each public wrapper just forwards to its
		// private loader.
		getInstance().loadSplashTextures();
	}

	/* ************************* */
	/* *** load Main Menu Screen *** */
	/* ************************* */
	public void loadMainMenu() {
		getInstance().loadMainMenuTextures();
	}

	/* ************************* */
	/* *** Load the Game Scene *** */
	/* ************************* */

	// Step 1 Resource
	public void loadScene_Step1() {
		getInstance().loadIngredientTextures();

	}

	// Step 2 Resource
	public void loadScene_Step2() {
		getInstance().loadPouringTextures();

	}

	// Step 3 Resource
	public void loadScene_Step3() {
		getInstance().loadBakeTextures();
	}

	// Step 4 Resource
	public void loadScene_Step4() {
		getInstance().loadFreezeTextures();
	}

	// Step 5 Resource
	public void loadScene_Step5() {
		// Besides the topping pack, this builds the three large icing, decoration and serve
		// atlases, so it must be paired with unloadScene_Step5 or unloadScene_Step6, which release
		// them.
		getInstance().loadToppingTextures();
	}

	// Step 6 Resource
	public void loadScene_Step6() {
		getInstance().loadEatingTextures();
	}

	// Topping Resources
	public void loadToppingDialogResources() {
		getInstance().loadToppingDialogTextures();
	}

	// Icing Resources
	public void loadIcingDialogResources() {
		getInstance().loadIcingDialogTextures();
	}

	// Decoration Resources
	public void loadDecorationDialogResources() {
		getInstance().loadDecorationDialogTextures();
	}

	// Serve Resources
	public void loadServeDialogResources() {
		getInstance().loadServeDialogTextures();
	}

	// Eating Resources
	public void loadEatingResources() {
		// Same work as loadScene_Step6; calling both without an unload in between builds the
		// atlases and the eating pack twice.
		getInstance().loadEatingTextures();
	}

	/* ******************************* */
	/* *** Unload the Game Scene *** */
	/* ******************************* */

	// unload splash resource
	public void unloadSplashResources() {
		getInstance().unloadSplashTextures();
	}

	// unload main menu resource
	public void unloadMainMenuResources() {
		getInstance().unloadMainMenuTextures();
	}

	// unload Step 1 resource
	public void unloadScene_Step1() {
		getInstance().unloadIngredientTextures();
	}

	// unload Step 2 resource
	public void unloadScene_Step2() {
		getInstance().unloadPouringTextures();
	}

	// unload Step 3 Resource
	public void unloadScene_Step3() {
		getInstance().unloadBakeTextures();
	}

	// unload Step 4 Resource
	public void unloadScene_Step4() {
		getInstance().unloadFreezeTextures();
	}

	// unload Step 5 Resource
	public void unloadScene_Step5() {
		// Releases the pack texture and the three large-image atlases, but leaves toppingTexture
		// and the libraries referencing the released texture.
		getInstance().unloadToppingTextures();
	}

	// unload Step 6 Resource
	public void unloadScene_Step6() {
		getInstance().unloadEatingTextures();
	}

	// unload Topping Resources
	public void unloadToppingDialogResources() {
		getInstance().unloadToppingDialogTextures();
	}

	// unload Icing Resources
	public void unloadIcingDialogResources() {
		getInstance().unloadIcingDialogTextures();
	}

	// unload Decoration Resources
	public void unloadDecorationDialogResources() {
		getInstance().unloadDecorationDialogTextures();
	}

	// unload Serve Resources
	public void unloadServeDialogResources() {
		getInstance().unloadServeDialogTextures();
	}

	// **************************************************//
	// **************************************************//
	// Unload the Textures//
	// **************************************************//
	// **************************************************//
	// unload splash texturepack
	private void unloadSplashTextures() {
		// unloadTexturePack skips a null pack, so unloading before the matching load does nothing.
		unloadTexturePack(splashLoader);
	}

	// unload main menu texturepack
	private void unloadMainMenuTextures() {
		unloadTexturePack(mainMenuTexture);
	}

	// Unloading step 1 texturepack
	private void unloadIngredientTextures() {
		unloadTexturePack(ingredientTexture);
	}

	// Unload step 2 texturepack
	private void unloadPouringTextures() {
		unloadTexturePack(pouringTexture);
	}

	// Unloading step 3 texturepack
	private void unloadBakeTextures() {
		unloadTexturePack(bakeTexture);
	}

	// Unloading step 4 Texturepack
	private void unloadFreezeTextures() {
		unloadTexturePack(freezeTexture);
	}

	// Unloading step 5 texturepack
	private void unloadToppingTextures() {
		unloadTexturePack(toppingTexture);
		// Unloading Decoration Textures
		if (decorationTextureAtlas != null
				&& decorationTextureAtlas.isLoadedToHardware()) {
			// Unloaded and nulled only when the atlas is on the GPU; a second unload, or an unload
			// after unloadEatingTextures, finds null and skips.
			decorationTextureAtlas.unload();
			decorationTextureAtlas = null;
		}

		// Unloading Icing Textures
		if (icingBodyTextureAtlas != null
				&& icingBodyTextureAtlas.isLoadedToHardware()) {
			icingBodyTextureAtlas.unload();
			icingBodyTextureAtlas = null;
		}

		// Unloading Serve Textures
		if (serveTextureAtlas != null
				&& serveTextureAtlas.isLoadedToHardware()) {
			serveTextureAtlas.unload();
			serveTextureAtlas = null;
		}

	}

	// Unload Topping Dialog Textures
	private void unloadToppingDialogTextures() {
		unloadTexturePack(dialogToppingTexture);
	}

	// Unload Decoration Dialog Textures
	private void unloadDecorationDialogTextures() {
		unloadTexturePack(dialogDecorationTexture);
	}

	// Unload Icing Dialog Textures
	private void unloadIcingDialogTextures() {
		unloadTexturePack(dialogIcingTexture);
	}

	// Unload Serve Dialog Textures
	private void unloadServeDialogTextures() {
		unloadTexturePack(dialogServeTexture);
	}

	// Unloading step 6 texturepack
	private void unloadEatingTextures() {
		// Releases the same three atlases as unloadToppingTextures, since both loaders assign the
		// same fields.
		unloadTexturePack(eatingTexture);
		// Unloading Decoration Textures
		if (decorationTextureAtlas != null
				&& decorationTextureAtlas.isLoadedToHardware()) {
			decorationTextureAtlas.unload();
			decorationTextureAtlas = null;
		}

		// Unloading Icing Textures
		if (icingBodyTextureAtlas != null
				&& icingBodyTextureAtlas.isLoadedToHardware()) {
			icingBodyTextureAtlas.unload();
			icingBodyTextureAtlas = null;
		}

		// Unloading Serve Textures
		if (serveTextureAtlas != null
				&& serveTextureAtlas.isLoadedToHardware()) {
			serveTextureAtlas.unload();
			serveTextureAtlas = null;
		}

	}

	// **************************************************//
	// **************************************************//
	// Loading the Textures//
	// **************************************************//
	// **************************************************//
	// loading splash texturepack
	private void loadSplashTextures() {
		try {
			// The loader resolves image names in the XML against the gfx/SplashScene/ folder given
			// here, and loadFromAsset parses splashloading.xml into a pack whose texture is not
			// yet on the GPU.
			splashLoader = new TexturePackLoader(engine.getTextureManager(),
					"gfx/SplashScene/").loadFromAsset(context.getAssets(),
					"splashloading.xml");
			// Uploads the pack texture through the engine's texture manager; until this runs,
			// regions from the library cannot be drawn.
			splashLoader.loadTexture();
			mSplashTexturePackTextureRegionLibrary = splashLoader
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			// A parse failure is only printed, so splashLoader and its library keep their previous
			// values (null on first load) and the caller gets no signal.
			e.printStackTrace();
		}
	}

	// loading main menu texturepack
	private void loadMainMenuTextures() {
		try {
			mainMenuTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/MainMenuScene/").loadFromAsset(context.getAssets(),
					"mainmenu.xml");
			mainMenuTexture.loadTexture();
			// Stores the main menu library in the same field the splash load uses, so after this
			// call mSplashTexturePackTextureRegionLibrary refers to the main menu pack.
			mSplashTexturePackTextureRegionLibrary = mainMenuTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// load step 1 texturepack
	private void loadIngredientTextures() {
		try {
			ingredientTexture = new TexturePackLoader(
					engine.getTextureManager(), "gfx/Ingredient/")
					.loadFromAsset(context.getAssets(), "ingredient.xml");
			ingredientTexture.loadTexture();
			mIngredientTexturePackTextureRegionLibrary = ingredientTexture
					.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// load step 2 texturepack
	private void loadPouringTextures() {
		try {
			pouringTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/Pouring/").loadFromAsset(context.getAssets(),
					"pouring.xml");
			pouringTexture.loadTexture();
			mPouringTexturePackTextureRegionLibrary = pouringTexture
					.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// load step 3 texturepack
	private void loadBakeTextures() {
		try {
			bakeTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/Bake/").loadFromAsset(context.getAssets(),
					"bakescene.xml");
			bakeTexture.loadTexture();
			mBakeTexturePackTextureRegionLibrary = bakeTexture
					.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// loading step 4 texturepack
	private void loadFreezeTextures() {
		try {
			freezeTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/Freeze/").loadFromAsset(context.getAssets(),
					"freezescene.xml");
			freezeTexture.loadTexture();
			mFreezeTexturePackTextureRegionLibrary = freezeTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// load step 5 texturepack
	private void loadToppingTextures() {
		// The atlas has to be big enough for the image placed at its origin (306 by 384 here);
		// creating a region only reserves space, and the upload happens at load().
		decorationTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), 306, 384, TextureOptions.BILINEAR);
		// Always the fixed image largeDecoration/item_4.png; the region's top-left corner is at
		// atlas position 0,0.
		decorationTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(decorationTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeDecoration/item_4.png", 0, 0);
		decorationTextureAtlas.load();

		// loading Icing
		icingBodyTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 393, 240,
				TextureOptions.BILINEAR);
		// Uses icingBodySelected, so setting it to 3 before this call loads largeIcing/item_3.png.
		icingBodyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(icingBodyTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeIcing/item_" + icingBodySelected
								+ ".png", 0, 0);
		icingBodyTextureAtlas.load();

		// loading serve
		serveTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), 460, 275, TextureOptions.BILINEAR);
		// Also a fixed image, largeServe/item_4.png; serveSelected is not read in this method.
		serveTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(serveTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeServe/item_4.png", 0, 0);
		serveTextureAtlas.load();

		// The atlases above are created and uploaded before the XML is parsed, so they stay loaded
		// even if toppingscene.xml fails to parse.
		try {
			toppingTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/ToppingScene/").loadFromAsset(context.getAssets(),
					"toppingscene.xml");
			toppingTexture.loadTexture();
			mToppingTextureRegionLibrary = toppingTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// loading Topping Dialog texturepack
	private void loadToppingDialogTextures() {
		try {
			// All four dialog packs use gfx/ToppingScene/ as base folder and differ only in the
			// XML they parse, so their images must be in that folder.
			dialogToppingTexture = new TexturePackLoader(
					engine.getTextureManager(), "gfx/ToppingScene/")
					.loadFromAsset(context.getAssets(),
							"smalldialogtoppings.xml");
			dialogToppingTexture.loadTexture();
			mDialogToppingTextureRegionLibrary = dialogToppingTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// loading Decoration Dialog texturepack
	private void loadDecorationDialogTextures() {
		try {
			dialogDecorationTexture = new TexturePackLoader(
					engine.getTextureManager(), "gfx/ToppingScene/")
					.loadFromAsset(context.getAssets(),
							"smalldialogdecorations.xml");
			dialogDecorationTexture.loadTexture();
			mDialogDecorationsTextureRegionLibrary = dialogDecorationTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// loading Icing Dialog texturepack
	private void loadIcingDialogTextures() {
		try {
			dialogIcingTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/ToppingScene/").loadFromAsset(context.getAssets(),
					"smalldialogicings.xml");
			dialogIcingTexture.loadTexture();
			mDialogIcingTextureRegionLibrary = dialogIcingTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// loading Serve Dialog texturepack
	private void loadServeDialogTextures() {
		try {
			dialogServeTexture = new TexturePackLoader(
					engine.getTextureManager(), "gfx/ToppingScene/")
					.loadFromAsset(context.getAssets(), "smalldialogserves.xml");
			dialogServeTexture.loadTexture();
			mDialogServeTextureRegionLibrary = dialogServeTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	// load step 6 texturepack
	private void loadEatingTextures() {
		// Builds the same three atlas fields as loadToppingTextures, replacing whatever they held,
		// but chooses images by the selection numbers.
		decorationTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), 306, 384, TextureOptions.BILINEAR);
		// With decorationSelected at 2 this reads largeDecoration/item_2.png; a number with no
		// matching asset makes createFromAsset fail when the image is read.
		decorationTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(decorationTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeDecoration/item_"
								+ decorationSelected + ".png", 0, 0);
		decorationTextureAtlas.load();

		// loading Icing
		icingBodyTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 393, 240,
				TextureOptions.BILINEAR);
		// Built the same way as in loadToppingTextures, so the icing choice stays the same across
		// scenes 5 and 6.
		icingBodyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(icingBodyTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeIcing/item_" + icingBodySelected
								+ ".png", 0, 0);
		icingBodyTextureAtlas.load();

		// loading serve
		serveTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), 460, 275, TextureOptions.BILINEAR);
		// With serveSelected 1 by default, this loads largeServe/item_1.png into a 460 by 275
		// atlas.
		serveTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(serveTextureAtlas, context.getAssets(),
						"gfx/ToppingScene/largeServe/item_" + serveSelected
								+ ".png", 0, 0);
		serveTextureAtlas.load();

		// As in scene 5, the atlases are uploaded before the XML is parsed, so a parse failure
		// still leaves them loaded.
		try {
			eatingTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/EatingScene/").loadFromAsset(context.getAssets(),
					"eatingscene.xml");
			eatingTexture.loadTexture();
			mEatingTextureRegionLibrary = eatingTexture
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void unloadTexturePack(TexturePack pTexturePack) {
		// A null pack means its load never ran or its parse failed; both are skipped quietly.
		if (pTexturePack != null) {
			// Only the GPU copy is freed; the pack object and its library stay in their fields,
			// and a reload builds a new pack.
			if (pTexturePack.getTexture().isLoadedToHardware()) {
				pTexturePack.getTexture().unload();
			}
		}
	}

	public TiledTextureRegion getTiled(TexturePack pTexturePack) {
		// Turns a whole pack into a TiledTextureRegion, for example for animated sprites.
		TexturePackTextureRegionLibrary library = pTexturePack
				.getTexturePackTextureRegionLibrary();
		// One tile per entry in the ID mapping: a pack with regions 0, 1 and 2 gives an array of
		// length 3.
		TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[library
				.getIDMapping().size()];
		// Tile i is the region with id i, so the tile order follows the pack's ids starting at 0.
		for (int i = 0; i < library.getIDMapping().size(); i++) {
			regions[i] = library.get(i);
		}
		// Every tile shares the pack's texture, so that texture must be loaded before the tiled
		// region is drawn.
		return new TiledTextureRegion(pTexturePack.getTexture(), regions);
	}

	public void loadMusicAndSounds() {
		// The base path is static on both factories, so it is set again on every call, before any
		// asset below is opened.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// Each null check makes repeat calls reuse the existing object. A load that fails leaves
		// the field null, so the next call tries it again.
		if (mainMenuBgMusic == null) {
			try {
				mainMenuBgMusic = MusicFactory.createMusicFromAsset(
						engine.getMusicManager(), this.context,
						"mfxGamePlay.ogg");
				// The main menu field is loaded from mfxGamePlay.ogg at volume 0.7. The empty
				// catches mean a missing file only leaves the field null, so callers must check
				// for null before playing.
				mainMenuBgMusic.setVolume(0.7F);
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

		if (gamePlayBgMusic == null) {
			try {
				// Loaded from mfxBg1.ogg at the factory's default volume.
				gamePlayBgMusic = MusicFactory.createMusicFromAsset(
						engine.getMusicManager(), this.context, "mfxBg1.ogg");
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

		if (buttonSound == null) {
			try {
				buttonSound = SoundFactory.createSoundFromAsset(
						engine.getSoundManager(), this.context, "click.ogg");
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

		if (wow == null) {
			try {
				wow = SoundFactory.createSoundFromAsset(
						engine.getSoundManager(), this.context, "wow.ogg");
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

		// Created as Music rather than Sound, so it is streamed and can be started, paused and
		// looped like the background tracks.
		if (pouring == null) {
			try {
				pouring = MusicFactory.createMusicFromAsset(
						engine.getMusicManager(), this.context, "pouring.ogg");
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

		if (positive == null) {
			try {
				positive = SoundFactory.createSoundFromAsset(
						engine.getSoundManager(), this.context, "sfxClick.ogg");
				// The volume is set only when the sound is first created, so later calls keep 2.0
				// unless other code changes it.
				positive.setVolume(2.0F);
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}

	}
}
