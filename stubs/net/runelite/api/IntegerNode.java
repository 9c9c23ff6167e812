// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A node holding one int. */
public interface IntegerNode {
	int getValue();
	void setValue(int value);
}
