/*
 * Orders SortKey entries by their timestamp field, as the Comparator held by a TimedCache owner.
 * Every comparison multiplies both timestamps by the same long constant first, so the order
 * follows the wrapped products, not the raw field values. compare and the alternate entry points
 * differ only in the direction value they pass to the guarded comparison. The file also holds two
 * static helpers unrelated to ordering.
 */
package unnamed;

import java.util.Comparator;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

class EntryComparator implements Comparator {
	final TimedCache owner;
	static final int ONE = 1;

	/**
	 * The product is taken in int arithmetic, so large levels wrap around.
	 */
	public static int keyOf(WorldMapRegion2 region) {
		return region.level * -1311042089;
	}

	/**
	 * Returns 1, 0 or -1 for the products of the two timestamps. When they differ, direction must
	 * be above -1886364519 or IllegalStateException is thrown, wrapped. Equal products return 0
	 * whatever the direction. compare passes -293540936, which is above that bound.
	 */
	int compareEntries(SortKey a, SortKey b, int direction) {
		try {
			if (-6635221834971663709L * a.timestamp > -6635221834971663709L * b.timestamp) {
				if (direction > -1886364519) {
					return 1;
				} else {
					throw new IllegalStateException();
				}
			} else if (-6635221834971663709L * a.timestamp >= b.timestamp * -6635221834971663709L) {
				return 0;
			} else if (direction > -1886364519) {
				return -1;
			} else {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.ap(" + ')');
		}
	}

	EntryComparator(TimedCache owner) {
		this.owner = owner;
	}

	public boolean baseEquals(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.equals(" + ')');
		}
	}

	public int compareAscending(Object a, Object b) {
		return this.compareEntries((SortKey) a, (SortKey) b, 1121372160);
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareEntries((SortKey) a, (SortKey) b, -293540936);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.compare(" + ')');
		}
	}

	public int compareAlternate(Object a, Object b) {
		return this.compareEntries((SortKey) a, (SortKey) b, 1012681615);
	}

	public boolean baseEqualsAlt(Object other) {
		return super.equals(other);
	}

	public static X509Certificate[] peerCertificates(SessionHandle sess) throws SSLPeerUnverifiedException {
		if (sess == null) {
			sess.verifyPeer();
		}

		return null;
	}

	/**
	 * Unguarded form of compareEntries that produces the same 1, 0 or -1.
	 */
	int compareAnchorValues(SortKey a, SortKey b) {
		if (-6635221834971663709L * a.timestamp > -6635221834971663709L * b.timestamp) {
			return 1;
		} else {
			return -6635221834971663709L * a.timestamp >= b.timestamp * -6635221834971663709L ? 0 : -1;
		}
	}

	/**
	 * Same steps as compareAnchorValues.
	 */
	int compareAnchorsFast(SortKey a, SortKey b) {
		if (-6635221834971663709L * a.timestamp > -6635221834971663709L * b.timestamp) {
			return 1;
		} else {
			return -6635221834971663709L * a.timestamp >= b.timestamp * -6635221834971663709L ? 0 : -1;
		}
	}
}
