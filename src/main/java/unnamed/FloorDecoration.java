/*
 * A plain data holder with no behaviour; scene code reads and writes its fields directly.
 */
package unnamed;

/**
 * The floor decoration of a scene tile: its renderable and the location's tag (read tag *
 * 4010746377285225209L).
 */
public class FloorDecoration {
	Renderable primary;
	long tag;
}
