// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A client script. */
public interface Script {
	int[] getInstructions();
	int[] getIntOperands();
}
