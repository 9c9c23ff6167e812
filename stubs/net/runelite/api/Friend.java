// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** An entry of the friend list. */
public interface Friend extends Nameable {
}
