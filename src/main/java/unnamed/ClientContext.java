/*
 * Each method returns a fixed answer: no supported protocols, no session creation, no session, an
 * empty state, and a load step that does nothing.
 */
package unnamed;

/**
 * Stand-in for the client's TLS socket: the files only reach its members through null guards, and
 * the TLS engine itself is not part of this project.
 */
public class ClientContext {
	int type; // * 1825474443

	String[] getSupportedProtocols() {
		return new String[0];
	}

	boolean getEnableSessionCreation() {
		return false;
	}

	SessionHandle getSession() {
		return null;
	}

	boolean isEmpty() {
		return true;
	}

	void ensureLoaded() {
	}
}
