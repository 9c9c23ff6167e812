/*
 * A fixed span over a TextBuffer that reads symbols and caret positions through charAtIndex.
 */
package unnamed;

/**
 * The chars start (inclusive) to end (exclusive) of a TextBuffer, with start <= end.
 */
public class TextRange {
	final TextBuffer buffer;
	final int start;
	final int end;

	TextRange(TextBuffer buffer, int start, int end) {
		this.buffer = buffer;
		this.start = start;
		this.end = end;
	}

	boolean isEmpty(int guard) {
		return this.start == this.end;
	}

	/**
	 * The symbols of the range's chars, in order.
	 */
	String getText(int guard) {
		StringBuilder text = new StringBuilder(this.end - this.start);
		for (int i = this.start; i < this.end; ++i) {
			text.append(this.buffer.charAtIndex(i, 1157310996).symbol);
		}

		return text.toString();
	}

	/**
	 * Where a caret placed at the end of the range is drawn: x just after the last char and the
	 * top of that char's row, as a Span2 of two Integers. An empty range at 0 gives the first
	 * char's place, or 0,0 for an empty buffer.
	 */
	Span2 getEndPoint(int guard) {
		// Only end is tested, so an empty range anywhere else takes the normal path, using the
		// char before end.
		if (this.end == 0) {
			if (this.buffer.chars.isEmpty()) {
				return new Span2(0, 0);
			}

			Token2 first = this.buffer.charAtIndex(0, 1157310996);
			// index and count are stored multiplied; these factors read them back as the char's x
			// and the top of its row.
			return new Span2(first.index * -1333754181, first.count * -861789389);
		}

		Token2 last = this.buffer.charAtIndex(this.end - 1, 1157310996);
		// Uses end - 1, so end must lie within the buffer's chars.
		return new Span2(last.index * -1333754181 + this.buffer.charWidthAtIndex(this.end - 1), last.count * -861789389);
	}
}
