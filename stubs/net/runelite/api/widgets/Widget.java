// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.widgets;

/** An interface component. */
public interface Widget {
}
