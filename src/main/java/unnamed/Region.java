/*
 * A single static reference to the top-level Actor3; it is null until assigned.
 */
package unnamed;

/**
 * Holds the top-level world view: the scene the local player is in.
 */
public class Region {
	static Actor3 current;
}
