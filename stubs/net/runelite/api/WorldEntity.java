// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A world entity (a moving world view inside another). */
public interface WorldEntity {
	int getSceneX();
	int getRenderPlane();
	int getScenePlane();
	int getRenderX();
	int getPositionX();
	int getLocationX();
	int getSceneZ();
	int getPositionZ();
	int getBoundsX();
	int getDrawPlane();
	int getLocalX();
	int getLocalZ();
	int getPlane();
	float getFineX();
	float getFineZ();
	WorldView getWorldView();
}
