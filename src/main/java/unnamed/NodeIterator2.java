/*
 * Iterates the elements of a FrameArchive by index, keeping its position in cursor in a scaled
 * form that is multiplied by 261099391 before use. next and advance step cursor, look the index up
 * in the archive's BoundedCache, and fall back to FrameArchive.createElement on a miss. hasNext,
 * hasMore and hasRemaining compare cursor times 261099391 against the archive's count. remove,
 * rejectAdd and rejectSet throw UnsupportedOperationException. Two static helpers read from a
 * TextBuffer and write one byte to a BitPacketBuffer.
 */
package unnamed;

import java.util.Iterator;

class NodeIterator2 implements Iterator {

	int cursor;

	final FrameArchive frameArchive;

	public static int readByteAt(TextBuffer source, int index) {
		if (source == null) {
			return source.visibleRowsTwo();
		} else {
			return source.removeRange(index, index + 1, -811850588);
		}
	}

	public void rejectSet() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		try {
			// cursor is stepped by subtracting 476073857 first; the stepped value is then
			// multiplied out and reduced by one to give the index looked up.
			int index = (cursor -= 476073857) * 261099391 - 1;
			FixedPointSlot slot = (FixedPointSlot) BoundedCache.get(frameArchive.cache, index);
			if (slot != null) {
				return slot;
			} else {
				return FrameArchive.createElement(frameArchive, index, -1143491372);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vw.next(").append(')').toString());
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return 261099391 * cursor < frameArchive.count((byte) -8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vw.hasNext(").append(')').toString());
		}
	}

	public static boolean hasMore(NodeIterator2 iterator) {
		return 261099391 * iterator.cursor < iterator.frameArchive.count((byte) -88);
	}

	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vw.remove(").append(')').toString());
		}
	}

	public Object advance() {
		int index = (cursor -= 476073857) * 261099391 - 1;
		FixedPointSlot slot = (FixedPointSlot) BoundedCache.get(frameArchive.cache, index);
		if (slot != null) {
			return slot;
		} else {
			return FrameArchive.createElement(frameArchive, index, -1143491372);
		}
	}

	public static void writeByte(BitPacketBuffer buffer, int value) {
		// Adds the next value from the buffer's isaac generator to the byte, then stores it at the
		// stepped offset times 533257785, minus one.
		buffer.data[(buffer.offset += 1396955417) * 533257785 - 1] = (byte) (value + buffer.isaac.nextInt(1062560920));
	}

	public boolean hasRemaining() {
		return 261099391 * cursor < frameArchive.count((byte) -50);
	}

	NodeIterator2(FrameArchive frameArchive) {
		this.frameArchive = frameArchive;
	}

	public void rejectAdd() {
		throw new UnsupportedOperationException();
	}
}
