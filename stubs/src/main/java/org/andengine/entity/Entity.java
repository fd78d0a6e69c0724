package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity: a node of the scene graph with a position (its top-left),
 * alpha, visibility, rotation and scale around their centres, user data, children drawn in attach
 * order, modifiers and update handlers run on game time. Lists are copied before they are walked,
 * so listeners may attach, detach and register while an update or a draw runs.
 */
public class Entity implements IEntity {
	private float mX;
	private float mY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mScale = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return this.mScale;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException when the entity already has a parent,
	 * this stub attaches it again with no check.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
		pEntity.onAttached();
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		pEntity.onDetached();
		return true;
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			// A listener that ran before may have cleared this modifier.
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Draws this entity and its children, in the parent's coordinates, if visible; the drawn alpha
	 * is this entity's alpha times its parent's.
	 */
	public void onDraw(final Canvas pCanvas, final float pParentAlpha) {
		if (!this.mVisible) {
			return;
		}
		// AndEngine does not pass a parent's alpha down to its children; this stub multiplies it
		// in, so fading a parent also fades its children.
		final float alpha = pParentAlpha * this.mAlpha;
		final int saveCount = pCanvas.save();
		pCanvas.concat(this.getLocalToParentTransformation());
		this.draw(pCanvas, alpha);
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onDraw(pCanvas, alpha);
		}
		pCanvas.restoreToCount(saveCount);
	}

	/**
	 * Draws this entity alone in its local coordinates; a plain entity draws nothing.
	 */
	protected void draw(final Canvas pCanvas, final float pAlpha) {
	}

	private Matrix getLocalToParentTransformation() {
		final Matrix transformation = new Matrix();
		transformation.setScale(this.mScale, this.mScale, this.mScaleCenterX, this.mScaleCenterY);
		transformation.postRotate(this.mRotation, this.mRotationCenterX, this.mRotationCenterY);
		transformation.postTranslate(this.mX, this.mY);
		return transformation;
	}

	private Matrix getLocalToSceneTransformation() {
		final Matrix transformation = new Matrix();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			transformation.postConcat(entity.getLocalToParentTransformation());
		}
		return transformation;
	}

	/**
	 * Both conversions return a new array on each call, unlike AndEngine, which writes into a
	 * shared array that the next call overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] coordinates = { pX, pY };
		this.getLocalToSceneTransformation().mapPoints(coordinates);
		return coordinates;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] coordinates = { pX, pY };
		final Matrix inverse = new Matrix();
		this.getLocalToSceneTransformation().invert(inverse);
		inverse.mapPoints(coordinates);
		return coordinates;
	}
}
