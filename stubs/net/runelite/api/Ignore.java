// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** An entry of the ignore list. */
public interface Ignore extends Nameable {
}
