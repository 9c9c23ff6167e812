// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The saved player preferences. */
public interface Preferences {
	void setRememberedUsername(String username);
	boolean getHideUsername();
	void setAreaSoundEffectVolume(int volume);
	int getSoundEffectVolume();
	int getAreaSoundEffectVolume();
	String getRememberedUsername();
	void setSoundEffectVolume(int volume);
}
