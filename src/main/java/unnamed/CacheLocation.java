/*
 * A single static slot for the cache directory, null until assigned.
 */
package unnamed;

import java.io.File;

/**
 * Holds the directory of the local cache files.
 */
public class CacheLocation {

	static File cacheFile;
}
