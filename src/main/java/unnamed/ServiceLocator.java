package unnamed;

/** Reaches the services reset on reload (ClientBootstrap.resetClientForReload). */
public class ServiceLocator {
	static ServiceLocator instance = new ServiceLocator();

	static ServiceLocator get(int guard) {
		return instance;
	}

	/** Not yet clear from the files; the start issue fills it. */
	void reset(int guard) {
	}

	/** Not yet clear from the files; the start issue fills it. */
	void clear(int guard) {
	}
}
