/*
 * Holds a mutable float 3-vector with in-place arithmetic: translate, subtract and cross change
 * the stored components, and length reads them. A pooled or shared constant vector therefore
 * changes for every holder. release returns a vector to the pool under a lock on the pool array,
 * and only while the shared counter is below capacity.
 */
package unnamed;

/**
 * A float 3-vector (x, height y, z) of the scene. Spare instances are kept in a shared static pool
 * (PlayerGroup.obtainVector and SeedGenerator.acquireEntry take from it, release gives back),
 * guarded by synchronizing on the pool array; the count of pooled instances is
 * NameComparator.counter, stored multiplied (read as counter * -294581773).
 */
public class BoundingBox {

	/** Pool slots run from 0 to 15. */
	static BoundingBox[] pool = new BoundingBox[16];

	/** The scene's forward axis, along z. */
	static final BoundingBox forward = new BoundingBox(0.0F, 0.0F, 1.0F);

	/** The scene's up axis, along y. */
	static final BoundingBox up = new BoundingBox(0.0F, 1.0F, 0.0F);

	public float x;
	public float y;
	public float z;

	BoundingBox(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	BoundingBox(BoundingBox other) {
		this(other.x, other.y, other.z);
	}

	void set(float x, float y, float z, int guard) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	void copyFrom(BoundingBox other, int guard) {
		set(other.x, other.y, other.z, guard);
	}

	void assign(BoundingBox other) {
		set(other.x, other.y, other.z, 0);
	}

	/** Moves the vector by (dx, dy, dz). */
	void translate(float dx, float dy, float dz, int guard) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	/** Subtracts other from this vector. */
	void subtract(BoundingBox other, int guard) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	float length(byte guard) {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Replaces a with the cross product a x b. */
	static void cross(BoundingBox a, BoundingBox b, byte guard) {
		// All three components are computed before set, since writing a's x early would corrupt
		// the later terms. For example, (1,0,0) x (0,1,0) gives (0,0,1).
		float cx = a.y * b.z - a.z * b.y;
		float cy = a.z * b.x - a.x * b.z;
		float cz = a.x * b.y - a.y * b.x;
		a.set(cx, cy, cz, 0);
	}

	/**
	 * Gives the vector back to the pool; past capacity it is dropped. Release an instance at most
	 * once per obtain, or two later obtain calls can return the same object.
	 */
	static void release(BoundingBox box, int guard) {
		synchronized (pool) {
			// Once 16 vectors are pooled, the box is not stored and is left to garbage collection.
			if (NameComparator.counter * -294581773 < pool.length) {
				pool[(NameComparator.counter += 978499387) * -294581773 - 1] = box;
			}
		}
	}

}
