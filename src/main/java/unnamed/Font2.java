/*
 * An immutable result pair. caretPosition gives the end index whatever its argument, and truncated
 * tells the caller the insert was cut short.
 */
package unnamed;

/**
 * What an insert into a TextBuffer gives back: the index just after the last char kept, and
 * whether some of the input was dropped to stay within the char or row cap.
 */
public class Font2 {
	final int end;
	final boolean truncated;

	Font2(int end, boolean truncated) {
		this.end = end;
		this.truncated = truncated;
	}

	/**
	 * The index just after the inserted text, where the caret goes.
	 */
	int caretPosition(int guard) {
		return this.end;
	}
}
