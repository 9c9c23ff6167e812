/*
 * Holds four int bounds, minimum and maximum X and Y. Each is stored scaled in the constructor and
 * read back through getters that multiply by a second constant. Several getters return the same
 * bound under different names, and the ones taking a guard wrap runtime failures with a location
 * tag through ExceptionWrapper. The static fields hold a label, shared state and a default image
 * handler for other code to read.
 */
package unnamed;

public class Rect {

	int minX, minY, maxX, maxY;

	static String label;

	static SharedState shared;

	/** The image SpriteSize.selectMode picks when only its first flag is set. */
	static Handler defaultSource;

	int getMaxY() {
		return 1043069727 * maxY;
	}

	int getMaxXAt(int guard) {
		try {
			return -1835601643 * this.maxX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "du.an(" + ')');
		}
	}

	int getMinYAt(int guard) {
		try {
			return this.minY * -2120145705;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "du.aj(" + ')');
		}
	}

	int getMinX() {
		return -1637381969 * this.minX;
	}

	int getMaxYAt(int guard) {
		try {
			return 1043069727 * this.maxY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "du.ai(" + ')');
		}
	}

	int getMinXAlt() {
		return -1637381969 * this.minX;
	}

	int getMinXCopy() {
		return -1637381969 * this.minX;
	}

	int getMinY() {
		return minY * -2120145705;
	}

	/**
	 * Each argument is stored multiplied by its own constant, so the raw fields do not hold the
	 * numbers passed in, and reads must go through the getters.
	 */
	Rect(int minX, int minY, int maxX, int maxY) {
		this.minX = 1995492943 * minX;
		this.minY = minY * 1049366247;
		this.maxX = maxX * 1220400701;
		this.maxY = -762855201 * maxY;
	}

	/**
	 * Reads minY with the same multiplier that getMinY and getMinYAt use.
	 */
	public static int minYOf(Rect rect) {
		if (rect == null) {
			rect.getMaxYAlt();
		}

		return rect.minY * -2120145705;
	}

	int getMinXAt(int guard) {
		try {
			return -1637381969 * this.minX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "du.ap(" + ')');
		}
	}

	int getMaxX() {
		return -1835601643 * this.maxX;
	}

	int getMaxXAlt() {
		return -1835601643 * this.maxX;
	}

	/**
	 * For any non-null context this returns false without reading it.
	 */
	public static boolean isSocketEnabled(ClientContext context) {
		if (context == null) {
			context.getEnableSessionCreation();
		}

		return false;
	}

	int getMaxXCopy() {
		return -1835601643 * this.maxX;
	}

	int getMaxYCopy() {
		return 1043069727 * this.maxY;
	}

	int getMaxYAlt() {
		return 1043069727 * maxY;
	}

}
