/*
 * Manages one group of blocks: an index is loaded first, then each block is fetched from a local
 * disk callback or from the PageCacheManager store. Index bytes delivered by indexDisk are
 * CRC-checked against expectedCrc and decompressed. Their format byte (5 to 7) and, for formats 6
 * and 7, their version are checked, and then the bytes are decoded into the per-block arrays
 * inherited from Archive2. markPending then sizes blockReady and queues a disk read for every
 * block with a positive size. Block bytes from any other source must pass a CRC over all but their
 * last two bytes and a 16-bit trailer check before blockReady is set and, when required, the bytes
 * are kept in blockData. The progress methods combine blockData, blockReady and the progress the
 * store reports, and all instances share one static CRC32.
 */
package unnamed;

import java.util.zip.CRC32;

public class FileGroup extends Archive2 {

	static final int BLOCK_LIMIT = 200;
	int version;
	/**
	 * Set in the static initializer to the negation of desiredAssertionStatus; it gates the check
	 * in onBlockReceived that a required block slot is still empty.
	 */
	private static final boolean assertionsOff;
	static final int STATE_EMPTY = 0;
	static final int STATE_PARTIAL = 1;
	static final int PRIORITY = 200;
	/**
	 * One CRC32 shared by every instance; onBlockReceived locks on it around reset, update and
	 * getValue so one reading cannot mix with another thread's bytes.
	 */
	static CRC32 crc = new CRC32();
	/**
	 * Remote path: enqueueRequest and requestPage fetch data, progressOf reports download
	 * progress, and evictFromWaiting drops queued requests.
	 */
	PageCacheManager store;
	boolean prefetch;
	/**
	 * Local cache for block bytes; when null, markPending queues no disk reads and sets state
	 * directly, and the request methods always go to the store.
	 */
	Callback disk;
	volatile int state;
	int id;
	static final int STATE_DONE = 2;
	boolean urgent;
	/**
	 * One flag per block, sized to blockData.length by markPending or initFlags, so it stays null
	 * until an index has been decoded; a flag turns true once a block passes verification or has
	 * been written to disk.
	 */
	volatile boolean[] blockReady;
	/**
	 * CRC the whole packed index must match; set by setChecksum and its variants before any index
	 * request is issued.
	 */
	int expectedCrc;
	boolean discard = false;
	/**
	 * After markPending it holds the last block index queued for a disk read; a non-required
	 * delivery of that index advances state.
	 */
	int pendingIndex;
	/**
	 * Local cache for the index; in every delivery handler, data whose source is this callback is
	 * treated as the index rather than as a block.
	 */
	Callback indexDisk;
	static final int STATE_LOADING = 1;

	@Override
	void requestBlock(int index) {
		if (this.disk != null && this.blockReady != null && this.blockReady[index]) {
			RequestWorker.loadOrFetch(index, this.disk, this);
		} else {
			this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, true, -106280015);
		}
	}

	/**
	 * Stores the expected CRC and version of the index, then starts loading it, from indexDisk if
	 * there is one and otherwise from the store; the reply comes back through a delivery handler.
	 */
	void setChecksum(int crcValue, int versionValue) {
		this.expectedCrc = crcValue * 1468137853;
		this.version = versionValue * -2139387579;
		if (null != this.indexDisk) {
			RequestWorker.loadOrFetch(this.id * 111504285, this.indexDisk, this);
		} else {
			this.store.enqueueRequest(this, -897419331 * SlotType.MAX.value, 111504285 * this.id,
					this.expectedCrc * 1174618069, (byte) 0, true, 1361169);
		}
	}

	public static int copyBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
		return ByteUtil.copyBytes(src, srcPos, dest, destPos, length);
	}

	/**
	 * Returns 100 when state matches the first tested value, or when prefetch is set and state
	 * matches the second. Otherwise it returns 99 once blockData exists, or else the store's
	 * progress on the index capped at 99, so only a state change reports 100. Example: the store
	 * reports 100 while blockData is null, so 99 is returned. Any guard at or below 418528339
	 * throws on the branches that test it.
	 */
	public int getCompletion(int guard) {
		try {
			if (1 != 7418749 * this.state) {
				if (guard <= 418528339) {
					throw new IllegalStateException();
				}

				if (this.prefetch) {
					if (guard <= 418528339) {
						throw new IllegalStateException();
					}

					if (2 == this.state * 7418749) {
						if (guard <= 418528339) {
							throw new IllegalStateException();
						}

						return 100;
					}
				}

				if (this.blockData != null) {
					return 99;
				} else {
					int progress = PageCacheManager.progressOf(this.store, SlotType.MAX.value * -897419331,
							111504285 * this.id, (byte) -61);
					// Capped because a finished download is not yet a decoded index.
					if (progress >= 100) {
						if (guard <= 418528339) {
							throw new IllegalStateException();
						}

						progress = 99;
					}

					return progress;
				}
			} else {
				return 100;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.aj(" + ')');
		}
	}

	@Override
	void releaseBlock(int index, byte guard) {
		try {
			this.store.evictFromWaiting(111504285 * this.id, index, (byte) 83);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.an(" + ')');
		}
	}

	@Override
	void requestBlockIfMissing(int index, short guard) {
		try {
			if (this.disk != null) {
				if (guard <= 16384) {
					throw new IllegalStateException();
				}

				if (this.blockReady != null) {
					if (guard <= 16384) {
						throw new IllegalStateException();
					}

					if (this.blockReady[index]) {
						if (guard <= 16384) {
							return;
						}

						RequestWorker.loadOrFetch(index, this.disk, this);
						return;
					}
				}
			}

			this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, true, -291636943);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ai(" + ')');
		}
	}

	/**
	 * Averages progress over blocks whose size is positive, each weighted 100. Example: sizes 10,
	 * 0 and 5 with part progress 100 and 40 give total 200 and done 140, so the result is 70. A
	 * group with no sized blocks reports 100 instead of dividing by zero.
	 */
	public int calculateProgress() {
		int total = 0;
		int done = 0;

		for (int index = 0; index < this.blockData.length; ++index) {
			if (this.blockSizes[index] > 0) {
				total += 100;
				// This guard is below the threshold in getPartProgress, so the finished cases
				// there return 100 instead of throwing.
				int progress = this.getPartProgress(index, -2090352868);
				done += progress;
			}
		}

		if (total == 0) {
			return 100;
		} else {
			return 100 * done / total;
		}
	}

	public static boolean checkReady(FileGroup group, int index, int guard) {
		if (group == null) {
			group.isReadyAt(index, index);
		}

		try {
			return group.blockReady[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.au(" + ')');
		}
	}

	@Override
	void sendRequest(int index) {
		this.store.evictFromWaiting(111504285 * this.id, index, (byte) 17);
	}

	void resetState(int guard) {
		// Empties every per-block array so index-based loops see zero blocks. blockReady is left
		// as it was, so markPending must run again before the flags match a new index.
		try {
			this.state = 1269709738;
			this.blockOffsets = new int[0];
			this.blockCrcs = new int[0];
			this.blockChecks = new int[0];
			this.blockSizes = new int[0];
			this.blockPending = new int[0][];
			this.blockData = new Object[0];
			this.blockExtra = new Object[0][];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.al(" + ')');
		}
	}

	/**
	 * Null stays null; arrays longer than 136 bytes are wrapped in a LargeByteBlob, and shorter
	 * ones are stored as the raw byte[], so blockData can hold either type.
	 */
	public static Object wrapData(byte[] data, boolean flag) {
		if (data == null) {
			return null;
		} else if (data.length > 136) {
			LargeByteBlob blob = new LargeByteBlob();
			blob.setBytes(data);
			return blob;
		} else {
			return data;
		}
	}

	public void onBlockReceived(Callback source, int index, byte[] data, boolean required, int guard) {
		// Delivery from indexDisk means the index itself; every other source carries block bytes
		// for the given index.
		if (source == this.indexDisk) {
			// An index delivery in this state is refused by throwing.
			if (this.state * 7418749 == 1) {
				throw new RuntimeException();
			}

			// A missing index falls back to a store request for it, keyed by the group id and the
			// expected CRC.
			if (data == null) {
				this.store.requestPage(this, 255, this.id * 111504285, this.expectedCrc * 1174618069, (byte) 0, true);
				return;
			}

			int checksum;
			synchronized (crc) {
				crc.reset();
				crc.update(data, 0, data.length);
				checksum = (int) crc.getValue();
			}

			// A CRC mismatch discards the bytes and requests the index again from the store.
			if (checksum != this.expectedCrc * 1174618069) {
				this.store.requestPage(this, 255, this.id * 111504285, this.expectedCrc * 1174618069, (byte) 0, true);
				return;
			}

			// The decompressed index starts with a format byte; anything outside 5 to 7 throws,
			// with the format, the group id and the index in the message.
			PacketBuffer2 reader = new PacketBuffer2(decompress(data));
			int format = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + this.id * 111504285 + "," + index);
			}

			int fileVersion = 0;
			// Formats 6 and 7 follow the format byte with a 4-byte version; format 5 leaves it at
			// 0, which must still equal the stored version.
			if (format >= 6) {
				fileVersion = reader.readInt(1687107415);
			}

			if (fileVersion != this.version * -1683119731) {
				this.store.requestPage(this, 255, this.id * 111504285, this.expectedCrc * 1174618069, (byte) 0, true);
				return;
			}

			// The packed bytes as received are decoded into the block arrays, and then finishLoad
			// runs markPending to size the flags and queue disk reads.
			this.fillData(data);
			this.finishLoad();
		} else {
			// A non-required delivery of the last block markPending queued advances state.
			if (!required && index == this.pendingIndex * 1498055627) {
				this.state = 1 * -1512628779;
			}

			// Bytes that are missing or too short to hold the two trailer bytes mark the block
			// absent. A refetch is requested only for urgent groups or required blocks.
			if (data == null || data.length <= 2) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.requestPage(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required);
				}

				return;
			}

			int blockChecksum;
			synchronized (crc) {
				crc.reset();
				// The last two bytes are left out because they hold the trailer, not payload.
				crc.update(data, 0, data.length - 2);
				blockChecksum = (int) crc.getValue();
			}

			// the last two bytes carry the block's check value
			int trailer = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
			// Both the CRC and the trailer must match the index entry; the check value is masked
			// to 16 bits, as the trailer never exceeds 65535. Either mismatch marks the block
			// unavailable.
			if (blockChecksum != this.blockCrcs[index] || trailer != (this.blockChecks[index] & '\uffff')) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.requestPage(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required);
				}

				return;
			}

			// Required deliveries keep the bytes in memory; non-required ones only confirm that
			// the block exists locally.
			this.blockReady[index] = true;
			if (required) {
				if (!assertionsOff && this.blockData[index] != null) {
					throw new AssertionError();
				}

				this.blockData[index] = wrapData(data, false);
			}
		}

	}

	void markPending(int guard) {
		// If guard is at or below 16711935 and there is at least one block, the first loop returns
		// at once, leaving the flags allocated and nothing queued.
		try {
			this.blockReady = new boolean[this.blockData.length];

			int index;
			for (index = 0; index < this.blockReady.length; ++index) {
				if (guard <= 16711935) {
					return;
				}

				this.blockReady[index] = false;
			}

			// With no disk there is nothing to scan, so state is set directly.
			if (this.disk == null) {
				this.state = -1512628779;
				return;
			}

			// Reset before the loop so that afterwards it names the last queued index, or keeps
			// this value when no block was queued.
			this.pendingIndex = -25233891;

			for (index = 0; index < this.blockReady.length; ++index) {
				if (guard <= 16711935) {
					throw new IllegalStateException();
				}

				if (this.blockSizes[index] > 0) {
					if (guard <= 16711935) {
						throw new IllegalStateException();
					}

					Callback cache = this.disk;
					FileGroup group = this;
					// Each read is queued on RequestWorker.requestQueue under its lock with the
					// block index as key and the disk as callback, and then startWorker is called
					// so the queue is served.
					Request request = new Request();
					request.kind = -1714384805;
					request.key = index;
					request.callback = cache;
					request.group = group;
					synchronized (RequestWorker.requestQueue) {
						LinkedList2.addLast(RequestWorker.requestQueue, request);
					}
					SessionType.startWorker(-1676140626);
					this.pendingIndex = 25233891 * index;
				}
			}

			// When no block was queued no disk reply will advance state, so it is advanced here.
			if (-1 == this.pendingIndex * 1498055627) {
				if (guard <= 16711935) {
					throw new IllegalStateException();
				}

				this.state = -1512628779;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ah(" + ')');
		}
	}

	void storeBlock(int index, byte[] data, boolean isIndex, boolean keep, int guard) {
		// Writes bytes that came from the store. An index is copied to indexDisk, decoded and
		// followed by markPending. For a block, the last two bytes are overwritten in place with
		// the 16-bit check value, high byte first, so the copy written to disk passes the trailer
		// test when reread. Example: a check value of 0x1234 gives 0x12 then 0x34. The data must
		// hold at least two bytes. A guard at or below 1730991110 throws.
		try {
			if (isIndex) {
				if (guard <= 1730991110) {
					throw new IllegalStateException();
				}

				if (1 == this.state * 7418749) {
					if (guard <= 1730991110) {
						return;
					}

					throw new RuntimeException();
				}

				if (this.indexDisk != null) {
					if (guard <= 1730991110) {
						throw new IllegalStateException();
					}

					ConfigDefinition.queueRequest(this.id * 111504285, data, this.indexDisk, 0);
				}

				Archive2.decodeIndex(this, data, -25227767);
				this.markPending(96841745);
			} else {
				data[data.length - 2] = (byte) (this.blockChecks[index] >> 8);
				data[data.length - 1] = (byte) this.blockChecks[index];
				if (this.disk != null) {
					if (guard <= 1730991110) {
						throw new IllegalStateException();
					}

					ConfigDefinition.queueRequest(index, data, this.disk, 0);
					// Marked ready only when a disk copy was queued, so later requests read
					// locally.
					this.blockReady[index] = true;
				}

				if (keep) {
					this.blockData[index] = FileGroup.wrapData(data, false);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.aa(" + ')');
		}
	}

	/**
	 * Same weighted average as calculateProgress; a guard at or below -1611719838 throws whenever
	 * the loop runs a step or the group has no sized blocks.
	 */
	public int countReadyPercent(int guard) {
		try {
			int total = 0;
			int done = 0;

			for (int index = 0; index < this.blockData.length; ++index) {
				if (guard <= -1611719838) {
					throw new IllegalStateException();
				}

				if (this.blockSizes[index] > 0) {
					if (guard <= -1611719838) {
						throw new IllegalStateException();
					}

					total += 100;
					int progress = this.getPartProgress(index, -1136974801);
					done += progress;
				}
			}

			if (total == 0) {
				if (guard <= -1611719838) {
					throw new IllegalStateException();
				}

				return 100;
			} else {
				return 100 * done / total;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ad(" + ')');
		}
	}

	public void finishLoad() {
		this.markPending(1033134005);
	}

	public boolean isReady(int index) {
		return this.blockReady[index];
	}

	public static byte[] decompress(byte[] data) {
		return Compression.decompress(data, 163644096);
	}

	public boolean isAwaitingData() {
		return 1 == this.state * 7418749;
	}

	/**
	 * The defaults set first are then overwritten by the arguments. The group registers with the
	 * store before registerSelf files it in the client table.
	 */
	public FileGroup(Callback disk, Callback indexDisk, PageCacheManager store, int id, boolean keepPacked,
			boolean keepUnpacked, boolean urgent, boolean prefetch, boolean discard) {
		super(keepPacked, keepUnpacked);
		this.prefetch = false;
		this.state = 0;
		this.urgent = false;
		this.pendingIndex = -25233891;
		this.disk = disk;
		this.indexDisk = indexDisk;
		this.id = id * 585855669;
		this.urgent = urgent;
		this.prefetch = prefetch;
		this.discard = discard;
		this.store = store;
		this.store.queueDispatchChecked(this, this.id * 111504285, (short) 23898);
		this.registerSelf(disk, indexDisk, store, id, keepPacked, keepUnpacked, urgent);
	}

	public void fillData(byte[] data) {
		decodeIndex(this, data, -25227767);
	}

	/**
	 * Same validation flow as onBlockReceived, but every failure re-enqueues through
	 * enqueueRequest, and the index is decoded and markPending called directly.
	 */
	public void onPrimaryBlock(Callback source, int index, byte[] data, boolean required) {
		if (this.indexDisk == source) {
			if (this.state * 7418749 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, -326218613);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);
			int checksum = (int) crc.getValue();
			if (checksum != this.expectedCrc * 1174618069) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, 37124359);
				return;
			}

			PacketBuffer2 reader = new PacketBuffer2(Compression.decompress(data, -1275948671));
			int format = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -89);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + this.id * 111504285 + "," + index);
			}

			int fileVersion = 0;
			if (format >= 6) {
				fileVersion = reader.readInt(1687107415);
			}

			if (fileVersion != this.version * -1683119731) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, -145722507);
				return;
			}

			decodeIndex(this, data, -25227767);
			this.markPending(1691632460);
		} else {
			// A non-required delivery of the last queued block advances state.
			if (!required && index == this.pendingIndex * 1498055627) {
				this.state = -1512628779;
			}

			if (data == null || data.length <= 2) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required, -1859284410);
				}

				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 2);
			int blockChecksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
			// Payload CRC and 16-bit trailer must both match the index entry for the block to be
			// marked ready.
			if (this.blockCrcs[index] != blockChecksum || trailer != (this.blockChecks[index] & '\uffff')) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required, -1646166944);
				}

				return;
			}

			this.blockReady[index] = true;
			if (required) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	/**
	 * Same validation flow as onPrimaryBlock: whole-index CRC, format and version for index data,
	 * then payload CRC and trailer for blocks.
	 */
	public void onValidatedBlock(Callback source, int index, byte[] data, boolean required) {
		if (this.indexDisk == source) {
			if (this.state * 7418749 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, -250264516);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);
			int checksum = (int) crc.getValue();
			if (checksum != this.expectedCrc * 1174618069) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, -19062640);
				return;
			}

			PacketBuffer2 reader = new PacketBuffer2(Compression.decompress(data, 1157770495));
			int format = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + this.id * 111504285 + "," + index);
			}

			int fileVersion = 0;
			if (format >= 6) {
				fileVersion = reader.readInt(1687107415);
			}

			if (fileVersion != this.version * -1683119731) {
				this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
						(byte) 0, true, -79216266);
				return;
			}

			decodeIndex(this, data, -25227767);
			this.markPending(894745615);
		} else {
			if (!required && index == this.pendingIndex * 1498055627) {
				this.state = -1512628779;
			}

			if (data == null || data.length <= 2) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required, 1819616849);
				}

				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 2);
			int blockChecksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
			if (this.blockCrcs[index] != blockChecksum || trailer != (this.blockChecks[index] & '\uffff')) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, required, -200620659);
				}

				return;
			}

			this.blockReady[index] = true;
			if (required) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	@Override
	void requestPriority(int index) {
		this.store.evictFromWaiting(111504285 * this.id, index, (byte) 60);
	}

	void clearAll() {
		// Empties the per-block arrays like resetAll, but stores a different state value.
		this.state = -1805116490;
		this.blockOffsets = new int[0];
		this.blockCrcs = new int[0];
		this.blockChecks = new int[0];
		this.blockSizes = new int[0];
		this.blockPending = new int[0][];
		this.blockData = new Object[0];
		this.blockExtra = new Object[0][];
	}

	void resetAll() {
		this.state = 1269709738;
		this.blockOffsets = new int[0];
		this.blockCrcs = new int[0];
		this.blockChecks = new int[0];
		this.blockSizes = new int[0];
		this.blockPending = new int[0][];
		this.blockData = new Object[0];
		this.blockExtra = new Object[0][];
	}

	/**
	 * Same loading sequence as setChecksum, with its own scaling factors on the stored CRC and
	 * version.
	 */
	void setRequestState(int crcValue, int versionValue) {
		this.expectedCrc = crcValue * 1805799181;
		this.version = versionValue * -482502217;
		if (null != this.indexDisk) {
			RequestWorker.loadOrFetch(111504285 * this.id, this.indexDisk, this);
		} else {
			this.store.enqueueRequest(this, SlotType.MAX.value * -897419331, this.id * 111504285, this.expectedCrc * 1174618069,
					(byte) 0, true, 1053573084);
		}
	}

	@Override
	void requestBlockNow(int index) {
		// Disk read when the block is flagged ready, otherwise a store request carrying the block
		// CRC.
		if (this.disk != null && this.blockReady != null && this.blockReady[index]) {
			RequestWorker.loadOrFetch(index, this.disk, this);
		} else {
			this.store.enqueueRequest(this, -1258574880 * this.id, index, this.blockCrcs[index], (byte) 2, true, 1078805331);
		}
	}

	/**
	 * Same loading sequence as setChecksum, with its own factors on the stored values and the slot
	 * type.
	 */
	void setCrcInfo(int crcValue, int versionValue) {
		this.expectedCrc = crcValue * 1889130363;
		this.version = versionValue * -691119272;
		if (null != this.indexDisk) {
			RequestWorker.loadOrFetch(this.id * 111504285, this.indexDisk, this);
		} else {
			this.store.enqueueRequest(this, -1242141389 * SlotType.MAX.value,
					this.id * 111504285, this.expectedCrc * 1174618069,
					(byte) 0, true, 455542828);
		}
	}

	/**
	 * Same write path as storeBlock without guard checks: an index is cached, decoded and
	 * scheduled, and a block gets its trailer stamped, is cached on disk and is kept if asked.
	 */
	void receiveChunk(int index, byte[] data, boolean isIndex, boolean keep) {
		if (isIndex) {
			if (1 == this.state * 1205788071) {
				throw new RuntimeException();
			}

			if (this.indexDisk != null) {
				ConfigDefinition.queueRequest(this.id * 111504285, data, this.indexDisk, 0);
			}

			decodeIndex(this, data, -25227767);
			this.markPending(1693258276);
		} else {
			data[data.length - 2] = (byte) (this.blockChecks[index] >> 8);
			data[data.length - 1] = (byte) this.blockChecks[index];
			if (this.disk != null) {
				ConfigDefinition.queueRequest(index, data, this.disk, 0);
				this.blockReady[index] = true;
			}

			if (keep) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	/**
	 * Same write path as receiveChunk, differing only in the factor used for the state test.
	 */
	void receiveChunkAlt(int index, byte[] data, boolean isIndex, boolean keep) {
		if (isIndex) {
			if (1 == this.state * 7418749) {
				throw new RuntimeException();
			}

			if (this.indexDisk != null) {
				ConfigDefinition.queueRequest(this.id * 111504285, data, this.indexDisk, 0);
			}

			decodeIndex(this, data, -25227767);
			this.markPending(1016638461);
		} else {
			data[data.length - 2] = (byte) (this.blockChecks[index] >> 8);
			data[data.length - 1] = (byte) this.blockChecks[index];
			if (this.disk != null) {
				ConfigDefinition.queueRequest(index, data, this.disk, 0);
				this.blockReady[index] = true;
			}

			if (keep) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	/**
	 * Static form of the block write path applied to the given group.
	 */
	public static void receiveChunkStatic(FileGroup group, int index, byte[] data, boolean isIndex, boolean keep) {
		if (group == null) {
			group.receiveOther(index, data, isIndex, isIndex);
		} else if (isIndex) {
			if (1 == group.state * 7418749) {
				throw new RuntimeException();
			}

			if (group.indexDisk != null) {
				ConfigDefinition.queueRequest(group.id * 111504285, data, group.indexDisk, 0);
			}

			decodeIndex(group, data, -25227767);
			group.markPending(1074041412);
		} else {
			data[data.length - 2] = (byte) (group.blockChecks[index] >> 8);
			data[data.length - 1] = (byte) group.blockChecks[index];
			if (group.disk != null) {
				ConfigDefinition.queueRequest(index, data, group.disk, 0);
				group.blockReady[index] = true;
			}

			if (keep) {
				group.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	@Override
	void requestSegment(int index) {
		this.store.evictFromWaiting(111504285 * this.id, index, (byte) 86);
	}

	/**
	 * True when requestByName2 yields a non-null result for the index; exceptions are rewrapped.
	 */
	public static boolean checkHasBlock(FileGroup group, int index, byte guard) {
		if (group == null) {
			group.hasData(index, guard);
		}

		try {
			return group.requestByName2(index, (byte) 85) != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ar(" + ')');
		}
	}

	@Override
	int getBlockPriority(int index) {
		if (this.blockData[index] != null) {
			return 100;
		} else {
			return this.blockReady[index] ? 1344607185 : PageCacheManager.progressOf(this.store, this.id * 111504285,
					index, (byte) -95);
		}
	}

	/**
	 * Same validation flow as the other delivery handlers, with its own factors on the state test
	 * and the request arguments.
	 */
	public void onRawBlock(Callback source, int index, byte[] data, boolean required) {
		if (this.indexDisk == source) {
			if (this.state * 697119691 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				this.store.enqueueRequest(this, -651894156 * SlotType.MAX.value, 668874276 * this.id,
						this.expectedCrc * 1174618069, (byte) 0, true, -461173694);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);
			int checksum = (int) crc.getValue();
			if (checksum != this.expectedCrc * 980445780) {
				this.store.enqueueRequest(this, -1491567702 * SlotType.MAX.value, this.id * 111504285,
						994217788 * this.expectedCrc, (byte) 0, true, -125503238);
				return;
			}

			PacketBuffer2 reader = new PacketBuffer2(Compression.decompress(data, 828457045));
			int format = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -44);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + this.id * 111504285 + "," + index);
			}

			int fileVersion = 0;
			if (format >= 6) {
				fileVersion = reader.readInt(1687107415);
			}

			if (fileVersion != this.version * -1683119731) {
				this.store.enqueueRequest(this, 1284018252 * SlotType.MAX.value, 965288023 * this.id,
						-107600845 * this.expectedCrc, (byte) 0, true, 973543846);
				return;
			}

			decodeIndex(this, data, -25227767);
			this.markPending(487793324);
		} else {
			if (!required && index == this.pendingIndex * 1498055627) {
				this.state = -505144600;
			}

			if (data == null || data.length <= 2) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, 510655585 * this.id, index, this.blockCrcs[index], (byte) 2, required, 1484374499);
				}

				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 2);
			int blockChecksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
			if (this.blockCrcs[index] != blockChecksum || trailer != (this.blockChecks[index] & '\uffff')) {
				this.blockReady[index] = false;
				if (this.urgent || required) {
					this.store.enqueueRequest(this, 1533873074 * this.id, index, this.blockCrcs[index], (byte) 2, required, -77192264);
				}

				return;
			}

			this.blockReady[index] = true;
			if (required) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	/**
	 * True when requestByName2 returns a non-null result for the index.
	 */
	public boolean hasBlock(int index) {
		return this.requestByName2(index, (byte) 75) != null;
	}

	public boolean isAvailable(int index) {
		return this.blockReady[index];
	}

	@Override
	void requestSegmentNow(int index) {
		if (this.disk != null && this.blockReady != null && this.blockReady[index]) {
			RequestWorker.loadOrFetch(index, this.disk, this);
		} else {
			this.store.enqueueRequest(this, this.id * 111504285, index, this.blockCrcs[index], (byte) 2, true, -178493226);
		}
	}

	@Override
	int getBlockProgress(int index) {
		if (this.blockData[index] != null) {
			return 100;
		} else {
			return this.blockReady[index] ? 100 : PageCacheManager.progressOf(this.store, this.id * 111504285, index,
					(byte) -28);
		}
	}

	@Override
	int getBlockLoadProgress(int index) {
		if (this.blockData[index] != null) {
			return 100;
		} else {
			return this.blockReady[index] ? 100 : PageCacheManager.progressOf(this.store, this.id * 111504285, index,
					(byte) -61);
		}
	}

	/**
	 * True only in the state tested; a guard of zero or more throws in that state, so callers pass
	 * a negative byte.
	 */
	public static boolean isLoadingStatic(FileGroup group, byte guard) {
		if (group == null) {
			group.isLoadingFor(guard);
		}

		try {
			boolean loading;
			if (1 == group.state * 7418749) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				loading = true;
			} else {
				loading = false;
			}

			return loading;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ap(" + ')');
		}
	}

	public void registerSelf(Callback disk, Callback indexDisk, PageCacheManager store, int id,
			boolean keepPacked, boolean keepUnpacked, boolean urgent) {
		if (id >= 0 && id < 21) {
			client.fileGroups[id] = this;
		}

	}

	@Override
	int getBlockWeight(int index) {
		if (this.blockData[index] != null) {
			return 1591871684;
		} else {
			return this.blockReady[index] ? 427161031 : PageCacheManager.progressOf(this.store, 777169933 * this.id,
					index, (byte) -41);
		}
	}

	public void requestByName(String name) {
		this.lookupName(name, (byte) 45);
	}

	public boolean isLoaded(int index) {
		return this.blockReady[index];
	}

	@Override
	int getPartProgress(int index, int guard) {
		try {
			if (this.blockData[index] != null) {
				if (guard >= -940459214) {
					throw new IllegalStateException();
				} else {
					return 100;
				}
			} else if (this.blockReady[index]) {
				if (guard >= -940459214) {
					throw new IllegalStateException();
				} else {
					return 100;
				}
			} else {
				return PageCacheManager.progressOf(this.store, this.id * 111504285, index, (byte) -40);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ag(" + ')');
		}
	}

	public boolean isInLoadState() {
		return 1 == this.state * 7418749;
	}

	/**
	 * Static form of the delivery handler for the given group: whole-index CRC, format and version
	 * for index data, payload CRC and trailer for blocks.
	 */
	public static void onBlockWithTb(FileGroup group, Callback source, int index, byte[] data, boolean required) {
		if (group.indexDisk == source) {
			if (group.state * 7418749 == 1) {
				throw new RuntimeException();
			}

			if (data == null) {
				group.store.enqueueRequest(group, -897419331 * SlotType.MAX.value, 111504285 * group.id, 1174618069 * group.expectedCrc,
						(byte) 0, true, -1386819096);
				return;
			}

			crc.reset();
			crc.update(data, 0, data.length);
			int checksum = (int) crc.getValue();
			if (checksum != group.expectedCrc * 1174618069) {
				group.store.enqueueRequest(group, SlotType.MAX.value * -897419331, 111504285 * group.id, 1174618069 * group.expectedCrc,
						(byte) 0, true, -1032038411);
				return;
			}

			PacketBuffer2 reader = new PacketBuffer2(Compression.decompress(data, 518748588));
			int format = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -10);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + group.id * 111504285 + "," + index);
			}

			int fileVersion = 0;
			if (format >= 6) {
				fileVersion = reader.readInt(1687107415);
			}

			if (fileVersion != group.version * -1683119731) {
				group.store.enqueueRequest(group, SlotType.MAX.value * -897419331, 111504285 * group.id, 1174618069 * group.expectedCrc,
						(byte) 0, true, -1949318919);
				return;
			}

			decodeIndex(group, data, -25227767);
			group.markPending(884885066);
		} else {
			if (!required && index == group.pendingIndex * 1498055627) {
				group.state = -1512628779;
			}

			if (data == null || data.length <= 2) {
				group.blockReady[index] = false;
				if (group.urgent || required) {
					group.store.enqueueRequest(group, group.id * 111504285, index, group.blockCrcs[index], (byte) 2, required, 1957714802);
				}

				return;
			}

			crc.reset();
			crc.update(data, 0, data.length - 2);
			int blockChecksum = (int) crc.getValue();
			int trailer = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
			if (group.blockCrcs[index] != blockChecksum || trailer != (group.blockChecks[index] & '\uffff')) {
				group.blockReady[index] = false;
				if (group.urgent || required) {
					group.store.enqueueRequest(group, group.id * 111504285, index, group.blockCrcs[index], (byte) 2, required, -1997601503);
				}

				return;
			}

			group.blockReady[index] = true;
			if (required) {
				group.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	public int getPendingCount() {
		// Same branch shape as getCompletion without guard checks, returning fixed values.
		if (1 != 294190846 * this.state && (!this.prefetch || 2 != this.state * 7418749)) {
			if (this.blockData != null) {
				return 1895916737;
			} else {
				int progress = PageCacheManager.progressOf(this.store, SlotType.MAX.value * -897419331,
						-1175509826 * this.id, (byte) -27);
				if (progress >= 1625634611) {
					progress = -949403971;
				}

				return progress;
			}
		} else {
			return -307931621;
		}
	}

	void initFlags() {
		// Same sizing and disk scheduling as markPending, without the guard.
		this.blockReady = new boolean[this.blockData.length];

		int index;
		for (index = 0; index < this.blockReady.length; ++index) {
			this.blockReady[index] = false;
		}

		if (this.disk == null) {
			this.state = -1512628779;
		} else {
			this.pendingIndex = -25233891;

			for (index = 0; index < this.blockReady.length; ++index) {
				if (this.blockSizes[index] > 0) {
					Callback cache = this.disk;
					FileGroup group = this;
					Request request = new Request();
					request.kind = -1714384805;
					request.key = index;
					request.callback = cache;
					request.group = group;
					synchronized (RequestWorker.requestQueue) {
						LinkedList2.addLast(RequestWorker.requestQueue, request);
					}
					SessionType.startWorker(-1967715299);
					this.pendingIndex = 25233891 * index;
				}
			}

			// No block was queued, so no disk reply will advance state; it is advanced here.
			if (-1 == this.pendingIndex * 1498055627) {
				this.state = -1512628779;
			}

		}
	}

	/**
	 * Returns the stored id multiplied by 111504285, the form passed to every store call.
	 */
	public int getId() {
		return this.id * 111504285;
	}

	public boolean isLoadingFor(byte guard) {
		// Instance form of isLoadingStatic, with the same negative-guard rule.
		try {
			boolean loading;
			if (1 == this.state * 7418749) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				loading = true;
			} else {
				loading = false;
			}

			return loading;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ap(" + ')');
		}
	}

	/**
	 * Static form of the block write path applied to the given group.
	 */
	public static void receiveSegmentStatic(FileGroup group, int index, byte[] data, boolean isIndex, boolean keep) {
		if (group == null) {
			group.receiveThird(index, data, isIndex, isIndex);
		} else if (isIndex) {
			if (1 == group.state * 7418749) {
				throw new RuntimeException();
			}

			if (group.indexDisk != null) {
				ConfigDefinition.queueRequest(group.id * 111504285, data, group.indexDisk, 0);
			}

			decodeIndex(group, data, -25227767);
			group.markPending(831992336);
		} else {
			data[data.length - 2] = (byte) (group.blockChecks[index] >> 8);
			data[data.length - 1] = (byte) group.blockChecks[index];
			if (group.disk != null) {
				ConfigDefinition.queueRequest(index, data, group.disk, 0);
				group.blockReady[index] = true;
			}

			if (keep) {
				group.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	void setRequestIndex(int pending, int groupId, int guard) {
		try {
			this.pendingIndex = pending * 1468137853;
			this.id = groupId * -2139387579;
			if (null != this.indexDisk) {
				if (guard <= -310715156) {
					return;
				}

				RequestWorker.loadOrFetch(111504285 * this.pendingIndex, this.indexDisk, this);
			} else {
				this.store.enqueueRequest(this, SlotType.FIFTEEN.value * -897419331, 111504285 * this.id,
						this.version * 1174618069, (byte) 0, true, -1588634392);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ac(" + ')');
		}
	}

	public boolean hasData(int index, byte guard) {
		try {
			return this.requestByName2(index, (byte) 85) != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ar(" + ')');
		}
	}

	/**
	 * Static form of setChecksum; with an indexDisk present, a guard at or below -310715156
	 * returns after storing the values but before requesting the index.
	 */
	public static void setRequestStatic(FileGroup group, int crcValue, int versionValue, int guard) {
		if (group == null) {
			group.setRequestIndex(crcValue, crcValue, crcValue);
		}

		try {
			group.expectedCrc = crcValue * 1468137853;
			group.version = versionValue * -2139387579;
			if (null != group.indexDisk) {
				if (guard <= -310715156) {
					return;
				}

				RequestWorker.loadOrFetch(group.id * 111504285, group.indexDisk, group);
			} else {
				group.store.enqueueRequest(group, SlotType.MAX.value * -897419331, 111504285 * group.id,
						group.expectedCrc * 1174618069, (byte) 0, true, -1588634392);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.ac(" + ')');
		}
	}

	/**
	 * Reads the block's ready flag; an index outside the array throws, and the exception is
	 * rewrapped.
	 */
	public boolean isReadyAt(int index, int guard) {
		try {
			return this.blockReady[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pu.au(" + ')');
		}
	}

	void receiveOther(int index, byte[] data, boolean isIndex, boolean keep) {
		if (isIndex) {
			if (1 == this.state * 7418749) {
				throw new RuntimeException();
			}

			if (this.indexDisk != null) {
				ConfigDefinition.queueRequest(this.id * 111504285, data, this.disk, 0);
			}

			decodeIndex(this, data, -25227767);
			this.requestBlock(1074041412);
		} else {
			data[data.length - 2] = (byte) (this.blockChecksAlt[index] >> 8);
			data[data.length - 1] = (byte) this.blockSizes[index];
			if (this.disk != null) {
				ConfigDefinition.queueRequest(index, data, this.indexDisk, 0);
				this.blockReady[index] = true;
			}

			if (keep) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	void receiveThird(int index, byte[] data, boolean isIndex, boolean keep) {
		if (isIndex) {
			if (1 == this.state * 7418749) {
				throw new RuntimeException();
			}

			if (this.indexDisk != null) {
				ConfigDefinition.queueRequest(this.id * 111504285, data, this.disk, 0);
			}

			decodeIndex(this, data, -25227767);
			this.requestSegmentNow(1016638461);
		} else {
			data[data.length - 2] = (byte) (this.blockCrcs[index] >> 8);
			data[data.length - 1] = (byte) this.blockChecks[index];
			if (this.indexDisk != null) {
				ConfigDefinition.queueRequest(index, data, this.indexDisk, 0);
				this.blockReady[index] = true;
			}

			if (keep) {
				this.blockData[index] = FileGroup.wrapData(data, false);
			}
		}

	}

	static {
		// Read once when the class is initialized, so changing the assertion setting later does
		// not affect this flag.
		assertionsOff = !FileGroup.class.desiredAssertionStatus();
	}

}
