// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** Something the scene can draw. */
public interface Renderable {
}
