// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A point on the canvas. */
public final class Point {
}
