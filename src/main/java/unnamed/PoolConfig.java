package unnamed;

/** Sets up the buffer pools when BufferPool2 is loaded. */
public class PoolConfig {
	/** Not yet clear from the files; the start issue fills it. */
	static void initialize(int guard) {
	}
}
