/*
 * Wraps a RandomAccessFile with a write limit and a tracked offset. The constructor may delete an
 * oversized file, opens it, and leaves the pointer at 0. Reads advance position by the bytes read,
 * and seeks reset it. Writes are checked against capacity before any bytes go out. The many close
 * variants share one sequence: optionally sync, ignore SyncFailedException, close, then set file
 * to null so a later close does nothing. Methods without a throws clause pass IOException up
 * unchecked through rethrow.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class BackingStore {

    /**
     * The open file. Every close path sets it to null after closing and checks it first, so
     * closing twice does nothing.
     */
    RandomAccessFile file;
    /**
     * Write limit, stored multiplied by a constant in the constructor and multiplied by a second
     * constant wherever writes compare against it. Keep both constants matched when changing
     * either.
     */
    final long capacity;

    /**
     * Tracked offset, kept in the same scaled form. Seeks set it, reads and writes add the byte
     * count times one factor, and write checks multiply it by another factor before comparing.
     */
    long position;
    public static final int HEADER_SIZE = 12;

    /**
     * Lets callers seek without declaring IOException; rethrow passes the checked exception up
     * unchanged.
     */
    public void seekQuietly(long offset) {
        try {
            seek(offset);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    protected void closeQuietly() throws Throwable {
        if(this.file != null) {
            this.closeNoSync(2080126032);
        }

    }

    public static void readFully(BackingStore store, byte[] bytes, int offset, int length) throws IOException {
        if(store == null) {
            store.length(offset);
        }

        // One read may return fewer bytes than asked, so the loop keeps reading and moving offset
        // until length is used up. End of file before that throws EOFException, with the bytes
        // read so far already in the array and counted in position.
        while(length > 0) {
            int read = store.file.read(bytes, offset, length);
            if(-1 == read) {
                throw new EOFException();
            }

            store.position += read * 494121023675693913L;
            offset += read;
            length -= read;
        }

    }

    public final void seek(long offset) throws IOException {
        try {
            this.file.seek(offset);
            // Position is set to the new offset rather than adjusted, so it follows the file
            // pointer after any seek.
            this.position = offset * 494121023675693913L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.ap(" + ')');
        }
    }

    public static void writeChecked(BackingStore store, byte[] bytes, int offset, int length) throws IOException {
        // Writes are all or nothing against the limit. If position plus length would pass
        // capacity, none of the bytes are written; instead one byte goes at the capacity offset
        // and EOFException is thrown, leaving position unchanged.
        if(store.position * 1652190434409880809L + length > store.capacity * -2117288706540719639L) {
            store.file.seek(store.capacity * -2117288706540719639L);
            store.file.write(1);
            throw new EOFException();
        } else {
            store.file.write(bytes, offset, length);
            store.position += length * 494121023675693913L;
        }
    }

    public BackingStore(File path, String mode, long maxSize) throws IOException {
        // -1 means no limit; any other value, including 0, is used as given.
        if(-1L == maxSize) {
            maxSize = Long.MAX_VALUE;
        }

        // A file already larger than the limit is deleted so RandomAccessFile creates it again
        // empty; the result of delete is not checked.
        if(path.length() > maxSize) {
            path.delete();
        }

        this.file = new RandomAccessFile(path, mode);
        this.capacity = -7100353098486237607L * maxSize;
        this.position = 0L;
        // Reads the first byte and writes the same byte back, leaving the contents as they were.
        // This is skipped when the file is empty (read returns -1) or opened with mode "r", where
        // a write would throw IOException.
        int firstByte = this.file.read();
        if(-1 != firstByte && !mode.equals("r")) {
            this.file.seek(0L);
            this.file.write(firstByte);
        }

        // The probe moved the file pointer, so it is put back to 0 to match the position field set
        // above.
        this.file.seek(0L);
    }

    /**
     * Unlike the readFully methods, this returns after a single read call: the count may be below
     * length, and it is -1 at end of file, when position is left as it was.
     */
    public static int readAvailable(BackingStore store, byte[] bytes, int offset, int length) throws IOException {
        int read = store.file.read(bytes, offset, length);
        if(read > 0) {
            store.position += read * 494121023675693913L;
        }

        return read;
    }

    /**
     * Flushes to the device when sync is set, then closes and drops the file. Callers in this
     * class pass a guard of 549460888 or 822159880, both above -56607029, so the
     * IllegalStateException path is not taken for them.
     */
    public final void close(boolean sync, int guard) throws IOException {
        try {
            if(this.file != null) {
                if(sync) {
                    if(guard <= -56607029) {
                        throw new IllegalStateException();
                    }

                    try {
                        this.file.getFD().sync();
                    } catch (SyncFailedException e) {
                        ;
                    }
                }

                this.file.close();
                this.file = null;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.ai(" + ')');
        }
    }

    /**
     * Returns the file's size on disk, which can differ from the tracked position; the guard is
     * not used.
     */
    public final long length(int guard) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.al(" + ')');
        }
    }

    public void writeBytes(byte[] bytes, int offset, int length) {
        try {
            // 426486803 is above the -1656290718 bound in writeLimited, so an overflowing write
            // ends in EOFException rather than IllegalStateException.
            this.writeLimited(bytes, offset, length, 426486803);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void sync2(boolean sync) {
        try {
            this.close(sync, 549460888);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Looks up an archive group entry by name. The name is lower-cased first, so lookups ignore
     * case; it is then hashed with StringUtil.hash, and the hash is looked up in that group's
     * entries table.
     */
    public static int lookup(Archive2 archive, int group, String name) {
        if(archive == null) {
            archive.ensureLoaded(group);
        }

        name = name.toLowerCase();
        int hash = StringUtil.hash(name, (byte)-114);
        return archive.entries[group].getValue(hash, -1769054699);
    }

    public static void readFullyChecked(BackingStore store, byte[] bytes, int offset, int length) throws IOException {
        if(store == null) {
            store.readFullyAt(bytes, offset, offset);
        }

        while(length > 0) {
            int read = store.file.read(bytes, offset, length);
            if(-1 == read) {
                throw new EOFException();
            }

            store.position += read * 494121023675693913L;
            offset += read;
            length -= read;
        }

    }

    /**
     * Unchecked form of length; the guard value it passes is ignored there.
     */
    public long getLength() {
        try {
            return this.length(-1396307677);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Closes a file still open when the store is collected, without syncing, so the descriptor is
     * released even if no close call was made.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if(this.file != null) {
                this.closeNoSync(1403432098);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.finalize(" + ')');
        }
    }

    /**
     * Ignores its own guard and always closes without syncing.
     */
    public final void closeNoSync(int guard) throws IOException {
        try {
            this.close(false, 549460888);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.an(" + ')');
        }
    }

    /**
     * Same effect as seek but without the RuntimeException wrapping.
     */
    public final void seekTo(long offset) throws IOException {
        this.file.seek(offset);
        this.position = offset * 494121023675693913L;
    }

    public void readFullyAt(byte[] bytes, int offset, int length) throws IOException {
        while(length > 0) {
            int read = this.file.read(bytes, offset, length);
            if(-1 == read) {
                throw new EOFException();
            }

            this.position += read * 494121023675693913L;
            offset += read;
            length -= read;
        }

    }

    /**
     * Same loop as readFullyAt, but IOException, including the EOFException at end of file, leaves
     * the method unchecked through rethrow.
     */
    public void readUnchecked(byte[] bytes, int offset, int length) {
        try {
            while(length > 0) {
                int read = this.file.read(bytes, offset, length);
                if(read == -1) {
                    throw new EOFException();
                }

                // Here position is multiplied by the comparison factor, the count is added and the
                // sum is multiplied again, whereas the other reads add the count times the factor
                // directly.
                this.position = (this.position * 1652190434409880809L + read) * 494121023675693913L;
                offset += read;
                length -= read;
            }

        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeAt(byte[] bytes, int offset, int length) throws IOException {
        // Same limit rule as writeChecked. Worked case: if position times its factor is 998 and
        // capacity times its factor is 1000, a 2-byte write passes (1000 is not greater than 1000)
        // while a 3-byte write throws.
        if(this.position * 1652190434409880809L + length > this.capacity * -2117288706540719639L) {
            this.file.seek(this.capacity * -2117288706540719639L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(bytes, offset, length);
            this.position += length * 494121023675693913L;
        }
    }

    /**
     * Closes the file without syncing; file is null afterwards.
     */
    public final void flush() throws IOException {
        this.close(false, 822159880);
    }

    /**
     * Closes without sync only when a file is still open.
     */
    protected void disposeFile() throws Throwable {
        if(this.file != null) {
            this.closeNoSync(1871137329);
        }

    }

    public static void closeStatic(BackingStore store, boolean sync) throws IOException {
        if(store == null) {
            store.closeSafely(sync);
        }

        // Same close sequence as closeFile, run through the store argument.
        if(store.file != null) {
            if(sync) {
                try {
                    store.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            store.file.close();
            store.file = null;
        }
    }

    public final void closeFile(boolean sync) throws IOException {
        if(this.file != null) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    /**
     * Guard values at or below -1656290718 turn an overflowing write into IllegalStateException
     * before anything is written. Writes within the limit ignore the guard.
     */
    public final void writeLimited(byte[] bytes, int offset, int length, int guard) throws IOException {
        try {
            if(this.position * 1652190434409880809L + length > this.capacity * -2117288706540719639L) {
                if(guard <= -1656290718) {
                    throw new IllegalStateException();
                }

                this.file.seek(this.capacity * -2117288706540719639L);
                this.file.write(1);
                throw new EOFException();
            } else {
                this.file.write(bytes, offset, length);
                this.position += length * 494121023675693913L;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.aj(" + ')');
        }
    }

    /**
     * A single read like readAvailable. A guard of 10 or more throws IllegalStateException only
     * after bytes were read, so the bytes are in the array but position is not advanced.
     */
    public static int readPartialStatic(BackingStore store, byte[] bytes, int offset, int length, byte guard) throws IOException {
        if(store == null) {
            store.readPartial(bytes, offset, offset, guard);
        }

        try {
            int read = store.file.read(bytes, offset, length);
            if(read > 0) {
                if(guard >= 10) {
                    throw new IllegalStateException();
                }

                store.position += read * 494121023675693913L;
            }

            return read;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.ac(" + ')');
        }
    }

    public final void closeAndSync(boolean sync) throws IOException {
        if(this.file != null) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    /**
     * Any guard at or above -1086429753 throws IllegalStateException before the first read when
     * length is positive. With length 0 the loop is skipped and the guard is never checked.
     */
    public void readFullyLimited(byte[] bytes, int offset, int length, int guard) throws IOException {
        try {
            while(length > 0) {
                if(guard >= -1086429753) {
                    throw new IllegalStateException();
                }

                int read = this.file.read(bytes, offset, length);
                if(-1 == read) {
                    if(guard >= -1086429753) {
                        throw new IllegalStateException();
                    }

                    throw new EOFException();
                }

                this.position += read * 494121023675693913L;
                offset += read;
                length -= read;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vp.aa(" + ')');
        }
    }

    /**
     * Instance form of readPartialStatic with the same guard rule, passing checked exceptions up
     * unchecked.
     */
    public final int readPartial(byte[] bytes, int offset, int length, byte guard) {
        try {
            try {
                int read = this.file.read(bytes, offset, length);
                if(read > 0) {
                    if(guard >= 10) {
                        throw new IllegalStateException();
                    }

                    this.position += read * 494121023675693913L;
                }

                return read;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "vp.ac(" + ')');
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Static form of closeFile acting on the given store.
     */
    public static void closeStaticNoThrow(BackingStore store, boolean sync) throws IOException {
        if(store.file != null) {
            if(sync) {
                try {
                    store.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            store.file.close();
            store.file = null;
        }
    }

    /**
     * Same close sequence as closeFile, with IOException from close passed up unchecked.
     */
    public final void closeSafely(boolean sync) {
        try {
            if(this.file != null) {
                if(sync) {
                    try {
                        this.file.getFD().sync();
                    } catch (SyncFailedException e) {
                        ;
                    }
                }

                this.file.close();
                this.file = null;
            }

        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and T is inferred as a runtime type at each call site, so the
        // compiler accepts throwing a checked exception. The RuntimeException return type lets
        // callers write throw rethrow(e) to end the branch.
        throw (T) thrown;
    }
}
