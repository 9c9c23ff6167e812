/*
 * A plain holder with no methods; both renderables start null.
 */
package unnamed;

/**
 * The wall decoration of a scene tile: up to two renderables and the location's tag (read tag *
 * -7395594187873777427L).
 */
public class WallDecoration {
	Renderable primary;
	Renderable secondary;
	long tag;
}
