// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The flat paint of a scene tile. */
public interface SceneTilePaint {
	int getNeColor();
	boolean isFlat();
	void setBufferLen(int bufferLength);
	int getBufferOffset();
	int getSeColor();
	int getUvBufferOffset();
	int getBufferLen();
	int getSwColor();
	void setBufferOffset(int i);
	int getRBG();
	int getNwColor();
	int getTexture();
	void setUvBufferOffset(int i);
}
