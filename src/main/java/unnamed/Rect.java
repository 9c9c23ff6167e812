package unnamed;

/**
 * Fields hold the scaled form the constructor writes. Read them only through the getters, which
 * apply a fixed multiplier, never as raw fields.
 */
public class Rect {

	int minX, minY, maxX, maxY;

	static String label;

	static SharedState shared;

	/** The image SpriteSize.selectMode picks when only its first flag is set. */
	static Handler defaultSource;

	int getMaxY() {
		return 1043069727 * maxY;
	}

	int getMaxXAt(int var1) {
		try {
			return -1835601643 * this.maxX;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "du.an(" + ')');
		}
	}

	int getMinYAt(int var1) {
		try {
			return this.minY * -2120145705;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "du.aj(" + ')');
		}
	}

	int getMinX() {
		return -1637381969 * this.minX;
	}

	int getMaxYAt(int var1) {
		try {
			return 1043069727 * this.maxY;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "du.ai(" + ')');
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
	 * Arguments are minX, minY, maxX and maxY, in that order.
	 */
	Rect(int var1, int var2, int var3, int var4) {
		this.minX = 1995492943 * var1;
		this.minY = var2 * 1049366247;
		this.maxX = var3 * 1220400701;
		this.maxY = -762855201 * var4;
	}

	public static int minYOf(Rect var0) {
		if (var0 == null) {
			var0.getMaxYAlt();
		}

		return var0.minY * -2120145705;
	}

	int getMinXAt(int var1) {
		try {
			return -1637381969 * this.minX;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "du.ap(" + ')');
		}
	}

	int getMaxX() {
		return -1835601643 * this.maxX;
	}

	int getMaxXAlt() {
		return -1835601643 * this.maxX;
	}

	/**
	 * For any non-null context this returns false without consulting it.
	 */
	public static boolean isSocketEnabled(ClientContext var0) {
		if (var0 == null) {
			var0.getEnableSessionCreation();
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
