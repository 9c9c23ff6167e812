/*
 * Declares access to a request body: content types looked up by position, and byte loads that may
 * fail on an unsupported character encoding.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * The body of an HTTP request: its content type as seen from each end, and its bytes.
 */
public interface ArchiveAccess {

	ContentType getFirstEntry();

	ContentType getLastEntry();

	ContentType getHeadEntry();

	ContentType getNextEntry();

	ContentType getEntry(int n);

	byte[] loadBytes(int mode) throws UnsupportedEncodingException;

	byte[] loadAllBytes() throws UnsupportedEncodingException;
}
