/*
 * Defines six fixed session types, each holding a code, a level and a weight, with every value
 * stored through a constant multiplier and read back only through the getters. The ValueSource
 * reads (readFirst, readLast, readByteValue) all return the level. The four find methods look an
 * id up among a freshly built array of all six through CacheLookup.forId and fall back to
 * ANONYMOUS when nothing matches. The file also holds two static helpers that do not use any
 * instance: one starts a single daemon RequestWorker thread under a shared lock, and one draws a
 * thick line as two filled triangles. Runtime exceptions are rethrown through
 * ExceptionWrapper.wrap with a short location tag.
 */
package unnamed;

public class SessionType implements ValueSource {

	/**
	 * Returns the weight; getPriority and weightOf read the same field through the same
	 * multiplier, while getCost uses a different one and so gives a different number.
	 */
	int getWeight() {
		return this.weight * 636554663;
	}

	/**
	 * Arguments are (code, level, name, weight); every instance passes a null name, which the
	 * constructor ignores.
	 */
	static final SessionType ANONYMOUS = new SessionType(0, 0, null, 0);

	static final SessionType AUTHENTICATED = new SessionType(1, 1, null, 9);

	static final SessionType GUEST = new SessionType(2, 2, null, 3);

	static final SessionType ADMIN = new SessionType(3, 3, null, 6);

	static final SessionType TRIAL = new SessionType(4, 4, null, 1);

	static final SessionType SYSTEM = new SessionType(5, 5, null, 3);

	static final int TOKEN_LIMIT = 14;

	final int code;

	final int weight;

	public static final int FLAG_SECURE = 2048;

	final int level;

	static final int MASK = 127;

	/**
	 * The thread is created only when the active count reads zero, and all of it happens under
	 * RequestWorker.monitor so two callers cannot both start one. The count is then set to a fixed
	 * value on every call, whether or not a thread was started. setDaemon must come before start,
	 * because Thread.setDaemon throws IllegalThreadStateException on a started thread.
	 */
	static void startWorker(int flags) {
		try {
			synchronized (RequestWorker.monitor) {
				if (0 == RequestWorker.activeCount * -1733720249) {
					LayerType.workerThread = new Thread(new RequestWorker());
					client.onWorkerCreated(-1);
					LayerType.workerThread.setDaemon(true);
					LayerType.workerThread.start();
					LayerType.workerThread.setPriority(5);
				}
				RequestWorker.activeCount = -912242968;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.an(").append(')').toString());
		}
	}

	/**
	 * Each value is stored multiplied by a constant, so code, level and weight must be read
	 * through the getters and not from the raw fields.
	 */
	SessionType(int code, int level, String name, int weight) {
		this.code = -994793701 * code;
		this.level = -1596021595 * level;
		this.weight = weight * 253676055;
	}

	@Override
	public int readLast() {
		return this.level * 1466475309;
	}

	/**
	 * Builds a new array on each call, so a caller may change it without affecting the others;
	 * allValuesCopy, valuesOrdered and valuesList return the same six in the same order.
	 */
	static SessionType[] allValues() {
		return new SessionType[] { ANONYMOUS, AUTHENTICATED, GUEST, ADMIN, TRIAL, SYSTEM };
	}

	static final String SESSION_TOKEN_PATH = "game-session/v1/tokens";

	static SessionType[] allValuesCopy() {
		return new SessionType[] { ANONYMOUS, AUTHENTICATED, GUEST, ADMIN, TRIAL, SYSTEM };
	}

	static final int KEY_LENGTH = 32;

	static SessionType[] valuesOrdered() {
		return new SessionType[] { ANONYMOUS, AUTHENTICATED, GUEST, ADMIN, TRIAL, SYSTEM };
	}

	@Override
	public int readFirst() {
		return this.level * 1466475309;
	}

	static SessionType[] valuesList() {
		return new SessionType[] { ANONYMOUS, AUTHENTICATED, GUEST, ADMIN, TRIAL, SYSTEM };
	}

	/**
	 * A null result from CacheLookup.forId becomes ANONYMOUS, so callers never get null;
	 * findByIndex, findByValue and findByKey behave identically.
	 */
	static SessionType findByCode(int code) {
		SessionType result = (SessionType) CacheLookup.forId(SessionType.allValues(), code, (byte) 1);
		if (result == null) {
			result = ANONYMOUS;
		}
		return result;
	}

	static SessionType findByIndex(int index) {
		SessionType result = (SessionType) CacheLookup.forId(SessionType.allValues(), index, (byte) 1);
		if (result == null) {
			result = ANONYMOUS;
		}
		return result;
	}

	static SessionType findByValue(int value) {
		SessionType result = (SessionType) CacheLookup.forId(SessionType.allValues(), value, (byte) 1);
		if (result == null) {
			result = ANONYMOUS;
		}
		return result;
	}

	/**
	 * Tests only bit 0 of flags: 5 gives true and 4 gives false. When that bit is set, a flag
	 * argument of 1 or more throws IllegalStateException, which the catch wraps.
	 */
	public static boolean isFlagSet(int flags, byte flag) {
		try {
			boolean result;
			if ((flags & 1) != 0) {
				if (flag >= 1) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.aj(").append(')').toString());
		}
	}

	@Override
	public int readByteValue(byte flag) {
		try {
			return this.level * 1466475309;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.aj(").append(')').toString());
		}
	}

	int getCost() {
		return this.weight * -1959110296;
	}

	public static int weightOf(SessionType session, int code) {
		if (session == null) {
			return session.getCode(code);
		}
		try {
			return session.weight * 636554663;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.ai(").append(')').toString());
		}
	}

	static SessionType findByKey(int key) {
		SessionType result = (SessionType) CacheLookup.forId(SessionType.allValues(), key, (byte) 1);
		if (result == null) {
			result = ANONYMOUS;
		}
		return result;
	}

	int getPriority() {
		return this.weight * 636554663;
	}

	// Draws a thick line from (x1, y1) to (x2, y2) as two filled triangles.
	static final void drawLineTriangles(int x1, int y1, int x2, int y2, int color, int thickness, int flag) {
		try {
			int dx = x2 - x1;
			int dy = y2 - y1;
			int absDxTmp;
			if (dx >= 0) {
				if (flag == 194038523) {
					throw new IllegalStateException();
				}
				absDxTmp = dx;
			} else {
				absDxTmp = -dx;
			}
			int absDx = absDxTmp;
			int absDyTmp;
			if (dy >= 0) {
				if (flag == 194038523) {
					throw new IllegalStateException();
				}
				absDyTmp = dy;
			} else {
				absDyTmp = -dy;
			}
			int absDy = absDyTmp;
			// The major axis is the larger absolute delta. Dividing both deltas by it gives
			// per-step increments in 16.16 fixed point, with the major increment equal to plus or
			// minus 65536. A flag of 194038523 makes most branches throw or return early, so
			// callers must not pass it.
			int major = absDx;
			if (major < absDy) {
				if (flag == 194038523) {
					return;
				}
				major = absDy;
			}
			// A zero-length line draws nothing, which also keeps the divisions below from dividing
			// by zero.
			if (major == 0) {
				if (flag == 194038523) {
					throw new IllegalStateException();
				}
				return;
			}
			int stepX = (dx << 16) / major;
			int stepY = (dy << 16) / major;
			// Negating one component turns the direction into a perpendicular, which places the
			// line's two long edges on either side of the centre line.
			if (stepY <= stepX) {
				if (flag == 194038523) {
					throw new IllegalStateException();
				}
				stepX = -stepX;
			} else {
				stepY = -stepY;
			}
			// Shifting right by 17 drops the 16 fraction bits and also halves, so each edge sits
			// half the thickness from the centre. Example: (0,0) to (10,0) with thickness 4 gives
			// stepX -65536 and stepY 0, so offsetY1 and offsetY2 are both -2 and the quad spans
			// y-2 to y+2.
			int offsetX1 = thickness * stepY >> 17;
			int offsetX2 = thickness * stepY + 1 >> 17;
			int offsetY1 = stepX * thickness >> 17;
			int offsetY2 = thickness * stepX + 1 >> 17;
			// Corners are made relative to the Rasterizer origin before they are filled.
			int originX = x1 - Rasterizer.originX;
			int originY = y1 - Rasterizer.originY;
			int xA = offsetX1 + originX;
			int xB = originX - offsetX2;
			int xC = originX + dx - offsetX2;
			int xD = offsetX1 + (originX + dx);
			int yA = offsetY1 + originY;
			int yB = originY - offsetY2;
			int yC = originY + dy - offsetY2;
			int yD = offsetY1 + (originY + dy);
			// The quad A,B,C,D is split along the diagonal A–C. fillTriangle takes the three y
			// values before the three x values, and setTriangleX receives the same triangle's x
			// values just before each fill.
			FrameRateSource.setTriangleX(xA, xB, xC);
			FrameRateSource.fillTriangle(yA, yB, yC, xA, xB, xC, 0.0F, 0.0F, 0.0F, color);
			FrameRateSource.setTriangleX(xA, xC, xD);
			FrameRateSource.fillTriangle(yA, yC, yD, xA, xC, xD, 0.0F, 0.0F, 0.0F, color);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.mm(").append(')').toString());
		}
	}

	int getCode(int flags) {
		try {
			return this.code * -341615853;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fi.ai(").append(')').toString());
		}
	}
}
