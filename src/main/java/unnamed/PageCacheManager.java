/*
 * Manages file block requests over one ByteStream connection. Each request is keyed as minor +
 * (major << 16), deduplicated, and held in an unsent urgent queue or an unsent waiting list until
 * it is written as a 4-byte message; sent requests are then tracked in one of two queues until
 * their response arrives. pumpInbound and pumpInboundOf do the per-call work: they check an idle
 * timer, send as many queued requests as the limits allow, then read up to 100 chunks of response
 * data. Reading parses an 8-byte header, collects the body in 512-byte blocks separated by
 * one-byte markers, XOR-decodes when a key is set, and checks a CRC32 before handing the block to
 * the requesting FileGroup. attachStream and its variants install a new connection and move every
 * sent but unanswered request back to the unsent queues. One special response fills
 * completedBuffer, and parked FileGroup slots read two ints each from it.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * The queues, counters, read buffers and connection are shared by every method here; only
 * enqueueRequest and evictFromWaiting lock on this object, and the other methods take no lock.
 */
public class PageCacheManager {
    /**
     * Priority codes: the send-priority methods write 2 as the first byte when their flag is true
     * and 3 when it is false.
     */
    static final int CODE_URGENT = 2;
    static final int CODE_NORMAL = 3;
    /**
     * minPriority and maxPriority bound the slots the queueDispatch methods accept: a
     * non-discarded prefetch group's slot must lie above maxPriority, and any other group's slot
     * below minPriority.
     */
    int minPriority;
    /**
     * Changed on each CRC mismatch and cleared once a block passes its check.
     */
    public int failureCount = 0;
    /**
     * Unsent low-priority entries in send order; each one is also keyed in waitingQueue, and the
     * pump takes entries from the head.
     */
    NodeList lruQueue;
    /**
     * Urgent requests already written to the connection and awaiting a response; a response header
     * is looked up here first.
     */
    BoundedCache pendingQueue;
    /**
     * Changed whenever an IOException or write failure drops the connection; cleared together with
     * failureCount when a block passes its CRC check.
     */
    public int ioErrorCount;
    int urgentCount;
    /**
     * Holds the 8-byte response header, or the one-byte block marker, while it is read across
     * calls.
     */
    PacketBuffer2 headerBuffer;
    /**
     * FileGroups parked by slot index 0 to 255 until completedBuffer is filled.
     */
    FileGroup[] pendingSlots;
    /**
     * When nonzero, every received byte is XORed with this key before parsing; a CRC mismatch
     * replaces it with a random nonzero value.
     */
    byte xorKey;
    int waitingCount;
    /**
     * Reused for every received block and reset before each update.
     */
    CRC32 crc;
    int maxPriority;
    /**
     * Time of the previous pump or attach, used to measure elapsed time for the idle check.
     */
    long lastTime;
    /**
     * Low-priority requests already written to the connection; searched when pendingQueue has no
     * entry for a response key.
     */
    BoundedCache lowQueue;
    int lowCount;
    /**
     * Body of the response being received: a flag byte and the int length first, then the rest,
     * with pendingOp spare bytes at the end.
     */
    PacketBuffer2 dataBuffer;
    /**
     * Current stream. Any failure or close sets it to null, and pumpInbound then returns false
     * while work is queued, until a new stream is attached.
     */
    ByteStream connection;
    /**
     * Urgent requests not yet written; they are sent before any waiting request.
     */
    BoundedCache urgentQueue;
    /**
     * Grows with elapsed time and is cleared whenever bytes are available; once it reads above
     * 30000 the pump raises an IOException and disconnects.
     */
    int idleCounter;
    int pendingCount;
    /**
     * Position within the current 512-byte block; when it reads as zero and an entry is active,
     * the next byte is a block marker.
     */
    int currentProgress;
    /**
     * True when the current entry came from pendingQueue, false when it came from lowQueue; it
     * picks which counter is adjusted and is passed on to storeBlock.
     */
    boolean fromPendingQueue;
    BoundedCache waitingQueue;
    /**
     * Data of the response whose hash is 16711935; once it is set, the queueDispatch methods serve
     * slots from it at once instead of parking the FileGroup.
     */
    PacketBuffer2 completedBuffer;
    /**
     * The request whose response is being read; null while the next 8-byte header is awaited.
     */
    NetworkBridge currentEntry;
    static final int MODE_NONE = 0;
    static final int MODE_ACTIVE = 1;

    /**
     * Reads the slot's two ints from completedBuffer at 5 + 8 * slot; for example, slot 2 reads
     * bytes 21 to 28. A slot past the buffer end leaves both ints zero. A zero pair resets a
     * prefetch group and raises RuntimeException for any other group; any other pair goes to
     * setRequestStatic. completedBuffer must be non-null.
     */
    void dispatchSlot(FileGroup fileGroup, int slot) {
        int offset = 5 + 8 * slot;
        int first = 0;
        int second = 0;
        // The bound keeps both 4-byte reads inside the buffer: in a 2053-byte buffer, slot 255
        // starts at 2045, which is the last start allowed.
        if (offset <= completedBuffer.data.length - 8) {
            completedBuffer.offset = offset * 1396955417;
            first = completedBuffer.readInt(1687107415);
            second = completedBuffer.readInt(1687107415);
        }

        if (first == 0 && 0 == second) {
            if (fileGroup.prefetch) {
                fileGroup.resetState(-1884923830);
            } else
                throw new RuntimeException("");
        } else
            FileGroup.setRequestStatic(fileGroup, first, second, 1382689117);
    }

    /**
     * Returns true when nothing is queued or sent, or when reading stops for lack of data or at
     * the 100-step limit. Returns false when there is no connection, a CRC check fails, or an
     * IOException drops the connection. A guard of 8 raises IllegalStateException at the first
     * guard check reached; any other value passes every such check.
     */
    public boolean pumpInbound(byte guard) {
        try {
            long now = MonotonicClock.currentTime();
            // lastTime is updated before any early return, so the next call measures elapsed time
            // from this moment.
            int elapsed = (int) (now - lastTime * -3444609004346570039L);
            lastTime = 5436450532703645561L * now;
            // With the cap, a single long gap between calls counts the same as a gap of 200.
            if (elapsed > 200) {
                if (guard == 8) throw new IllegalStateException();
                elapsed = 200;
            }
            idleCounter += 471666929 * elapsed;
            // All four counters read zero, so nothing is queued or in flight: report success even
            // without a connection.
            if (1167804307 * lowCount == 0) {
                if (guard == 8) throw new IllegalStateException();
                if (2041838861 * pendingCount == 0 && 0 == 2004348249 * waitingCount) {
                    if (guard == 8) throw new IllegalStateException();
                    if (-1143012625 * urgentCount == 0) {
                        if (guard == 8) throw new IllegalStateException();
                        return true;
                    }
                }
            }
            if (connection == null) {
                if (guard == 8) throw new IllegalStateException();
                return false;
            }
            try {
                // Too long without received bytes: the stream is treated as failed through the
                // IOException handler below.
                if (120578065 * idleCounter > 30000) {
                    if (guard == 8) throw new IllegalStateException();
                    throw new IOException();
                }
                // Urgent requests are sent first, while fewer than 200 sent urgent requests await
                // answers. Each goes out as opcode 1 followed by its key and then moves to
                // pendingQueue.
                while (2041838861 * pendingCount < 200) {
                    if (guard == 8) throw new IllegalStateException();
                    if (-1143012625 * urgentCount <= 0) {
                        break;
                    }
                    if (guard == 8) throw new IllegalStateException();
                    NetworkBridge entry = (NetworkBridge) urgentQueue.pollFirst();
                    PacketBuffer2 buf = new PacketBuffer2(4);
                    PacketBuffer2.writeByteStatic(buf, 1, (byte) 52);
                    buf.writeMedium2((int) entry.hash, -195102339);
                    connection.writeChunk(buf.data, 0, 4, (byte) 50);
                    BoundedCache.put(pendingQueue, entry, entry.hash);
                    urgentCount -= -1167168497;
                    pendingCount -= 169338427;
                }

                // Next, waiting requests from the head of lruQueue go out as opcode 0, while fewer
                // than 200 low-priority sends are outstanding. unlink2 is called on each one
                // before it moves to lowQueue.
                while (1167804307 * lowCount < 200) {
                    if (guard == 8) throw new IllegalStateException();
                    if (2004348249 * waitingCount <= 0) {
                        break;
                    }
                    if (guard == 8) throw new IllegalStateException();
                    NetworkBridge entry = (NetworkBridge) lruQueue.takeHead();
                    PacketBuffer2 buf = new PacketBuffer2(4);
                    PacketBuffer2.writeByteStatic(buf, 0, (byte) 48);
                    buf.writeMedium2((int) entry.hash, -195102339);
                    connection.writeChunk(buf.data, 0, 4, (byte) 50);
                    entry.unlink2();
                    BoundedCache.put(lowQueue, entry, entry.hash);
                    waitingCount -= 1027574505;
                    lowCount -= 1670648165;
                }

                // At most 100 read steps run per call, so a stream that keeps supplying bytes
                // cannot hold one call forever.
                for (int attempt = 0; attempt < 100; attempt++) {
                    if (guard == 8) throw new IllegalStateException();
                    // A negative result is treated as a failed stream, zero ends the call with
                    // success, and a positive value caps how many bytes this step reads.
                    int available = connection.peekByte(2128298153);
                    if (available < 0) {
                        if (guard == 8) throw new IllegalStateException();
                        throw new IOException();
                    }

                    if (0 == available) {
                        if (guard == 8) throw new IllegalStateException();
                        return true;
                    }

                    // Any received data counts as activity and clears the idle count.
                    idleCounter = 0;
                    // headerNeeded picks the read state: 8 for a full header when no entry is
                    // active, 1 for a block marker when an entry is active at block position zero,
                    // and 0 to read body bytes.
                    int headerNeeded = 0;
                    if (currentEntry == null) {
                        if (guard == 8) throw new IllegalStateException();
                        headerNeeded = 8;
                    } else if (currentProgress * 940967045 == 0) {
                        headerNeeded = 1;
                    }

                    if (headerNeeded > 0) {
                        if (guard == 8) throw new IllegalStateException();
                        // Only the missing header bytes are read, capped at what is available; for
                        // example, with 3 header bytes already held and 10 available, chunk is 5.
                        int chunk = headerNeeded - headerBuffer.offset * -1275301079;
                        if (chunk > available) {
                            if (guard == 8) throw new IllegalStateException();
                            chunk = available;
                        }

                        connection.readChunk(headerBuffer.data, headerBuffer.offset * -1275301079, chunk, -764154838);
                        // Decoding starts at the old offset, so only the bytes just read are
                        // XORed.
                        if (0 != xorKey) {
                            if (guard == 8) throw new IllegalStateException();
                            for (int k = 0; k < chunk; k++) {
                                if (guard == 8) throw new IllegalStateException();
                                headerBuffer.data[k + headerBuffer.offset * -1275301079] ^= xorKey;
                            }
                        }

                        headerBuffer.offset += chunk * 1396955417;
                        // A partial header stays in headerBuffer and is completed on a later call.
                        if (headerBuffer.offset * -1275301079 < headerNeeded) {
                            if (guard == 8) throw new IllegalStateException();
                            return true;
                        }

                        if (currentEntry == null) {
                            // Full header read: find the matching request and size the data buffer
                            headerBuffer.offset = 0;
                            // Header layout: a type byte, an unsigned short keyHi, a flag byte and
                            // an int length. The key is rebuilt from type and keyHi; for example,
                            // type 2 and keyHi 5 give 131077.
                            int type = PacketBuffer2.readUnsignedByteStatic(headerBuffer, (byte) -71);
                            int keyHi = headerBuffer.readUnsignedShort(922367060);
                            int flagByte = PacketBuffer2.readUnsignedByteStatic(headerBuffer, (byte) 20);
                            int len = headerBuffer.readInt(1687107415);
                            long key = keyHi + (type << 16);
                            NetworkBridge entry = (NetworkBridge) BoundedCache.get(pendingQueue, key);
                            fromPendingQueue = true;
                            // No urgent request matches, so the low-priority sent queue is tried
                            // next.
                            if (entry == null) {
                                if (guard == 8) throw new IllegalStateException();
                                entry = (NetworkBridge) BoundedCache.get(lowQueue, key);
                                fromPendingQueue = false;
                            }

                            // A response for a key that was never sent is treated as a broken
                            // stream.
                            if (entry == null) {
                                if (guard == 8) throw new IllegalStateException();
                                throw new IOException();
                            }

                            // Size is prefix + len + pendingOp; for example, flag 0, len 100 and
                            // pendingOp 2 give 107. The long arithmetic and the bounds check
                            // reject a negative length and any size that would overflow an int
                            // array.
                            int prefixLen = 0 == flagByte ? 5 : 9;
                            long bufferSize = (long) prefixLen + len + entry.pendingOp;
                            if (len < 0 || bufferSize < 0 || bufferSize > Integer.MAX_VALUE) {
                                throw new IOException();
                            }
                            currentEntry = entry;
                            dataBuffer = new PacketBuffer2(prefixLen + len + currentEntry.pendingOp);
                            // The flag byte and length are written back into the data buffer
                            // first, so the stored block begins with the same 5 bytes the header
                            // carried.
                            PacketBuffer2.writeByteStatic(dataBuffer, flagByte, (byte) 74);
                            PacketBuffer2.writeIntStatic2(dataBuffer, len, (byte) 5);
                            currentProgress = 520790632;
                            // Cleared so the next marker or header is read from the start of the
                            // buffer.
                            headerBuffer.offset = 0;
                        } else if (0 == currentProgress * 940967045) {
                            if (guard == 8) throw new IllegalStateException();
                            // The marker before each later block must be -1. Any other value only
                            // clears currentEntry, and headerBuffer.offset stays at 1, so that
                            // byte becomes the first byte of the next 8-byte header.
                            if (headerBuffer.data[0] == -1) {
                                if (guard == 8) throw new IllegalStateException();
                                currentProgress = -471772083;
                                headerBuffer.offset = 0;
                            } else {
                                currentEntry = null;
                            }
                        }
                    } else {
                        // remaining leaves out the pendingOp spare bytes at the end, so reading
                        // stops after prefix plus len bytes.
                        int remaining = dataBuffer.data.length - currentEntry.pendingOp;
                        // A read step never crosses a 512-byte block boundary, passes the end of
                        // the body, or exceeds the available bytes. For example, at block position
                        // 500 with 300 body bytes left and 40 available, step is 12.
                        int step = 512 - currentProgress * 940967045;
                        if (step > remaining - -1275301079 * dataBuffer.offset) {
                            if (guard == 8) throw new IllegalStateException();
                            step = remaining - -1275301079 * dataBuffer.offset;
                        }

                        if (step > available) step = available;
                        connection.readChunk(dataBuffer.data, dataBuffer.offset * -1275301079, step, -1558196042);
                        if (0 != xorKey) {
                            if (guard == 8) throw new IllegalStateException();
                            for (int k = 0; k < step; k++) {
                                if (guard == 8) throw new IllegalStateException();
                                dataBuffer.data[k + dataBuffer.offset * -1275301079] ^= xorKey;
                            }
                        }

                        dataBuffer.offset += 1396955417 * step;
                        currentProgress += -471772083 * step;
                        // The whole body has arrived.
                        if (-1275301079 * dataBuffer.offset == remaining) {
                            if (guard == 8) throw new IllegalStateException();
                            // The response keyed 16711935 becomes completedBuffer; it skips the
                            // CRC check and storeBlock.
                            if (16711935L == currentEntry.hash) {
                                if (guard == 8) throw new IllegalStateException();
                                // This response holds an 8-byte entry per slot; hand it to the waiting slots
                                completedBuffer = dataBuffer;
                                for (int k = 0; k < 256; k++) {
                                    FileGroup fileGroup = pendingSlots[k];
                                    if (fileGroup != null) {
                                        if (guard == 8) throw new IllegalStateException();
                                        dispatchCompletedSlot(this, fileGroup, k, (byte) 108);
                                    }
                                }
                            } else {
                                // The CRC covers bytes 0 up to remaining, so the spare pendingOp
                                // bytes are left out.
                                crc.reset();
                                crc.update(dataBuffer.data, 0, remaining);
                                // expectedCrc holds the CRC32 that was given when the request was
                                // queued. The received bytes, prefix included, must match it.
                                if ((int) crc.getValue() != 568113989 * currentEntry.expectedCrc) {
                                    if (guard == 8) throw new IllegalStateException();
                                    try {
                                        connection.setTimeout(-1355952820);
                                    } catch (Exception e) {
                                    }

                                    // On a mismatch the connection is dropped, and a new key from
                                    // 1 to 255 is picked and kept as a nonzero byte; the next
                                    // attach announces it.
                                    failureCount += 988310081;
                                    connection = null;
                                    xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }

                                // A verified block clears both failure counters. storeBlock
                                // receives the low 16 bits of the key and whether bits 16 to 23 of
                                // the key are all set.
                                failureCount = 0;
                                ioErrorCount = 0;
                                currentEntry.buffer.storeBlock((int) (currentEntry.hash & 65535L), dataBuffer.data, (currentEntry.hash & 16711680L) == 16711680L, fromPendingQueue, 2090777978);
                            }

                            // The entry is done: it is detached, the counter of the queue it came
                            // from is adjusted, and the state returns to waiting for a new header.
                            currentEntry.detach();
                            if (fromPendingQueue) {
                                pendingCount -= -169338427;
                            } else {
                                lowCount -= -1670648165;
                            }

                            currentProgress = 0;
                            currentEntry = null;
                            dataBuffer = null;
                        } else if (940967045 * currentProgress != 512) {
                            return true;
                        } else {
                            if (guard == 8) throw new IllegalStateException();
                            currentProgress = 0;
                        }
                    }
                }

                return true;
            } catch (IOException e) {
                try {
                    connection.setTimeout(-1275667117);
                } catch (Exception e1) {
                }
                ioErrorCount += 663093171;
                connection = null;
                return false;
            }
        } catch (RuntimeException e) {
            // Unexpected runtime errors are rethrown wrapped, with a tag naming this method.
            throw ExceptionWrapper.wrap(e, "pm.ap(" + ')');
        }
    }

    /**
     * Static form of progressIn. It returns 0 unless (major << 16) + minor equals the hash of the
     * entry being received; in that case it returns the scaled data offset divided by the body
     * length, plus one. With guard at 1 or more, asking about another key while an entry is active
     * throws.
     */
    public static int progressOf(PageCacheManager manager, int major, int minor, byte guard) {
        if (manager == null) {
            return manager.progressIn(major, major, guard);
        }
        try {
            // For example, major 1 and minor 4 give key 65540.
            long key = (major << 16) + minor;
            if (null != manager.currentEntry) {
                if (key == manager.currentEntry.hash) {
                    return manager.dataBuffer.offset * -1700755237 / (manager.dataBuffer.data.length - manager.currentEntry.pendingOp) + 1;
                }
                if (guard >= 1) throw new IllegalStateException();
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.am(" + ')');
        }
    }

    /**
     * Adds the unsent and sent urgent counters when includeUrgent is true, and the waiting and low
     * sent counters when includeLow is true; with both false the result is 0.
     */
    public int pendingCount(boolean includeUrgent, boolean includeLow) {
        int total = 0;
        if (includeUrgent) {
            total += urgentCount * -1143012625 + 2041838861 * pendingCount;
        }
        if (includeLow) {
            total += 2004348249 * waitingCount + 1167804307 * lowCount;
        }
        return total;
    }

    /**
     * Starts with no connection, empty queues, an 8-byte header buffer, 256 empty parked slots and
     * no XOR key; pendingQueue is created with size 32 and the other caches with 4096.
     */
    public PageCacheManager() {
        ioErrorCount = 0;
        idleCounter = 0;
        urgentQueue = new BoundedCache(4096);
        urgentCount = 0;
        pendingQueue = new BoundedCache(32);
        pendingCount = 0;
        lruQueue = new NodeList();
        waitingQueue = new BoundedCache(4096);
        waitingCount = 0;
        lowQueue = new BoundedCache(4096);
        lowCount = 0;
        headerBuffer = new PacketBuffer2(8);
        currentProgress = 0;
        crc = new CRC32();
        pendingSlots = new FileGroup[256];
        maxPriority = 1137933681;
        minPriority = 1133701191;
        xorKey = 0;
    }

    /**
     * Under this object's lock, adds a request for key minor + (major << 16). A key already
     * unsent-urgent or sent-urgent is left alone, and a waiting key moves to urgentQueue only when
     * urgent is true. A non-urgent request whose key is already in lowQueue is ignored. Any other
     * request creates an entry holding fileGroup, offset and op, queued as urgent or at the tail
     * of the waiting list.
     */
    void enqueueRequest(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent, int seed) {
        synchronized (this) {
            boolean urgentFlag = urgent;
            byte opCopy = op;
            int offsetCopy = offset;
            int minorCopy = minor;
            int majorCopy = major;
            FileGroup fileCopy = fileGroup;
            PageCacheManager manager = this;
            // guardValue is fixed here, so every comparison with -2133353239 below takes the
            // non-throwing path.
            int guardValue = -520162904;
            try {
                long key = minorCopy + (majorCopy << 16);
                if ((NetworkBridge) BoundedCache.get(manager.urgentQueue, key) != null) {
                    if (guardValue != -2133353239)
                        return;
                    throw new IllegalStateException();
                } else if (null != (NetworkBridge) BoundedCache.get(manager.pendingQueue, key)) {
                    if (guardValue != -2133353239)
                        return;
                    throw new IllegalStateException();
                } else {
                    NetworkBridge entry = (NetworkBridge) BoundedCache.get(manager.waitingQueue, key);
                    if (null != entry) {
                        if (guardValue != -2133353239) {
                            if (urgentFlag) {
                                if (guardValue != -2133353239) {
                                    // The waiting entry is unlinked before it is put in
                                    // urgentQueue, and both counters are adjusted to match.
                                    entry.unlink2();
                                    BoundedCache.put(manager.urgentQueue, entry, key);
                                    manager.waitingCount -= 1027574505;
                                    manager.urgentCount -= 1167168497;
                                } else
                                    throw new IllegalStateException();
                            }
                        } else throw new IllegalStateException();
                    } else if (!urgentFlag && (NetworkBridge) BoundedCache.get(manager.lowQueue, key) != null) {
                        if (guardValue == -2133353239)
                            throw new IllegalStateException();
                    } else {
                        NetworkBridge created = new NetworkBridge();
                        created.buffer = fileCopy;
                        // The offset argument is kept in expectedCrc. It is later compared with the
                        // CRC32 of the received block, and a mismatch drops the connection.
                        created.expectedCrc = -537288819 * offsetCopy;
                        // op is kept as pendingOp, the count of spare bytes added to the data
                        // buffer when the response arrives.
                        created.pendingOp = opCopy;
                        if (urgentFlag) {
                            BoundedCache.put(manager.urgentQueue, created, key);
                            manager.urgentCount -= 1167168497;
                        } else {
                            // A waiting entry goes both into lruQueue, which sets the send order,
                            // and into waitingQueue, which serves key lookups.
                            manager.lruQueue.addLast(created);
                            BoundedCache.put(manager.waitingQueue, created, key);
                            manager.waitingCount += 1027574505;
                        }

                    }
                }
            } catch (RuntimeException e) {
                // Runtime errors leave the method wrapped with a tag; the lock is released as the
                // synchronized block exits.
                throw ExceptionWrapper.wrap(e, "pm.ac(" + ')');
            }
        }
    }

    /**
     * Same sums as pendingCount; with includeUrgent set, a check at or below 1268177213 raises a
     * wrapped IllegalStateException.
     */
    public int pendingCountChecked(boolean includeUrgent, boolean includeLow, int check) {
        try {
            int total = 0;
            if (includeUrgent) {
                if (check <= 1268177213) throw new IllegalStateException();
                total += urgentCount * -1143012625 + 2041838861 * pendingCount;
            }
            if (includeLow) {
                total += 2004348249 * waitingCount + 1167804307 * lowCount;
            }
            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.ah(" + ')');
        }
    }

    /**
     * With an open connection, any code other than 1611663291 raises a wrapped
     * IllegalStateException. Otherwise setTimeout is called on the stream, its exceptions are
     * ignored, and the reference is dropped. Without a connection nothing happens.
     */
    public static void closeConnectionFor(PageCacheManager manager, int code) {
        if (manager == null) {
            manager.closeWithCode(code);
        }
        try {
            if (null != manager.connection) {
                if (code != 1611663291) throw new IllegalStateException();
                try {
                    manager.connection.setTimeout(-669604855);
                } catch (Exception e) {
                }
                manager.connection = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.ag(" + ')');
        }
    }

    /**
     * Forwards to enqueueRequest, so it shares that method's lock and deduplication rules.
     */
    public void requestPage(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent) {
        enqueueRequest(fileGroup, major, minor, offset, op, urgent, -520162904);
    }

    /**
     * Under the lock, looks up the waiting entry for the key and passes it to lruQueue.addLast
     * when found. A missing key returns quietly, because guardValue 83 is above 8.
     */
    void evictFromWaiting(int major, int minor, byte guard) {
        synchronized (this) {
            int minorCopy = minor;
            int majorCopy = major;
            PageCacheManager manager = this;
            int guardValue = 83;
            try {
                NetworkBridge entry = (NetworkBridge) BoundedCache.get(manager.waitingQueue, minorCopy + (majorCopy << 16));
                if (null == entry) {
                    if (guardValue > 8) return;
                    throw new IllegalStateException();
                } else manager.lruQueue.addLast(entry);
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "pm.aa(" + ')');
            }
        }
    }

    /**
     * Adjusts ScriptStack.longStackSize, then stores value at the index derived from the new size
     * minus one.
     */
    static final void pushLong(long value) {
        try {
            ScriptStack.longStack[(ScriptStack.longStackSize -= 973993653) * -1755695005 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.ah(" + ')');
        }
    }

    /**
     * Writes a 4-byte message: code 2 when flag is true and 3 otherwise, then zero written through
     * writeMedium2. Nothing is sent without a connection. A write failure closes and drops the
     * connection and changes ioErrorCount instead of throwing.
     */
    public void sendPriorityCode(boolean flag) {
        if (connection == null) return;
        try {
            PacketBuffer2 buf = new PacketBuffer2(4);
            PacketBuffer2.writeByteStatic(buf, flag ? 2 : 3, (byte) 99);
            buf.writeMedium2(0, -195102339);
            connection.writeChunk(buf.data, 0, 4, (byte) 50);
        } catch (IOException e) {
            try {
                connection.setTimeout(428834218);
            } catch (Exception ignored) {}
            ioErrorCount += 663093171;
            connection = null;
        }
    }

    /**
     * Returns 0 unless (major << 16) + minor equals the current entry's hash; otherwise it divides
     * the scaled data offset by the body length and adds one.
     */
    int getProgress(int major, int minor) {
        if (null != currentEntry && (major << 16) + minor == currentEntry.hash) {
            return dataBuffer.offset * 770351637 / (dataBuffer.data.length - currentEntry.pendingOp) + 1;
        }
        return 0;
    }

    /**
     * Replaces the connection and resets all read state. The old stream, if any, gets setTimeout
     * with its exceptions ignored.
     */
    public void attachStream(ByteStream stream, boolean flag) {
        if (null != connection) {
            try {
                connection.setTimeout(-105968237);
            } catch (Exception e) {}
            connection = null;
        }

        connection = stream;
        // Guard 20 makes sendPriorityCodeChecked send the code for either flag value. It is
        // written before the requeue and the key message, so it is the first message on the new
        // stream.
        sendPriorityCodeChecked(flag, (byte) 20);
        headerBuffer.offset = 0;
        currentEntry = null;
        dataBuffer = null;
        currentProgress = 0;
        // Requests already sent on the old connection go back to their queues
        while (true) {
            NetworkBridge pending = (NetworkBridge) pendingQueue.pollFirst();
            if (null == pending) {
                while (true) {
                    // Low-priority sent requests go back to the tail of the waiting list and into
                    // waitingQueue.
                    NetworkBridge low = (NetworkBridge) lowQueue.pollFirst();
                    if (null == low) {
                        // A nonzero key is announced in a 4-byte message: opcode 4, the key byte,
                        // then a zero short. A write failure here drops the new connection.
                        if (0 != xorKey) {
                            try {
                                PacketBuffer2 buf = new PacketBuffer2(4);
                                PacketBuffer2.writeByteStatic(buf, 4, (byte) 91);
                                PacketBuffer2.writeByteStatic(buf, xorKey, (byte) 50);
                                PacketBuffer2.writeShortStatic(buf, 0, (byte) -1);
                                connection.writeChunk(buf.data, 0, 4, (byte) 50);
                            } catch (IOException e) {
                                try {
                                    connection.setTimeout(-277614563);
                                } catch (Exception e1) {}

                                ioErrorCount += 663093171;
                                connection = null;
                            }
                        }

                        // The idle count and lastTime restart, so time spent before attaching does
                        // not count against the new stream.
                        idleCounter = 0;
                        lastTime = MonotonicClock.currentTime() * 5436450532703645561L;
                        return;
                    }

                    lruQueue.addLast(low);
                    BoundedCache.put(waitingQueue, low, low.hash);
                    waitingCount += 1027574505;
                    lowCount -= -1670648165;
                }
            }
            // Each sent urgent request returns to urgentQueue, so the next pump sends it again.
            BoundedCache.put(urgentQueue, pending, pending.hash);
            urgentCount -= 1167168497;
            pendingCount -= -169338427;
        }

    }

    /**
     * Checks the slot against the priority bounds, then either serves it from completedBuffer or
     * parks the group and queues one urgent request through enqueueRequest. Bound violations raise
     * RuntimeException before any state changes.
     */
    void queueDispatch(FileGroup fileGroup, int slot) {
        if (fileGroup.prefetch) {
            if (!fileGroup.discard) {
                // A prefetch group that is not discarded needs a slot above the recorded maximum
                // and may lower minPriority; a discarded prefetch group skips both checks.
                if (slot <= maxPriority * -1111991185) {
                    throw new RuntimeException("");
                }
                if (slot < minPriority * 1641887113) {
                    minPriority = -96612167 * slot;
                }
            }
        } else {
            // A group that is not prefetch needs a slot below minPriority and may raise
            // maxPriority.
            if (slot >= 1641887113 * minPriority) {
                throw new RuntimeException("");
            }
            if (slot > maxPriority * -1111991185) {
                maxPriority = -1137933681 * slot;
            }
        }

        // If the slot table has already arrived, the slot is served at once. Otherwise one urgent
        // request is queued, deduplicated if it is already pending, and the group waits in
        // pendingSlots until pumpInbound fills completedBuffer.
        if (completedBuffer != null) {
            dispatchCompletedSlot(this, fileGroup, slot, (byte) 108);
        } else {
            enqueueRequest(null, -897419331 * SlotType.MAX.value, 255, 0, (byte) 0, true, 32292035);
            // A later call for the same slot replaces the parked group.
            pendingSlots[slot] = fileGroup;
        }
    }

    /**
     * Same steps as queueDispatch, with these differences. For a prefetch group, a check at or
     * below 3111 returns before doing anything. For other groups, with such a check, a slot at or
     * above minPriority raises a wrapped IllegalStateException instead of RuntimeException.
     */
    void queueDispatchChecked(FileGroup fileGroup, int slot, short check) {
        try {
            if (fileGroup.prefetch) {
                if (check <= 3111) return;
                if (!fileGroup.discard) {
                    if (check <= 3111) throw new IllegalStateException();
                    if (slot <= maxPriority * -1111991185) {
                        if (check <= 3111) return;
                        throw new RuntimeException("");
                    }

                    if (slot < minPriority * 1641887113) {
                        if (check <= 3111) throw new IllegalStateException();
                        minPriority = -96612167 * slot;
                    }
                }
            } else {
                if (slot >= 1641887113 * minPriority) {
                    if (check <= 3111) throw new IllegalStateException();
                    throw new RuntimeException("");
                }
                if (slot > maxPriority * -1111991185) {
                    maxPriority = -1137933681 * slot;
                }
            }
            if (completedBuffer != null) {
                dispatchCompletedSlot(this, fileGroup, slot, (byte) 118);
            } else {
                enqueueRequest(null, -897419331 * SlotType.MAX.value, 255, 0, (byte) 0, true, 1499005755);
                pendingSlots[slot] = fileGroup;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.ai(" + ')');
        }

    }

    /**
     * Static form of sendPriorityCode for the given manager, with the same message and the same
     * failure handling.
     */
    public static void sendPriorityCodeOf(PageCacheManager manager, boolean flag) {
        if (manager.connection == null) return;
        try {
            PacketBuffer2 buf = new PacketBuffer2(4);
            PacketBuffer2.writeByteStatic(buf, flag ? 2 : 3, (byte) 88);
            buf.writeMedium2(0, -195102339);
            manager.connection.writeChunk(buf.data, 0, 4, (byte) 50);
        } catch (IOException e) {
            try {
                manager.connection.setTimeout(-1668896417);
            } catch (Exception ignored) {}
            manager.ioErrorCount += 663093171;
            manager.connection = null;
        }
    }

    /**
     * Same bounds rules and dispatch path as queueDispatch; only the guard value passed on
     * differs.
     */
    void queueDispatchSimple(FileGroup fileGroup, int slot) {
        if (fileGroup.prefetch) {
            if (!fileGroup.discard) {
                if (slot <= maxPriority * -1111991185) {
                    throw new RuntimeException("");
                }
                if (slot < minPriority * 1641887113) {
                    minPriority = -96612167 * slot;
                }
            }
        } else {
            if (slot >= 1641887113 * minPriority) {
                throw new RuntimeException("");
            }
            if (slot > maxPriority * -1111991185) {
                maxPriority = -1137933681 * slot;
            }
        }

        if (completedBuffer != null) {
            dispatchCompletedSlot(this, fileGroup, slot, (byte) 113);
        } else {
            enqueueRequest(null, -897419331 * SlotType.MAX.value, 255, 0, (byte) 0, true, -1009092260);
            pendingSlots[slot] = fileGroup;
        }
    }

    /**
     * Static form of pumpInbound without guard checks: the same timing, sending, reading,
     * verification and storage steps, applied to the given manager.
     */
    public static boolean pumpInboundOf(PageCacheManager manager) {
        if (manager == null) manager.disconnect();
        long now = MonotonicClock.currentTime();
        int elapsed = (int) (now - manager.lastTime * -3444609004346570039L);
        manager.lastTime = 5436450532703645561L * now;
        if (elapsed > 200) {
            elapsed = 200;
        }

        manager.idleCounter += 471666929 * elapsed;
        // There is work when any of the four counters is nonzero; otherwise the method returns
        // true at the end without touching the connection.
        if (1167804307 * manager.lowCount != 0 || 2041838861 * manager.pendingCount != 0 || 0 != manager.waitingCount * 2004348249 || -1143012625 * manager.urgentCount != 0) {
            if (manager.connection == null) {
                return false;
            }

            try {
                // As in pumpInbound, a long silence is routed through the IOException handler,
                // which drops the connection.
                if (120578065 * manager.idleCounter > 30000) {
                    throw new IOException();
                }

                // Urgent sends stop when 200 sent urgent requests are outstanding or nothing
                // urgent is left; each goes out as opcode 1.
                while (manager.pendingCount * 2041838861 < 200 && -1143012625 * manager.urgentCount > 0) {
                    NetworkBridge entry = (NetworkBridge) manager.urgentQueue.pollFirst();
                    PacketBuffer2 buf = new PacketBuffer2(4);
                    PacketBuffer2.writeByteStatic(buf, 1, (byte) 45);
                    buf.writeMedium2((int) entry.hash, -195102339);
                    manager.connection.writeChunk(buf.data, 0, 4, (byte) 50);
                    BoundedCache.put(manager.pendingQueue, entry, entry.hash);
                    manager.urgentCount -= -1167168497;
                    manager.pendingCount -= 169338427;
                }

                // Waiting requests go out as opcode 0 from the head of lruQueue while fewer than
                // 200 low-priority sends are outstanding.
                while (manager.lowCount * 1167804307 < 200 && manager.waitingCount * 2004348249 > 0) {
                    NetworkBridge entry = (NetworkBridge) manager.lruQueue.takeHead();
                    PacketBuffer2 buf = new PacketBuffer2(4);
                    PacketBuffer2.writeByteStatic(buf, 0, (byte) 108);
                    buf.writeMedium2((int) entry.hash, -195102339);
                    manager.connection.writeChunk(buf.data, 0, 4, (byte) 50);
                    entry.unlink2();
                    BoundedCache.put(manager.lowQueue, entry, entry.hash);
                    manager.waitingCount -= 1027574505;
                    manager.lowCount -= 1670648165;
                }

                // At most 100 read steps per call; a zero peek ends the call with success and a
                // negative one fails the stream.
                for (int attempt = 0; attempt < 100; attempt++) {
                    int available = manager.connection.peekByte(-220967139);
                    if (available < 0) {
                        throw new IOException();
                    }

                    if (0 == available) {
                        return true;
                    }

                    manager.idleCounter = 0;
                    int headerNeeded = 0;
                    if (manager.currentEntry == null) {
                        headerNeeded = 8;
                    } else if (manager.currentProgress * 940967045 == 0) {
                        headerNeeded = 1;
                    }

                    if (headerNeeded > 0) {
                        // Reads only the bytes still missing from the header or marker, capped at
                        // what is available.
                        int chunk = headerNeeded - manager.headerBuffer.offset * -1275301079;
                        if (chunk > available) {
                            chunk = available;
                        }

                        manager.connection.readChunk(manager.headerBuffer.data, manager.headerBuffer.offset * -1275301079, chunk, -686420307);
                        if (0 != manager.xorKey) {
                            for (int k = 0; k < chunk; k++) {
                                manager.headerBuffer.data[k + manager.headerBuffer.offset * -1275301079] ^= manager.xorKey;
                            }
                        }

                        manager.headerBuffer.offset += chunk * 1396955417;
                        if (manager.headerBuffer.offset * -1275301079 < headerNeeded) {
                            return true;
                        }

                        // A complete header: rebuild the key from its type and keyHi fields and
                        // find the sent request, trying pendingQueue first and then lowQueue.
                        if (manager.currentEntry == null) {
                            manager.headerBuffer.offset = 0;
                            int type = PacketBuffer2.readUnsignedByteStatic(manager.headerBuffer, (byte) -12);
                            int keyHi = manager.headerBuffer.readUnsignedShort(-843354691);
                            int flagByte = PacketBuffer2.readUnsignedByteStatic(manager.headerBuffer, (byte) -31);
                            int len = manager.headerBuffer.readInt(1687107415);
                            long key = keyHi + (type << 16);
                            NetworkBridge entry = (NetworkBridge) BoundedCache.get(manager.pendingQueue, key);
                            manager.fromPendingQueue = true;
                            if (entry == null) {
                                entry = (NetworkBridge) BoundedCache.get(manager.lowQueue, key);
                                manager.fromPendingQueue = false;
                            }

                            if (entry == null) {
                                throw new IOException();
                            }

                            // The prefix is 5 bytes when flagByte is 0 and 9 otherwise; sizes that
                            // are negative or beyond an int array are rejected as IOException.
                            int prefixLen = 0 == flagByte ? 5 : 9;
                            long bufferSize = (long) prefixLen + len + entry.pendingOp;
                            if (len < 0 || bufferSize < 0 || bufferSize > Integer.MAX_VALUE) {
                                throw new IOException();
                            }
                            manager.currentEntry = entry;
                            manager.dataBuffer = new PacketBuffer2(prefixLen + len + manager.currentEntry.pendingOp);
                            PacketBuffer2.writeByteStatic(manager.dataBuffer, flagByte, (byte) 50);
                            PacketBuffer2.writeIntStatic2(manager.dataBuffer, len, (byte) 104);
                            manager.currentProgress = 520790632;
                            manager.headerBuffer.offset = 0;
                        } else if (0 == manager.currentProgress * 940967045) {
                            // A marker of -1 starts the next block; any other byte drops the entry
                            // and, with headerBuffer.offset left at 1, starts the next header.
                            if (manager.headerBuffer.data[0] == -1) {
                                manager.currentProgress = -471772083;
                                manager.headerBuffer.offset = 0;
                            } else {
                                manager.currentEntry = null;
                            }
                        }
                    } else {
                        int remaining = manager.dataBuffer.data.length - manager.currentEntry.pendingOp;
                        // Step is limited by the rest of the 512-byte block, the rest of the body
                        // and the available bytes.
                        int step = 512 - manager.currentProgress * 940967045;
                        if (step > remaining - -1275301079 * manager.dataBuffer.offset) {
                            step = remaining - -1275301079 * manager.dataBuffer.offset;
                        }

                        if (step > available) step = available;
                        manager.connection.readChunk(manager.dataBuffer.data, manager.dataBuffer.offset * -1275301079, step, -732817105);
                        if (0 != manager.xorKey) {
                            for (int k = 0; k < step; k++) {
                                manager.dataBuffer.data[k + manager.dataBuffer.offset * -1275301079] ^= manager.xorKey;
                            }
                        }

                        manager.dataBuffer.offset += 1396955417 * step;
                        manager.currentProgress += -471772083 * step;
                        // Body complete: either keep it as completedBuffer and serve every parked
                        // slot, or verify its CRC and store it.
                        if (-1275301079 * manager.dataBuffer.offset == remaining) {
                            if (16711935L == manager.currentEntry.hash) {
                                manager.completedBuffer = manager.dataBuffer;
                                for (int k = 0; k < 256; k++) {
                                    FileGroup fileGroup = manager.pendingSlots[k];
                                    if (fileGroup != null) {
                                        dispatchCompletedSlot(manager, fileGroup, k, (byte) 107);
                                    }
                                }
                            } else {
                                manager.crc.reset();
                                manager.crc.update(manager.dataBuffer.data, 0, remaining);
                                // A CRC mismatch drops the connection, picks a fresh nonzero key
                                // and returns false, leaving the entry in its sent queue.
                                if ((int) manager.crc.getValue() != 568113989 * manager.currentEntry.expectedCrc) {
                                    try {
                                        manager.connection.setTimeout(-1468581315);
                                    } catch (Exception e) {
                                    }

                                    manager.failureCount += 988310081;
                                    manager.connection = null;
                                    manager.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }

                                manager.failureCount = 0;
                                manager.ioErrorCount = 0;
                                manager.currentEntry.buffer.storeBlock((int) (manager.currentEntry.hash & 65535L), manager.dataBuffer.data, (manager.currentEntry.hash & 16711680L) == 16711680L, manager.fromPendingQueue, 1807069809);
                            }

                            // Cleanup mirrors pumpInbound: detach, adjust the matching sent
                            // counter, and clear the read state.
                            manager.currentEntry.detach();
                            if (manager.fromPendingQueue) {
                                manager.pendingCount -= -169338427;
                            } else {
                                manager.lowCount -= -1670648165;
                            }

                            manager.currentProgress = 0;
                            manager.currentEntry = null;
                            manager.dataBuffer = null;
                        } else if (940967045 * manager.currentProgress != 512) {
                            return true;
                        } else {
                            manager.currentProgress = 0;
                        }
                    }
                }

                return true;
            } catch (IOException e) {
                try {
                    manager.connection.setTimeout(977987896);
                } catch (Exception e1) {
                }
                manager.ioErrorCount += 663093171;
                manager.connection = null;
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same steps as attachStream. With a check at or above -1542697407, an open old connection
     * raises a wrapped IllegalStateException at once; without one, the new stream is installed and
     * the sent urgent requests requeued, and then the exception is raised before lowQueue is
     * touched.
     */
    public void attachStreamChecked(ByteStream stream, boolean flag, int check) {
        try {
            if (null != connection) {
                if (check >= -1542697407) throw new IllegalStateException();
                try {
                    connection.setTimeout(-1161828060);
                } catch (Exception e) {
                }
                connection = null;
            }
            connection = stream;
            sendPriorityCodeChecked(flag, (byte) 20);
            headerBuffer.offset = 0;
            currentEntry = null;
            dataBuffer = null;
            currentProgress = 0;
            while (true) {
                NetworkBridge pending = (NetworkBridge) pendingQueue.pollFirst();
                if (null == pending) {
                    if (check >= -1542697407) throw new IllegalStateException();
                    while (true) {
                        NetworkBridge low = (NetworkBridge) lowQueue.pollFirst();
                        if (null == low) {
                            if (check >= -1542697407) throw new IllegalStateException();
                            if (0 != xorKey) {
                                if (check >= -1542697407) throw new IllegalStateException();
                                try {
                                    PacketBuffer2 buf = new PacketBuffer2(4);
                                    PacketBuffer2.writeByteStatic(buf, 4, (byte) 58);
                                    PacketBuffer2.writeByteStatic(buf, xorKey, (byte) 69);
                                    PacketBuffer2.writeShortStatic(buf, 0, (byte) -123);
                                    connection.writeChunk(buf.data, 0, 4, (byte) 50);
                                } catch (IOException e) {
                                    try {
                                        connection.setTimeout(-1310403834);
                                    } catch (Exception e1) {
                                    }
                                    ioErrorCount += 663093171;
                                    connection = null;
                                }
                            }
                            idleCounter = 0;
                            lastTime = MonotonicClock.currentTime() * 5436450532703645561L;
                            return;
                        }
                        lruQueue.addLast(low);
                        BoundedCache.put(waitingQueue, low, low.hash);
                        waitingCount += 1027574505;
                        lowCount -= -1670648165;
                    }
                }
                BoundedCache.put(urgentQueue, pending, pending.hash);
                urgentCount -= 1167168497;
                pendingCount -= -169338427;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.an(" + ')');
        }
    }

    /**
     * Static form of dispatchSlot reading manager.completedBuffer at 5 + 8 * slot. Every call in
     * this class passes a guard above 103, which passes each guard check. A zero first int with a
     * nonzero second still reaches setRequestStatic.
     */
    public static void dispatchCompletedSlot(PageCacheManager manager, FileGroup fileGroup, int slot, byte guard) {
        if (manager == null) {
            manager.dispatchDataSlot(fileGroup, slot, guard);
            return;
        }
        try {
            int offset = 5 + 8 * slot;
            int first = 0;
            int second = 0;
            if (offset <= manager.completedBuffer.data.length - 8) {
                if (guard <= 103) throw new IllegalStateException();
                manager.completedBuffer.offset = offset * 1396955417;
                first = manager.completedBuffer.readInt(1687107415);
                second = manager.completedBuffer.readInt(1687107415);
            }
            if (first == 0) {
                if (guard <= 103) return;
                if (0 == second) {
                    if (guard <= 103) throw new IllegalStateException();
                    if (fileGroup.prefetch) {
                        if (guard <= 103) throw new IllegalStateException();
                        fileGroup.resetState(-1813905262);
                    } else
                        throw new RuntimeException("");
                } else
                    FileGroup.setRequestStatic(fileGroup, first, second, -81273982);
            } else
                FileGroup.setRequestStatic(fileGroup, first, second, -81273982);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.al(" + ')');
        }
    }

    /**
     * Same lookup as dispatchSlot: a zero pair resets a prefetch group or raises RuntimeException
     * for any other group, and any other pair goes to setRequestStatic.
     */
    void dispatchPendingSlot(FileGroup fileGroup, int slot) {
        int offset = 5 + 8 * slot;
        int first = 0;
        int second = 0;
        if (offset <= completedBuffer.data.length - 8) {
            completedBuffer.offset = offset * 1396955417;
            first = completedBuffer.readInt(1687107415);
            second = completedBuffer.readInt(1687107415);
        }

        if (first == 0 && 0 == second) {
            if (fileGroup.prefetch) {
                fileGroup.resetState(-1784396336);
            } else
                throw new RuntimeException("");
        } else
            FileGroup.setRequestStatic(fileGroup, first, second, 372257536);
    }

    /**
     * Same deduplication and queueing rules as enqueueRequest, but without taking the lock.
     */
    void addRequest(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent) {
        long key = minor + (major << 16);
        if ((NetworkBridge) BoundedCache.get(urgentQueue, key) != null) return;
        if (null != (NetworkBridge) BoundedCache.get(pendingQueue, key)) return;
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, key);
        if (null != entry) {
            if (urgent) {
                entry.unlink2();
                BoundedCache.put(urgentQueue, entry, key);
                waitingCount -= 1027574505;
                urgentCount -= 1167168497;
            }
        } else {
            if (!urgent && (NetworkBridge) BoundedCache.get(lowQueue, key) != null)
                return;
            NetworkBridge created = new NetworkBridge();
            created.buffer = fileGroup;
            created.expectedCrc = -537288819 * offset;
            created.pendingOp = op;
            if (urgent) {
                BoundedCache.put(urgentQueue, created, key);
                urgentCount -= 1167168497;
            } else {
                lruQueue.addLast(created);
                BoundedCache.put(waitingQueue, created, key);
                waitingCount += 1027574505;
            }
        }
    }

    /**
     * As sendPriorityCode, except that a true flag with a guard other than 20 returns before
     * writing; a false flag sends code 3 whatever the guard is.
     */
    public void sendPriorityCodeChecked(boolean flag, byte guard) {
        try {
            if (connection == null) return;
            try {
                PacketBuffer2 buf = new PacketBuffer2(4);
                int mode;
                if (flag) {
                    if (guard != 20) return;
                    mode = 2;
                } else
                    mode = 3;
                PacketBuffer2.writeByteStatic(buf, mode, (byte) 30);
                buf.writeMedium2(0, -195102339);
                connection.writeChunk(buf.data, 0, 4, (byte) 50);
            } catch (IOException e) {
                try {
                    connection.setTimeout(284733606);
                } catch (Exception e1) {}

                ioErrorCount += 663093171;
                connection = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.aj(" + ')');
        }
    }

    /**
     * Static form of sendPriorityCode for the given manager; manager.connection is read before the
     * try block.
     */
    public static void sendPriorityCodeFor(PageCacheManager manager, boolean flag) {
        if (manager.connection == null) return;
        try {
            PacketBuffer2 buf = new PacketBuffer2(4);
            PacketBuffer2.writeByteStatic(buf, flag ? 2 : 3, (byte) 13);
            buf.writeMedium2(0, -195102339);
            manager.connection.writeChunk(buf.data, 0, 4, (byte) 50);
        } catch (IOException e) {
            try {
                manager.connection.setTimeout(-615712096);
            } catch (Exception ignored) {}
            manager.ioErrorCount += 663093171;
            manager.connection = null;
        }
    }

    /**
     * Same rules as addRequest: skip keys already urgent or sent-urgent, promote a waiting key
     * when urgent, ignore a non-urgent key already sent at low priority, else create a new entry.
     */
    void addRequestPending(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent) {
        long key = minor + (major << 16);
        if ((NetworkBridge) BoundedCache.get(urgentQueue, key) != null) return;
        if (null != (NetworkBridge) BoundedCache.get(pendingQueue, key)) return;
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, key);
        if (null != entry) {
            if (urgent) {
                entry.unlink2();
                BoundedCache.put(urgentQueue, entry, key);
                waitingCount -= 1027574505;
                urgentCount -= 1167168497;
            }

        } else {
            if (!urgent && (NetworkBridge) BoundedCache.get(lowQueue, key) != null)
                return;
            NetworkBridge created = new NetworkBridge();
            created.buffer = fileGroup;
            created.expectedCrc = -537288819 * offset;
            created.pendingOp = op;
            if (urgent) {
                BoundedCache.put(urgentQueue, created, key);
                urgentCount -= 1167168497;
            } else {
                lruQueue.addLast(created);
                BoundedCache.put(waitingQueue, created, key);
                waitingCount += 1027574505;
            }
        }
    }

    /**
     * Same deduplication and queueing rules as addRequest, with no lock.
     */
    void addRequestBackfill(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent) {
        long key = minor + (major << 16);
        if ((NetworkBridge) BoundedCache.get(urgentQueue, key) != null) return;
        if (null != (NetworkBridge) BoundedCache.get(pendingQueue, key)) return;
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, key);
        if (null != entry) {
            if (urgent) {
                entry.unlink2();
                BoundedCache.put(urgentQueue, entry, key);
                waitingCount -= 1027574505;
                urgentCount -= 1167168497;
            }
        } else {
            if (!urgent && (NetworkBridge) BoundedCache.get(lowQueue, key) != null)
                return;
            NetworkBridge created = new NetworkBridge();
            created.buffer = fileGroup;
            created.expectedCrc = -537288819 * offset;
            created.pendingOp = op;
            if (urgent) {
                BoundedCache.put(urgentQueue, created, key);
                urgentCount -= 1167168497;
            } else {
                lruQueue.addLast(created);
                BoundedCache.put(waitingQueue, created, key);
                waitingCount += 1027574505;
            }
        }
    }

    /**
     * Without the lock, passes the waiting entry for the key to lruQueue.addLast; unknown keys are
     * ignored.
     */
    void evictEntry(int major, int minor) {
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, minor + (major << 16));
        if (null == entry) return;
        lruQueue.addLast(entry);
    }

    /**
     * Same as evictEntry: only keys found in waitingQueue reach lruQueue.addLast.
     */
    void evictEntryAt(int major, int minor) {
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, minor + (major << 16));
        if (null == entry) return;
        lruQueue.addLast(entry);
    }

    /**
     * Same deduplication and queueing rules as addRequest, with no lock; offset is kept as the
     * entry's expectedCrc.
     */
    void addRequestDirect(FileGroup fileGroup, int major, int minor, int offset, byte op, boolean urgent) {
        long key = minor + (major << 16);
        if ((NetworkBridge) BoundedCache.get(urgentQueue, key) != null) return;
        if (null != (NetworkBridge) BoundedCache.get(pendingQueue, key)) return;
        NetworkBridge entry = (NetworkBridge) BoundedCache.get(waitingQueue, key);
        if (null != entry) {
            if (urgent) {
                entry.unlink2();
                BoundedCache.put(urgentQueue, entry, key);
                waitingCount -= 1027574505;
                urgentCount -= 1167168497;
            }
        } else {
            if (!urgent && (NetworkBridge) BoundedCache.get(lowQueue, key) != null)
                return;
            NetworkBridge created = new NetworkBridge();
            created.buffer = fileGroup;
            created.expectedCrc = -537288819 * offset;
            created.pendingOp = op;
            if (urgent) {
                BoundedCache.put(urgentQueue, created, key);
                urgentCount -= 1167168497;
            } else {
                lruQueue.addLast(created);
                BoundedCache.put(waitingQueue, created, key);
                waitingCount += 1027574505;
            }
        }
    }

    /**
     * Same computation as progressIn, without the guard check or the exception wrapping.
     */
    int getProgressAt(int major, int minor) {
        if (null != currentEntry && (major << 16) + minor == currentEntry.hash) {
            return dataBuffer.offset * -1700755237 / (dataBuffer.data.length - currentEntry.pendingOp) + 1;
        }
        return 0;
    }

    /**
     * Same computation as getProgressAt: 0 for any key other than the entry being received.
     */
    int getProgressIndex(int major, int minor) {
        if (null != currentEntry && (major << 16) + minor == currentEntry.hash) {
            return dataBuffer.offset * -1700755237 / (dataBuffer.data.length - currentEntry.pendingOp) + 1;
        }
        return 0;
    }

    /**
     * Same sums as pendingCount, selected by the two flags.
     */
    public int totalPending(boolean includeUrgent, boolean includeLow) {
        int total = 0;
        if (includeUrgent) {
            total += urgentCount * -1143012625 + 2041838861 * pendingCount;
        }
        if (includeLow) {
            total += 2004348249 * waitingCount + 1167804307 * lowCount;
        }
        return total;
    }

    /**
     * Same steps as attachStream: close the old stream, send the priority code, reset read state,
     * requeue sent requests and announce a nonzero key.
     */
    public void reattachStream(ByteStream stream, boolean flag) {
        if (null != connection) {
            try {
                connection.setTimeout(549542024);
            } catch (Exception e) {}
            connection = null;
        }
        connection = stream;
        sendPriorityCodeChecked(flag, (byte) 20);
        headerBuffer.offset = 0;
        currentEntry = null;
        dataBuffer = null;
        currentProgress = 0;
        while (true) {
            NetworkBridge pending = (NetworkBridge) pendingQueue.pollFirst();
            if (null == pending) {
                while (true) {
                    NetworkBridge low = (NetworkBridge) lowQueue.pollFirst();
                    if (null == low) {
                        if (0 != xorKey) {
                            try {
                                PacketBuffer2 buf = new PacketBuffer2(4);
                                PacketBuffer2.writeByteStatic(buf, 4, (byte) 111);
                                PacketBuffer2.writeByteStatic(buf, xorKey, (byte) 2);
                                PacketBuffer2.writeShortStatic(buf, 0, (byte) 72);
                                connection.writeChunk(buf.data, 0, 4, (byte) 50);
                            } catch (IOException e) {
                                try {
                                    connection.setTimeout(-612887434);
                                } catch (Exception e1) {}

                                ioErrorCount += 663093171;
                                connection = null;
                            }
                        }
                        idleCounter = 0;
                        lastTime = MonotonicClock.currentTime() * 5436450532703645561L;
                        return;
                    }
                    lruQueue.addLast(low);
                    BoundedCache.put(waitingQueue, low, low.hash);
                    waitingCount += 1027574505;
                    lowCount -= -1670648165;
                }
            }
            BoundedCache.put(urgentQueue, pending, pending.hash);
            urgentCount -= 1167168497;
            pendingCount -= -169338427;
        }

    }

    /**
     * Same sums as pendingCount; both flags false gives 0.
     */
    public int sumPending(boolean includeUrgent, boolean includeLow) {
        int total = 0;
        if (includeUrgent) {
            total += urgentCount * -1143012625 + 2041838861 * pendingCount;
        }
        if (includeLow) {
            total += 2004348249 * waitingCount + 1167804307 * lowCount;
        }
        return total;
    }

    /**
     * With an open connection, calls setTimeout on it, ignores its exceptions and drops the
     * reference. Queued and sent requests are kept for the next attach.
     */
    public void disconnect() {
        if (null != connection) {
            try {
                connection.setTimeout(814877734);
            } catch (Exception e) {
            }
            connection = null;
        }
    }

    /**
     * Same as disconnect: errors from setTimeout are ignored and the connection becomes null.
     */
    public void disconnectQuietly() {
        if (null != connection) {
            try {
                connection.setTimeout(-1484538005);
            } catch (Exception e) {
            }
            connection = null;
        }
    }

    /**
     * Returns 0 unless (major << 16) + minor equals the active entry's hash; then returns the
     * scaled data offset over the body length, plus one. With guard at 1 or more, a different key
     * while an entry is active raises a wrapped IllegalStateException.
     */
    int progressIn(int major, int minor, byte guard) {
        try {
            long key = (major << 16) + minor;
            if (null != currentEntry) {
                if (key == currentEntry.hash) {
                    return dataBuffer.offset * -1700755237 / (dataBuffer.data.length - currentEntry.pendingOp) + 1;
                }
                if (guard >= 1) throw new IllegalStateException();
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.am(" + ')');
        }
    }

    /**
     * Static form of queueDispatch for the given manager: the same bounds checks, then an
     * immediate dispatch or a parked slot plus one urgent request.
     */
    public static void queueDispatchOf(PageCacheManager manager, FileGroup fileGroup, int slot) {
        if (manager == null) {
            manager.dispatchPendingSlot(fileGroup, slot);
            return;
        }
        if (fileGroup.prefetch) {
            if (!fileGroup.discard) {
                if (slot <= manager.maxPriority * -1111991185) {
                    throw new RuntimeException("");
                }
                if (slot < manager.minPriority * 1641887113) {
                    manager.minPriority = -96612167 * slot;
                }
            }
        } else {
            if (slot >= 1641887113 * manager.minPriority) {
                throw new RuntimeException("");
            }
            if (slot > manager.maxPriority * -1111991185) {
                manager.maxPriority = -1137933681 * slot;
            }
        }

        if (manager.completedBuffer != null) {
            dispatchCompletedSlot(manager, fileGroup, slot, (byte) 117);
        } else {
            manager.enqueueRequest(null, -897419331 * SlotType.MAX.value, 255, 0, (byte) 0, true, 846746054);
            manager.pendingSlots[slot] = fileGroup;
        }
    }

    /**
     * Instance form of closeConnectionFor: an open connection with a code other than 1611663291
     * raises a wrapped IllegalStateException; otherwise the stream is closed and dropped.
     */
    public void closeWithCode(int code) {
        try {
            if (null != connection) {
                if (code != 1611663291) throw new IllegalStateException();
                try {
                    connection.setTimeout(-669604855);
                } catch (Exception e) {
                }
                connection = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.ag(" + ')');
        }
    }

    /**
     * Checks the slot offset against headerBuffer's length, then reads the first int from
     * dataBuffer with readIntSwapped and the second from completedBuffer with readMediumAlt. A
     * zero pair calls requestBlockNow on an urgent group or raises RuntimeException; any other
     * pair goes to setRequestStatic. A guard at or below 103 throws or returns at each check.
     */
    void dispatchDataSlot(FileGroup fileGroup, int slot, byte guard) {
        try {
            int offset = 5 + 8 * slot;
            int first = 0;
            int second = 0;
            if (offset <= headerBuffer.data.length - 8) {
                if (guard <= 103) throw new IllegalStateException();
                dataBuffer.offset = offset * 1396955417;
                first = dataBuffer.readIntSwapped(1687107415);
                second = completedBuffer.readMediumAlt(1687107415);
            }
            if (first == 0) {
                if (guard <= 103) return;
                if (0 == second) {
                    if (guard <= 103) throw new IllegalStateException();
                    if (fileGroup.urgent) {
                        if (guard <= 103) throw new IllegalStateException();
                        fileGroup.requestBlockNow(-1813905262);
                    } else
                        throw new RuntimeException("");
                } else
                    FileGroup.setRequestStatic(fileGroup, first, second, -81273982);
            } else
                FileGroup.setRequestStatic(fileGroup, first, second, -81273982);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pm.al(" + ')');
        }
    }

}
