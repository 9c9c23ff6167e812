// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A colour or texture override of a player's look. */
public interface ColorTextureOverride {
}
