/*
 * Groups unrelated static helpers: an 8x8 block clear that patches the block's edges from
 * neighbouring cells of a three-level int grid, a cursor reset on BoundedCache, and a pooled
 * BoundingBox copy. As a Callable it builds a SecureRandom and draws one int before returning it,
 * so seeding happens inside call rather than on the caller's first use.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

public class SeedGenerator implements Callable {


	static int[][][] collisionFlags;


	SeedGenerator() {
	}

	// Clears an 8x8 block and copies the edge values from the neighbouring tiles; guard values at or above the limit abort.
	static final void clearCollision(int[][][] flags, int plane, int x, int y, int guard) {
		try {
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					if (guard >= 1387238815) {
						return;
					}
					// The block covers x to x+7 and y to y+7, so both need seven cells of room in
					// the array or indexing throws.
					flags[plane][x + i][j + y] = 0;
				}
			}

			if (x > 0) {
				if (guard >= 1387238815) {
					throw new IllegalStateException();
				}
				// Edge loops start at 1 because the shared corner (x, y) is settled separately
				// below. With x 8 and y 0, column 7 rows 1 to 7 are copied into column 8.
				for (int j = 1; j < 8; j++) {
					if (guard >= 1387238815) {
						return;
					}
					flags[plane][x][y + j] = flags[plane][x - 1][y + j];
				}
			}

			if (y > 0) {
				for (int i = 1; i < 8; i++) {
					if (guard >= 1387238815) {
						throw new IllegalStateException();
					}
					flags[plane][x + i][y] = flags[plane][x + i][y - 1];
				}
			}

			if (x > 0) {
				if (guard >= 1387238815) {
					throw new IllegalStateException();
				}
				// Corner priority: the neighbour at x-1 if nonzero, then the one at y-1, then the
				// diagonal; when all are zero the corner stays 0.
				if (flags[plane][x - 1][y] != 0) {
					if (guard >= 1387238815) {
						return;
					}
					flags[plane][x][y] = flags[plane][x - 1][y];
					return;
				}
			}

			if (y > 0 && 0 != flags[plane][x][y - 1]) {
				if (guard >= 1387238815) {
					throw new IllegalStateException();
				}
				flags[plane][x][y] = flags[plane][x][y - 1];
			} else if (x > 0) {
				if (guard >= 1387238815) {
					throw new IllegalStateException();
				}
				if (y > 0) {
					if (guard >= 1387238815) {
						throw new IllegalStateException();
					}
					if (flags[plane][x - 1][y - 1] != 0) {
						if (guard >= 1387238815) {
							return;
						}
						flags[plane][x][y] = flags[plane][x - 1][y - 1];
					}
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ci.ac(" + ')');
		}
	}

	public Object createSeed() {
		SecureRandom secureRandom = new SecureRandom();
		// The first nextInt makes the generator seed itself now.
		secureRandom.nextInt();
		return secureRandom;
	}

	public static LinkedNode resetNode(BoundedCache cache) {
		if (cache == null) return cache.first();
		// The cursor goes back to 0 before nextNode, so the walk restarts from the beginning.
		cache.cursor = 0;
		return cache.nextNode();
	}


	// Reuses a pooled instance when one is available, otherwise creates a new copy.
	public static BoundingBox acquireEntry(BoundingBox box, int code) {
		try {
			synchronized (BoundingBox.pool) {
				// A zero counter means the pool is empty, and only then must code equal 69677009.
				if (0 == NameComparator.counter * -294581773) {
					if (code != 69677009) {
						throw new IllegalStateException();
					}
					return new BoundingBox(box);
				} else {
					// The counter is lowered before indexing, so the top slot is refilled with
					// box's contents and returned; the lock keeps the decrement and the read
					// together.
					BoundingBox.pool[(NameComparator.counter -= 978499387) * -294581773].copyFrom(box, -287243538);
					return BoundingBox.pool[NameComparator.counter * -294581773];
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ci.ai(" + ')');
		}
	}

	@Override
	public Object call() {
		try {
			SecureRandom secureRandom = new SecureRandom();
			secureRandom.nextInt();
			return secureRandom;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "ci.call(" + ')');
		}
	}


}
