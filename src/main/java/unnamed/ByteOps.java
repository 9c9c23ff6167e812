/*
 * A plain triple set by the constructor and read directly, with no range checks.
 */
package unnamed;

/**
 * A location placed on a terrain tile: its object id, shape type and rotation.
 */
public class ByteOps {

	int id;
	int type;
	int rotation;

	ByteOps(int id, int type, int rotation) {
		this.id = id;
		this.type = type;
		this.rotation = rotation;
	}
}
