/*
 * Resolves file names to File objects under CacheLocation.cacheFile and memoizes them in one
 * shared static Hashtable. On a miss, each open method checks that the parent directory exists,
 * opens the file read-write and rewrites its first byte to prove it can be written, then closes it
 * and caches the File. All four open methods share these steps and this map, and each throws
 * unless initialized is true. clearCache and resetCache both empty the map, so the next open of
 * any name repeats the probe.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {
	static boolean initialized = false;
	/**
	 * Maps a name to the File that last passed the write probe; read and filled by every open
	 * method.
	 */
	static Hashtable fileCache = new Hashtable(16);
	static final int MAX_HANDLES = 8;
	static Handler lockHolder;
	public static final int MODE_READ = 2;
	public static final int MODE_WRITE = 13;
	static final int FLAG_SIZE = 46;

	/**
	 * Always throws, so the class is only used through its static members.
	 */
	FileCache() throws Throwable {
		throw new Error();
	}

	static File openCacheFile(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		} else {
			File cached = (File) fileCache.get(name);
			if (cached != null) {
				return cached;
			} else {
				// The parent directory must already exist because "rw" mode can create the file
				// but not its directories.
				File file = new File(CacheLocation.cacheFile, name);
				RandomAccessFile raf = null;

				try {
					if (!new File(file.getParent()).exists()) {
						throw new RuntimeException("");
					}

					// Rewrite the first byte to verify the file is writable.
					raf = new RandomAccessFile(file, "rw");
					// On an empty or newly created file read returns -1, and write keeps only the
					// low eight bits, so the file gains one 0xFF byte.
					int firstByte = raf.read();
					raf.seek(0L);
					raf.write(firstByte);
					raf.seek(0L);
					raf.close();
					// A name is cached only after the probe succeeds, so a failed name is probed
					// again on its next call.
					fileCache.put(name, file);
					return file;
				} catch (Exception e) {
					// Any failure closes the handle if it was opened, ignores errors from that
					// close, and throws a new RuntimeException without the original cause.
					try {
						if (null != raf) {
							raf.close();
							Object released = null;
						}
					} catch (Exception ignored) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	/**
	 * Same lookup, probe and caching steps as openCacheFile, sharing its map.
	 */
	static File openDataFile(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		} else {
			File cached = (File) fileCache.get(name);
			if (cached != null) {
				return cached;
			} else {
				File file = new File(CacheLocation.cacheFile, name);
				RandomAccessFile raf = null;

				try {
					if (!new File(file.getParent()).exists()) {
						throw new RuntimeException("");
					}

					// Rewrite the first byte to verify the file is writable.
					raf = new RandomAccessFile(file, "rw");
					int firstByte = raf.read();
					raf.seek(0L);
					raf.write(firstByte);
					raf.seek(0L);
					raf.close();
					fileCache.put(name, file);
					return file;
				} catch (Exception e) {
					try {
						if (null != raf) {
							raf.close();
							Object released = null;
						}
					} catch (Exception ignored) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	static File openIndexFile(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		} else {
			File cached = (File) fileCache.get(name);
			if (cached != null) {
				return cached;
			} else {
				File file = new File(CacheLocation.cacheFile, name);
				RandomAccessFile raf = null;

				try {
					if (!new File(file.getParent()).exists()) {
						throw new RuntimeException("");
					}

					// Rewrite the first byte to verify the file is writable.
					raf = new RandomAccessFile(file, "rw");
					int firstByte = raf.read();
					raf.seek(0L);
					raf.write(firstByte);
					raf.seek(0L);
					raf.close();
					fileCache.put(name, file);
					return file;
				} catch (Exception e) {
					try {
						if (null != raf) {
							raf.close();
							Object released = null;
						}
					} catch (Exception ignored) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	public static boolean supportsProtocols(ClientContext context) {
		if (context == null) {
			context.getSupportedProtocols();
		}

		return false;
	}

	static File openTempFile(String name) {
		if (!initialized) {
			throw new RuntimeException("");
		} else {
			File cached = (File) fileCache.get(name);
			if (cached != null) {
				return cached;
			} else {
				File file = new File(CacheLocation.cacheFile, name);
				RandomAccessFile raf = null;

				try {
					if (!new File(file.getParent()).exists()) {
						throw new RuntimeException("");
					}

					// Rewrite the first byte to verify the file is writable.
					raf = new RandomAccessFile(file, "rw");
					int firstByte = raf.read();
					raf.seek(0L);
					raf.write(firstByte);
					raf.seek(0L);
					raf.close();
					fileCache.put(name, file);
					return file;
				} catch (Exception e) {
					try {
						if (null != raf) {
							raf.close();
							Object released = null;
						}
					} catch (Exception ignored) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	/**
	 * After clearing, each name is resolved and probed again on its next open.
	 */
	public static void clearCache() {
		fileCache.clear();
	}

	public static void resetCache() {
		fileCache.clear();
	}
}
