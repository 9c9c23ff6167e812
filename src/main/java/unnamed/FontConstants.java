/*
 * Two fixed scheme instances with their header prefixes; getPrefix returns the prefix whatever its
 * argument.
 */
package unnamed;

/**
 * An Authorization scheme: the prefix put before the credentials in the header.
 */
public class FontConstants {

	static final FontConstants BASIC = new FontConstants("Basic");
	static final FontConstants BEARER = new FontConstants("Bearer");
	final String prefix;

	FontConstants(String prefix) {
		this.prefix = prefix;
	}

	String getPrefix(int guard) {
		return this.prefix;
	}
}
