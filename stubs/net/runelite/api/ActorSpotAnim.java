// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A spot animation attached to an actor. */
public interface ActorSpotAnim {
	int getCycle();
	void setCycle(int i);
	int getId();
	int getHeight();
	void setFrame(int frame);
	void setHeight(int height);
	void setId(int spotId);
	int getFrame();
}
