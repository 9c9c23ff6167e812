// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** Something with a current and a previous name. */
public interface Nameable {
	String getName();
	String getPrevName();
}
