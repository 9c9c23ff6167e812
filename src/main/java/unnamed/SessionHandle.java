/*
 * Both getters always return null, so callers always take the null branch of their guards.
 */
package unnamed;

import java.security.cert.X509Certificate;

/**
 * Stand-in for the TLS session of the client's socket: the files only reach its members through
 * null guards, and the TLS engine itself is not part of this project.
 */
public class SessionHandle {
	String getCipherSuite() {
		// Returns null on every call.
		return null;
	}

	X509Certificate[] verifyPeer() {
		return null;
	}
}
