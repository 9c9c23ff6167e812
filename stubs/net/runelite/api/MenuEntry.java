// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** One entry of the right-click menu. */
public interface MenuEntry {
	int getIdentifier();

	int getParam0();

	int getParam1();
}
