// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** An animation (sequence) definition. */
public interface Animation {
	void setRestartMode(int mode);
	int getId();
	int getFrameStep();
	int getDuration();
	boolean isMayaAnim();
	int[] getFrameLengths();
	int getRestartMode();
	int getNumFrames();
}
