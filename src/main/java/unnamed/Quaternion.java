/*
 * Represents a rotation as a float quaternion (x, y, z, w) and keeps a shared pool of spare
 * instances guarded by synchronizing on the pool array. obtain and acquire pop the top pooled
 * instance, reset it to identity, or allocate a new one when the pool reads empty; release,
 * releaseInstance and releaseToPool push an instance while the pool is below capacity and
 * otherwise do nothing. The Euler-style builders set this to a Y-axis rotation and then multiply
 * in X and Z rotations using one temporary from FriendEntry.pollPool, which goes back to the pool
 * afterwards. Equality, hashing and text all use the four components.
 */
package unnamed;

public final class Quaternion {
	float w;
	final static int DEFAULT_LIMIT = 5;
	float x;
	float y;
	float z;
	static Quaternion[] pool;
	static int poolSize;
	static int poolCapacity;

	/**
	 * New instances start as the identity (0,0,0,1), which is no rotation.
	 */
	Quaternion() {
		clearToIdentity(2085242843);
	}

	/**
	 * Gives x,y,z,w in that order, so the identity prints as "0.0,0.0,0.0,1.0".
	 */
	public String formatComponents() {
		return "" + x + "," + y + "," + z + "," + w;
	}

	/**
	 * Stores raw components with no normalization, so the caller must supply a unit quaternion if
	 * one is needed.
	 */
	void overwrite(float p1, float p2, float p3, float p4) {
		this.x = p1;
		this.y = p2;
		this.z = p3;
		this.w = p4;
	}

	public static void releaseToPool(Quaternion q) {
		if (q == null) {
			q.computeHash();
		}

		synchronized (pool) {
			// A push happens only while the count reads below capacity; when the pool is full the
			// instance is simply not kept.
			if (poolSize * 1880340437 < -1454620925 * poolCapacity) {
				pool[(poolSize += 879085949) * 1880340437 - 1] = q;
			}

		}
	}

	final void clearToIdentity(int dummy) {
		try {
			z = 0.0F;
			y = 0.0F;
			x = 0.0F;
			w = 1.0F;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.ac(" + ')');
		}
	}

	public static void setIdentity(Quaternion q) {
		if (q == null) {
			q.resetIdentity();
		}

		q.z = 0.0F;
		q.y = 0.0F;
		q.x = 0.0F;
		q.w = 1.0F;
	}

	public void resetIdentity() {
		clearToIdentity(2085242843);
	}

	/**
	 * Pops the top instance and resets it to identity, so callers never see a previous user's
	 * rotation.
	 */
	public static Quaternion obtain() {
		synchronized (pool) {
			if (0 == poolSize * 1880340437) {
				return new Quaternion();
			} else {
				pool[(poolSize -= 879085949) * 1880340437].clearToIdentity(-956269428);
				return pool[1880340437 * poolSize];
			}
		}
	}

	public static int hashOf(Quaternion q) {
		if (q == null) {
			q.toString();
		}

		// Hashes the same way as hashCode: identity gives (31*31 = 961), then 31*961 = 29791, then
		// 29791*31 + 1 = 923522, truncated to int.
		float hash = (31.0F * 1.0F + q.x) * 31.0F + q.y;
		float partial = q.z + 31.0F * hash;
		return (int) (q.w + partial * 31.0F);
	}

	final void setIdentityFast() {
		z = 0.0F;
		y = 0.0F;
		x = 0.0F;
		w = 1.0F;
	}

	public int computeHash() {
		float result = (31.0F * 1.0F + x) * 31.0F + y;
		float partial = z + 31.0F * result;
		return (int) (w + partial * 31.0F);
	}

	/**
	 * Returns value - 1; Integer.MIN_VALUE wraps around to Integer.MAX_VALUE.
	 */
	static int decrementOne(int value, int dummy) {
		try {
			return value - 1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.an(" + ')');
		}
	}

	public static Quaternion obtainDefault() {
		return FriendEntry.pollPool(-2092466163);
	}

	public void rotateEuler(float x, float y, float z) {
		rotateEulerInternal(x, y, z, -495368862);
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof Quaternion) {
				Quaternion quat = (Quaternion) other;
				// Compares components with ==, so 0.0 equals -0.0, and an instance with a NaN
				// component is not equal even to itself.
				return x == quat.x && quat.y == y && z == quat.z && quat.w == w;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.equals(" + ')');
		}
	}

	// Sets a to b * a.
	public static void multiplyStatic(Quaternion a, Quaternion b) {
		if (a == null) {
			a.multiplyTransposed(a);
			return;
		}

		// All four results are computed before any field is written, because each formula reads
		// the old components of a; this also lets a and b be the same object.
		float newX = a.z * b.y + (b.x * a.w + a.x * b.w) - b.z * a.y;
		float newY = b.w * a.y - b.x * a.z + b.y * a.w + a.x * b.z;
		float newZ = b.z * a.w + (a.y * b.x + a.z * b.w - a.x * b.y);
		float newW = a.w * b.w - b.x * a.x - b.y * a.y - a.z * b.z;
		a.setComponents(newX, newY, newZ, newW, -1695580763);
	}

	void setComponents(float p1, float p2, float p3, float p4, int dummy) {
		try {
			x = p1;
			y = p2;
			z = p3;
			w = p4;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.an(" + ')');
		}
	}

	// Sets this to other * this.
	public final void multiply(Quaternion other, int dummy) {
		try {
			// The four new values are held in locals until setComponents, since every formula
			// needs the unchanged x, y, z and w.
			float newX = z * other.y + (other.x * w + x * other.w) - other.z * y;
			float newY = other.w * y - other.x * z + other.y * w + x * other.z;
			float newZ = other.z * w + (y * other.x + z * other.w - x * other.y);
			float newW = w * other.w - other.x * x - other.y * y - z * other.z;
			setComponents(newX, newY, newZ, newW, -1695580763);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.aa(" + ')');
		}
	}

	public String toCsvString() {
		return "" + x + "," + y + "," + z + "," + w;
	}

	public void recycle() {
		release(-655322342);
	}

	public static void rotateEulerStatic(Quaternion dest, float x, float roll, float pitch) {
		if (dest == null) {
			dest.setEulerRotation(x, x, x);
		}

		// Same build as rotateEulerInternal: the first angle is about Y, roll is about X and pitch
		// is about Z, giving Z(pitch) * X(roll) * Y(x).
		dest.setAxisAngle(0.0F, 1.0F, 0.0F, x, 1591343129);
		Quaternion tmpRot2 = FriendEntry.pollPool(-119804920);
		tmpRot2.setAxisAngle(1.0F, 0.0F, 0.0F, roll, 2049158234);
		dest.multiply(tmpRot2, -1952176513);
		tmpRot2.setAxisAngle(0.0F, 0.0F, 1.0F, pitch, 2129724534);
		dest.multiply(tmpRot2, -1952176513);
		// The temporary goes back to the pool only after both multiplies, because it is reused for
		// the X and then the Z rotation.
		tmpRot2.release(-693854135);
	}

	void assign(float p1, float p2, float p3, float p4) {
		this.x = p1;
		this.y = p2;
		this.z = p3;
		this.w = p4;
	}

	void set(float p1, float p2, float p3, float p4) {
		this.x = p1;
		this.y = p2;
		this.z = p3;
		this.w = p4;
	}

	public final void multiplyTransposed(Quaternion other) {
		float newX = x * other.x + (other.w * z + z * other.y) - other.z * w;
		float newY = other.y * w - other.w * w + other.z * w + y * other.x;
		float newZ = other.y * z + (z * other.w + z * other.w - x * other.y);
		float newW = w * other.y - other.y * y - other.w * x - z * other.y;
		setComponents(newX, newY, newZ, newW, -1695580763);
	}

	public boolean isEqualTo(Object other) {
		if (other instanceof Quaternion) {
			Quaternion quat = (Quaternion) other;
			return x == quat.x && quat.y == y && z == quat.z && quat.w == w;
		} else {
			return false;
		}
	}

	public final void multiplyAlt(Quaternion other) {
		// Computes the same product as multiply (other * this) without the exception wrapping.
		float newX = z * other.y + (other.x * w + x * other.w) - other.z * y;
		float newY = other.w * y - other.x * z + other.y * w + x * other.z;
		float newZ = other.z * w + (y * other.x + z * other.w - x * other.y);
		float newW = w * other.w - other.x * x - other.y * y - z * other.z;
		setComponents(newX, newY, newZ, newW, -1695580763);
	}

	public void setEulerRotation(float x, float y, float z) {
		rotateEulerInternal(x, y, z, -495368862);
	}

	public void rotateYzx(float x, float y, float z) {
		// Same sequence as rotateEulerInternal, giving Z(z) * X(y) * Y(x).
		setAxisAngle(0.0F, 1.0F, 0.0F, x, 1540255638);
		Quaternion tmpRot2 = FriendEntry.pollPool(-1775301614);
		tmpRot2.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1623530707);
		multiply(tmpRot2, -1952176513);
		tmpRot2.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1605118362);
		multiply(tmpRot2, -1952176513);
		tmpRot2.release(-1206850701);
	}

	public void rotateZyx(float x, float y, float z) {
		// Same sequence as rotateEulerInternal, giving Z(z) * X(y) * Y(x).
		setAxisAngle(0.0F, 1.0F, 0.0F, x, 1996137982);
		Quaternion tmpRot2 = FriendEntry.pollPool(-999510058);
		tmpRot2.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1832376020);
		multiply(tmpRot2, -1952176513);
		tmpRot2.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1820963606);
		multiply(tmpRot2, -1952176513);
		tmpRot2.release(-25442303);
	}

	public boolean isExactlyEqual(Object other) {
		if (other instanceof Quaternion) {
			Quaternion quat = (Quaternion) other;
			return x == quat.x && quat.y == y && z == quat.z && quat.w == w;
		} else {
			return false;
		}
	}

	public static Quaternion acquire() {
		synchronized (pool) {
			if (0 == poolSize * 1880340437) {
				return new Quaternion();
			} else {
				pool[(poolSize -= 879085949) * 1880340437].clearToIdentity(-2048476814);
				return pool[1880340437 * poolSize];
			}
		}
	}

	/**
	 * Pushes this instance onto the pool when there is room; when the pool is full the instance is
	 * left for garbage collection.
	 */
	public void release(int dummy) {
		try {
			synchronized (pool) {
				if (poolSize * 1880340437 < -1454620925 * poolCapacity) {
					if (dummy == 1328375784) {
						throw new IllegalStateException();
					}

					pool[(poolSize += 879085949) * 1880340437 - 1] = this;
					return;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.aj(" + ')');
		}

	}

	/**
	 * Starts from a rotation of angle x about Y, then left-multiplies a rotation of y about X,
	 * then one of z about Z. Applied to a vector, Y acts first, then X, then Z. setAxisAngle
	 * overwrites all four fields, so the reused temporary needs no reset between the two uses.
	 */
	public void rotateEulerInternal(float x, float y, float z, int dummy) {
		try {
			setAxisAngle(0.0F, 1.0F, 0.0F, x, 1795429539);
			Quaternion tmpRot2 = FriendEntry.pollPool(-1372234268);
			tmpRot2.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1825699351);
			multiply(tmpRot2, -1952176513);
			tmpRot2.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1780227615);
			multiply(tmpRot2, -1952176513);
			tmpRot2.release(-655322342);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.al(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			float result = (31.0F * 1.0F + x) * 31.0F + y;
			float partial = z + 31.0F * result;
			return (int) (w + partial * 31.0F);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.hashCode(" + ')');
		}
	}

	public void setRotation(float x, float y, float z, float w) {
		// Treats x, y, z as the axis and the fourth argument as an angle in radians, not as a w
		// component.
		setAxisAngle(x, y, z, w, 1795429539);
	}

	/**
	 * Uses the half angle: an angle of pi about (0,1,0) gives sin 1 and cos about 0, so
	 * (0,1,0,~0). The result has unit length only if the axis does.
	 */
	public void setAxisAngle(float ax, float ay, float az, float angle, int dummy) {
		try {
			float halfAngle = angle * 0.5F;
			float sinHalf = (float) Math.sin(halfAngle);
			float cosHalf = (float) Math.cos(halfAngle);
			x = ax * sinHalf;
			y = ay * sinHalf;
			z = az * sinHalf;
			w = cosHalf;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.ai(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return "" + x + "," + y + "," + z + "," + w;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rw.toString(" + ')');
		}
	}

	public void releaseInstance() {
		synchronized (pool) {
			if (poolSize * 1880340437 < -1454620925 * poolCapacity) {
				pool[(poolSize += 879085949) * 1880340437 - 1] = this;
			}
		}
	}

	/**
	 * Computes the same product as multiply (other * this) without the exception wrapping.
	 */
	public final void multiplyCopy(Quaternion other) {
		float newX = z * other.y + (other.x * w + x * other.w) - other.z * y;
		float newY = other.w * y - other.x * z + other.y * w + x * other.z;
		float newZ = other.z * w + (y * other.x + z * other.w - x * other.y);
		float newW = w * other.w - other.x * x - other.y * y - z * other.z;
		setComponents(newX, newY, newZ, newW, -1695580763);
	}

	/**
	 * Computes the same product as multiply (other * this), overwriting this.
	 */
	public final void multiplyInPlace(Quaternion other) {
		float newX = z * other.y + (other.x * w + x * other.w) - other.z * y;
		float newY = other.w * y - other.x * z + other.y * w + x * other.z;
		float newZ = other.z * w + (y * other.x + z * other.w - x * other.y);
		float newW = w * other.w - other.x * x - other.y * y - z * other.z;
		setComponents(newX, newY, newZ, newW, -1695580763);
	}

	static {
		// The pool array ends up with 16 slots and the count starts at zero before any obtain or
		// release.
		new Quaternion();
		pool = new Quaternion[0];
		poolCapacity = -1525007696;
		pool = new Quaternion[16];
		poolSize = 0;
	}
}
