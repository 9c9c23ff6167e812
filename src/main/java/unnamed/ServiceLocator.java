/*
 * get always returns the same object, built eagerly when the class loads.
 */
package unnamed;

/** Reaches the services reset on reload (ClientBootstrap.resetClientForReload). */
public class ServiceLocator {
	static ServiceLocator instance = new ServiceLocator();

	static ServiceLocator get(int guard) {
		// Same object on every call; the guard argument is not read.
		return instance;
	}

	/**
	 * Which service ServiceLocator.get hands out on reload is not in the code (these two calls of
	 * ClientBootstrap.resetClientForReload are its only use), so reset and clear do nothing.
	 */
	void reset(int guard) {
	}

	/** See reset. */
	void clear(int guard) {
	}
}
