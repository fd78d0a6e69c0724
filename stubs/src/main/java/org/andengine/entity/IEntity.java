package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what a modifier changes on an entity.
 */
public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setAlpha(float pAlpha);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);
}
