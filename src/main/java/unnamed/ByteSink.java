package unnamed;

/**
 * Receives output one byte at a time, with flushing as a separate call.
 */
public interface ByteSink {

	void flush();

	void writeByte(byte b);

	/**
	 * Tells the listener that what it watches has changed (a TextEditor's text or selection).
	 */
	void fire(byte guard);
}
