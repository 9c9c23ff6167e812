/*
 * A single static File, null until assigned, naming the client's file directory.
 */
package unnamed;

import java.io.File;

/** The directory the client keeps its files in. */
public class Directories {
	static File cacheFile;
}
