// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The texture store. */
public interface TextureProvider {
	int[] load(int id);
	int getDefaultColor(int i);
	Texture[] getTextures();
	void setBrightness(double d);
	double getBrightness();
}
