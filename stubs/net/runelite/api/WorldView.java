// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A world view (a scene and what is in it). */
public interface WorldView {
}
