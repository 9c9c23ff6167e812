/*
 * Static helpers for a client and its script interpreter: they zero a matrix, write into packet
 * buffers, resolve files under the cache directory, and move a stored setting between script
 * opcodes and the integer stack. Cache file lookups keep checked File objects in the shared
 * FileCache.fileCache map, so later calls skip the disk check.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class ScriptOps {
	public static final int MAX_SLOTS = 11;

	public static void clearFloats(Matrix4 matrix) {
		if (matrix == null) {
			matrix.toMatrixString2();
		}

		// All sixteen float fields are reset to zero.
		matrix.m0 = 0.0F;
		matrix.m1 = 0.0F;
		matrix.m2 = 0.0F;
		matrix.m3 = 0.0F;
		matrix.m4 = 0.0F;
		matrix.m5 = 0.0F;
		matrix.m6 = 0.0F;
		matrix.m7 = 0.0F;
		matrix.m8 = 0.0F;
		matrix.m9 = 0.0F;
		matrix.m10 = 0.0F;
		matrix.m11 = 0.0F;
		matrix.m12 = 0.0F;
		matrix.m13 = 0.0F;
		matrix.m14 = 0.0F;
		matrix.m15 = 0.0F;
	}

	public static void writeByte(PacketBuffer2 buffer, int value) {
		// The offset is advanced before indexing, and the minus one places the byte in the slot
		// just before the new position.
		buffer.data[(buffer.offset += 1396955417) * -1275301079 - 1] = (byte) (-1756461891 + value);
	}

	public static void setTargetId(PlayerGroup group, int value) {
		group.position.plane = 405800926 * value;
	}

	static File getCacheFile(String fileName, int check) {
		try {
			if (!FileCache.initialized) {
				if (check <= -1470447084) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException("");
				}
			} else {
				File cached = (File) FileCache.fileCache.get(fileName);
				if (cached != null) {
					if (check <= -1470447084) {
						throw new IllegalStateException();
					} else {
						return cached;
					}
				} else {
					File file = new File(Directories.cacheFile, fileName);
					RandomAccessFile raf = null;
					try {
						// The parent directory must already exist, or the lookup fails.
						if (!(new File(file.getParent())).exists()) {
							throw new RuntimeException("");
						}

						// Verify the file is writable by rewriting its first byte in place
						raf = new RandomAccessFile(file, "rw");
						// Reading and writing back the same byte leaves a non-empty file
						// unchanged.
						int firstByte = raf.read();
						raf.seek(0L);
						raf.write(firstByte);
						raf.seek(0L);
						raf.close();
						// Only files that pass the check enter the map, so a failed name is tried
						// again on the next call.
						FileCache.fileCache.put(fileName, file);
						return file;
					} catch (Exception e) {
						try {
							if (null != raf) {
								if (check <= -1470447084) {
									throw new IllegalStateException();
								}

								raf.close();
								raf = null;
							}
						} catch (Exception ignored) {
							;
						}

						// Any failure closes an open handle and surfaces as a RuntimeException,
						// which the outer catch wraps.
						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.ap(" + ')');
		}
	}

	ScriptOps() throws Throwable {
		// Always throws, so no instance can be created.
		throw new Error();
	}

	static int handleStackOp(int opcode, ScriptDefinition definition, boolean flag, byte sentinel) {
		try {
			if (7900 == opcode) {
				if (sentinel >= 0) {
					throw new IllegalStateException();
				} else {
					// Opcode 7900 pops a value and stores it in client.storedSetting, clamping
					// negative values to zero.
					client.storedSetting = Math.max(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147], 0) * -991138561;
					return 1;
				}
			} else if (opcode == 7901) {
				if (sentinel >= 0) {
					throw new IllegalStateException();
				} else {
					ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1605014271 * client.storedSetting;
					return 1;
				}
			} else {
				// A return of 2 marks the opcode as not handled here.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.cq(" + ')');
		}
	}

}
