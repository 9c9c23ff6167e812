/*
 * Queues URL download requests and services them on a low-priority background thread, alongside
 * several unrelated static helpers. Callers add a Node2 through the enqueue or createRequest
 * methods, which append it under this object's monitor and notify. The worker loop in run polls
 * under the same lock, waits while the queue is empty, and hands each entry to the abstract
 * dispatch outside the lock. The connection helpers set timeouts and headers; the body readers
 * fill a request's data (null on I/O failure) and responseCode, using a constant-derived code when
 * no HTTP status can be read. Shutdown sets the volatile stopped flag, notifies the worker and
 * joins it. The class also holds a 5000-series script opcode interpreter over shared int and
 * string stacks, a quicksort over paired arrays, a keyed-entry decoder and a sine table lookup.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Subclasses supply dispatch and the three handler hooks; this class owns the queue, the worker
 * thread and its stop protocol.
 */
public abstract class AsyncUrlFetcher implements Runnable {

    /**
     * Worker created and started in the constructor; shutdown, stopThread and joinThread join on
     * it after setting stopped.
     */
    final Thread thread;

    /**
     * Raw queue of Node2 requests, shared between producers and the worker and only touched while
     * holding this object's monitor.
     */
    Queue queue;
    static boolean flag;
    /**
     * Volatile so that a stop request written by another thread is seen by the worker's loop check
     * without taking the lock.
     */
    volatile boolean stopped;
    /**
     * Stored multiplied by a constant in the constructor and multiplied by another constant
     * wherever the User-Agent header is built.
     */
    int revision;

    static final int NINE = 9;

    // Reads the whole response body into the request and records the HTTP status code.
    void readResponse(URLConnection conn, Node2 request, byte guard) {
        // The outer try turns any RuntimeException from the body into a wrapped exception tagged
        // with this method's label.
        try {
            DataInputStream dis = null;
            try {
                try {
                    byte[] buffer;
                    // The declared length decides the strategy: a non-negative length allows one
                    // exact-size read, while -1 (length unknown) needs the growing chunk loop
                    // below.
                    int contentLength = conn.getContentLength();
                    dis = new DataInputStream(conn.getInputStream());
                    if (contentLength >= 0) {
                        // The guard argument must be 64 for the read to go on; with any other
                        // value and a known length the method returns before reading or recording
                        // a code.
                        if (64 != guard) {
                            return;
                        }
                        // readFully throws EOFException, an IOException, if the stream ends before
                        // contentLength bytes arrive, so a truncated body ends up as null data.
                        buffer = new byte[contentLength];
                        dis.readFully(buffer);
                    } else {
                        // Starting from an empty array lets the first append use the same copy
                        // logic as every later one.
                        buffer = new byte[0];
                        byte[] chunk = GameShell.loadBytes(5000, (byte) 58);
                        // Reads until read() reports -1 at end of stream; a zero-byte read just
                        // adds nothing and the loop goes on.
                        for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                            if (64 != guard) {
                                throw new IllegalStateException();
                            }
                            // Each chunk grows the result by exactly n bytes, e.g. reads of 3000
                            // and then 1200 bytes take buffer from 0 to 3000 to 4200 bytes,
                            // re-copying the earlier bytes each time.
                            byte[] tmp = new byte[n + buffer.length];
                            System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                            System.arraycopy(chunk, 0, tmp, buffer.length, n);
                            buffer = tmp;
                        }
                        // The chunk is passed to BufferPool2.releaseBufferSecond only after a complete read. An
                        // IOException skips this call.
                        BufferPool2.releaseBufferSecond(chunk);
                    }
                    // Set only after the whole body has been read, so a failure part way leaves
                    // the IOException branch to store null instead of a partial array.
                    request.data = buffer;
                } catch (IOException e) {
                    // Null data is the failure signal for a body read; the response code is still
                    // recorded below.
                    request.data = null;
                }
            } catch (Throwable t) {
                // Records the status before rethrowing, so a request that failed with a non-I/O
                // error still carries a response code.
                request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                throw t;
            }
            // Reached both after a successful read and after an IOException, so every non-throwing
            // path records the status once.
            request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
            // dis stays null when getInputStream threw, in which case there is nothing to close.
            if (null != dis) {
                if (guard != 64) {
                    throw new IllegalStateException();
                }
                try {
                    dis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (RuntimeException e) {
            // Wraps with a short label naming this method so the logged error shows where it came
            // from.
            throw ExceptionWrapper.wrap(e, "es.ai(" + ')');
        }
    }

    /**
     * Applies the same connection settings as applyConnectionSettings, taking the fetcher as an
     * argument.
     */
    public static void configureConnection(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
            return;
        }
        // Both timeouts are in milliseconds, so connecting and each blocking read give up after
        // five seconds with an exception.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        // Caching is turned off and the Connection header asks the server to close the connection
        // after this response.
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "close");
        // The User-Agent is a fixed product prefix followed by the decimal revision, derived from
        // the stored field by a constant multiplier.
        conn.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + (-1823159129 * asyncUrlFetcher.revision));
    }

    /**
     * Worker loop started by the constructor; it runs until stopped is seen true at the top of an
     * iteration.
     */
    @Override // java.lang.Runnable
    public void run() {
        try {
            while (true) {
                if (this.stopped) {
                    break;
                }
                try {
                    Node2 entry;
                    // Polling and waiting share one monitor with enqueue, so a request added
                    // between the empty check and wait cannot be missed: enqueue's notify can only
                    // run once wait has released the lock.
                    synchronized (this) {
                        entry = (Node2) this.queue.poll();
                        if (null == entry) {
                            try {
                                // Sleeps until enqueue or a shutdown call notifies; the continue
                                // then rechecks stopped before polling again, which also covers an
                                // interruption.
                                wait();
                            } catch (InterruptedException e) {
                            }
                            continue;
                        }
                    }
                    // Called outside the lock so that producers can keep enqueueing while a slow
                    // network request is in progress.
                    dispatch(entry, (byte) 0);
                } catch (Exception e) {
                    // Any Exception from one request is logged and the loop moves on to the next
                    // entry, so one failing URL does not end the worker.
                    BitPacking.logClientError(null, e, (byte) 74);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.run(" + ')');
        }
    }

    /**
     * Returns the HTTP status of conn, or a value derived from Node2.defaultCode when conn is
     * null, is not an HttpURLConnection, or getResponseCode throws IOException.
     */
    public static int responseCodeOf(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn, int i) {
        int code;
        if (asyncUrlFetcher == null) {
            asyncUrlFetcher.responseCodeWithDefault(conn, i);
        }
        try {
            // The fallback is computed first so every early exit below still returns a defined
            // value.
            code = Node2.defaultCode * 542409307;
            if (conn != null) {
                // The third argument must be -614165280 or the method throws; each caller in this
                // file passes exactly that value.
                if (i != -614165280) {
                    throw new IllegalStateException();
                }
                try {
                    // Non-HTTP connections such as file URLs have no status line, so they keep the
                    // fallback code.
                    if (conn instanceof HttpURLConnection) {
                        if (i != -614165280) {
                            throw new IllegalStateException();
                        }
                        code = ((HttpURLConnection) conn).getResponseCode();
                    }
                } catch (IOException e) {
                }
            }
            // An IOException from getResponseCode is swallowed above, so this returns the fallback
            // rather than failing the caller's finally block.
            return code;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.aj(" + ')');
        }
    }

    /**
     * Runs the same poll, wait and dispatch loop as run, but on the caller's thread, blocking
     * until stopped becomes true.
     */
    public static void processQueue(AsyncUrlFetcher asyncUrlFetcher) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
            return;
        }
        // stopped is checked only here, once per iteration, so a stop request takes effect after
        // the current dispatch returns.
        while (true) {
            if (asyncUrlFetcher.stopped) {
                return;
            }
            try {
                Node2 entry;
                synchronized (asyncUrlFetcher) {
                    entry = (Node2) asyncUrlFetcher.queue.poll();
                    if (null == entry) {
                        try {
                            asyncUrlFetcher.wait();
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                }
                // Dispatch happens after the synchronized block ends, keeping the lock free for
                // producers during I/O.
                asyncUrlFetcher.dispatch(entry, (byte) -27);
            } catch (Exception e) {
                BitPacking.logClientError(null, e, (byte) 74);
            }
        }
    }

    /**
     * Subclass hook that performs the request for one queued node; the byte argument differs
     * between the three loops that call it.
     */
    abstract void dispatch(Node2 node2, byte b) throws IOException;

    /**
     * Static form of the body reader: fills request.data and request.responseCode from conn, then
     * closes the stream.
     */
    public static void readContents(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn, Node2 request) {
        if (asyncUrlFetcher == null) {
            asyncUrlFetcher.readStreamBodyNoRetry(conn, request);
            return;
        }
        DataInputStream dis = null;
        try {
            byte[] buffer;
            // getContentLength reports -1 when the server sent no usable length, which selects the
            // chunked loop below.
            int contentLength = conn.getContentLength();
            dis = new DataInputStream(conn.getInputStream());
            // A known length is read in one readFully call into an exactly sized array.
            if (contentLength >= 0) {
                buffer = new byte[contentLength];
                dis.readFully(buffer);
            } else {
                // For an unknown length the body is accumulated chunk by chunk, each round
                // allocating a new array of the combined size.
                buffer = new byte[0];
                byte[] chunk = GameShell.loadBytes(5000, (byte) 58);
                // read returns the count of bytes placed in chunk, or -1 at end of stream, which
                // ends the loop.
                for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                    byte[] tmp = new byte[n + buffer.length];
                    System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                    System.arraycopy(chunk, 0, tmp, buffer.length, n);
                    buffer = tmp;
                }
                // Reached only after the loop finishes normally; an IOException inside the loop
                // jumps straight to the catch.
                BufferPool2.releaseBufferSecond(chunk);
            }
            request.data = buffer;
        } catch (IOException e) {
            // Null data marks the read as failed; callers can tell it apart from an empty body,
            // which gives a zero-length array.
            request.data = null;
        } finally {
            // In finally so the status is recorded whether the read succeeded, hit an IOException,
            // or threw something else.
            request.responseCode = 1986590091 * responseCodeOf(asyncUrlFetcher, conn, -614165280);
        }
        // Closing comes after the finally, and IOException from close is ignored since the body is
        // already stored.
        if (null != dis) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Same result as readStreamBodyNoRetry, but uses labeled blocks instead of finally so each
     * exit path sets responseCode once.
     */
    void readStreamData(URLConnection conn, Node2 request) {
        DataInputStream dis = null;
        // Normal completion breaks out of finished after recording the code; an IOException breaks
        // out of failed and records it on the line after that block.
        finished:
        {
            failed:
            {
                try {
                    try {
                        int contentLength = conn.getContentLength();
                        dis = new DataInputStream(conn.getInputStream());
                        byte[] buffer;
                        if (contentLength >= 0) {
                            buffer = new byte[contentLength];
                            dis.readFully(buffer);
                        } else {
                            buffer = new byte[0];
                            // The pooled chunk is obtained with a different first argument here
                            // than in the other readers, so its size may differ; the loop uses
                            // whatever length read reports.
                            byte[] chunk = GameShell.loadBytes(-235765734, (byte) 58);
                            for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                                byte[] tmp = new byte[n + buffer.length];
                                System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                                System.arraycopy(chunk, 0, tmp, buffer.length, n);
                                buffer = tmp;
                            }
                            BufferPool2.releaseBufferSecond(chunk);
                        }
                        request.data = buffer;
                    } catch (IOException e) {
                        request.data = null;
                        // Leaves the failed block so the response code is recorded on the shared
                        // failure line rather than the success line.
                        break failed;
                    }
                } catch (Throwable t) {
                    // Non-I/O errors record the status and are rethrown to the caller.
                    request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                    throw t;
                }
                // Success path: record the status, then skip the failure assignment by breaking
                // out of finished.
                request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                break finished;
            }
            // Only reached through break failed, i.e. after an IOException set data to null.
            request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
        }
        // Runs after either labeled path; IOException from close is ignored.
        if (dis != null) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Static body reader with a finally-based code update; behaves like readContents.
     */
    public static void readStreamOrFail(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn, Node2 request) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
        }
        DataInputStream dis = null;
        try {
            byte[] buffer;
            int contentLength = conn.getContentLength();
            dis = new DataInputStream(conn.getInputStream());
            if (contentLength >= 0) {
                buffer = new byte[contentLength];
                dis.readFully(buffer);
            } else {
                buffer = new byte[0];
                byte[] chunk = GameShell.loadBytes(5000, (byte) 58);
                for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                    byte[] tmp = new byte[n + buffer.length];
                    System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                    System.arraycopy(chunk, 0, tmp, buffer.length, n);
                    buffer = tmp;
                }
                BufferPool2.releaseBufferSecond(chunk);
            }
            request.data = buffer;
        } catch (IOException e) {
            request.data = null;
        } finally {
            // Recorded in finally so even a failed read leaves the request with a code.
            request.responseCode = 1986590091 * responseCodeOf(asyncUrlFetcher, conn, -614165280);
        }
        if (null != dis) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Instance version of the status lookup without the guard argument, using Node2.defaultCode as
     * the fallback.
     */
    int responseCode(URLConnection conn) {
        // Fallback returned for a null connection, a non-HTTP connection or an IOException from
        // getResponseCode.
        int rc = Node2.defaultCode * 542409307;
        if (null != conn) {
            try {
                if (conn instanceof HttpURLConnection) {
                    rc = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (IOException e) {
            }
        }
        return rc;
    }

    /**
     * Creates a request for url, appends it to the queue and wakes the worker; the same node
     * object is returned to the caller.
     */
    public Node2 enqueue(URL url) {
        Node2 r = new Node2(url);
        // add and notify run under the monitor that run waits on, which is required both for the
        // queue and for notify to be legal.
        synchronized (this) {
            this.queue.add(r);
            notify();
        }
        return r;
    }

    /**
     * Instance form of the worker loop that can be driven from any thread; it blocks in wait while
     * the queue is empty.
     */
    public void processPending() {
        while (true) {
            if (this.stopped) {
                return;
            }
            try {
                Node2 entry;
                synchronized (this) {
                    entry = (Node2) this.queue.poll();
                    if (null == entry) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                }
                // The lock is released before dispatch so enqueue callers are not held up by
                // request processing.
                dispatch(entry, (byte) 98);
            } catch (Exception e) {
                BitPacking.logClientError(null, e, (byte) 74);
            }
        }
    }

    /**
     * Static form of the labeled-block body reader; each exit path sets responseCode exactly once.
     */
    public static void readStreamSafe(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn, Node2 request) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.readStreamBodyNoRetry(conn, request);
            return;
        }
        DataInputStream dis = null;
        finished:
        {
            failed:
            {
                try {
                    try {
                        byte[] buffer;
                        int contentLength = conn.getContentLength();
                        dis = new DataInputStream(conn.getInputStream());
                        if (contentLength >= 0) {
                            buffer = new byte[contentLength];
                            dis.readFully(buffer);
                        } else {
                            buffer = new byte[0];
                            byte[] chunk = GameShell.loadBytes(-1634120508, (byte) 58);
                            for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                                byte[] tmp = new byte[n + buffer.length];
                                System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                                System.arraycopy(chunk, 0, tmp, buffer.length, n);
                                buffer = tmp;
                            }
                            BufferPool2.releaseBufferSecond(chunk);
                        }
                        request.data = buffer;
                    } catch (IOException e) {
                        request.data = null;
                        break failed;
                    }
                } catch (Throwable t) {
                    request.responseCode = 1986590091 * responseCodeOf(asyncUrlFetcher, conn, -614165280);
                    throw t;
                }
                request.responseCode = 1986590091 * responseCodeOf(asyncUrlFetcher, conn, -614165280);
                break finished;
            }
            // Failure path after an IOException: data is already null and the status is still
            // recorded.
            request.responseCode = 1986590091 * responseCodeOf(asyncUrlFetcher, conn, -614165280);
        }
        if (null != dis) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The argument becomes the revision sent in the User-Agent header, stored scaled by a
     * constant.
     */
    AsyncUrlFetcher(int i) {
        // The queue is created before the thread starts, so the worker's first poll finds it in
        // place.
        this.queue = new LinkedList();
        this.thread = new Thread(this);
        // Priority 1 is Thread.MIN_PRIORITY, so downloads yield to the caller's threads when the
        // CPU is busy.
        this.thread.setPriority(1);
        // The thread starts inside the constructor, so run may begin before the constructor
        // returns.
        this.thread.start();
        this.revision = 1565793047 * i;
    }

    /**
     * Static stop: set the flag, wake the worker and wait for it to end.
     */
    public static void stopThread(AsyncUrlFetcher asyncUrlFetcher, byte b) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.shutdown(b);
        }
        try {
            // Set before notify so that the worker, once woken, sees the flag at the top of its
            // loop and exits.
            asyncUrlFetcher.stopped = true;
            try {
                synchronized (asyncUrlFetcher) {
                    // notify must be called while holding the monitor the worker waits on, or it
                    // throws IllegalMonitorStateException.
                    asyncUrlFetcher.notify();
                }
                // Blocks until the worker has finished its current dispatch and left run; an
                // interrupt while waiting ends the wait quietly.
                asyncUrlFetcher.thread.join();
            } catch (InterruptedException e) {
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.ac(" + ')');
        }
    }

    /**
     * Applies the standard timeouts, no-cache flag and headers to conn, wrapping RuntimeExceptions
     * with this method's label.
     */
    public static void setupConnection(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn, int i) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.applyConnectionSettings(conn, i);
        }
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            // The revision is unscaled with a constant multiplier before being appended as decimal
            // text.
            conn.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + (-1823159129 * asyncUrlFetcher.revision));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.an(" + ')');
        }
    }

    /**
     * Subclass hook taking a queued node; it may throw IOException to the caller.
     */
    abstract void handleRequest(Node2 node2) throws IOException;

    /**
     * Subclass hook taking a queued node; it may throw IOException to the caller.
     */
    abstract void handleResponse(Node2 node2) throws IOException;

    /**
     * Formats tileMetrics through formatWith using a comma as the separator and returns that
     * string.
     */
    public static String joinWithComma(PackedLocation tileMetrics) {
        if (null == tileMetrics) {
            tileMetrics.packChecked();
        }
        return tileMetrics.formatWith(",", (byte) -103);
    }

    /**
     * Labeled-block body reader; same data and responseCode results as readStreamData.
     */
    void readStreamBody(URLConnection conn, Node2 request) {
        DataInputStream dis = null;
        finished:
        {
            failed:
            {
                try {
                    try {
                        byte[] buffer;
                        int contentLength = conn.getContentLength();
                        dis = new DataInputStream(conn.getInputStream());
                        if (contentLength >= 0) {
                            buffer = new byte[contentLength];
                            dis.readFully(buffer);
                        } else {
                            buffer = new byte[0];
                            // Here the pooled buffer is named tmp and the grown result combined;
                            // the copy order is unchanged: old bytes first, new chunk after.
                            byte[] tmp = GameShell.loadBytes(5000, (byte) 58);
                            for (int n = dis.read(tmp); n > -1; n = dis.read(tmp)) {
                                byte[] combined = new byte[n + buffer.length];
                                System.arraycopy(buffer, 0, combined, 0, buffer.length);
                                System.arraycopy(tmp, 0, combined, buffer.length, n);
                                buffer = combined;
                            }
                            BufferPool2.releaseBufferSecond(tmp);
                        }
                        request.data = buffer;
                    } catch (IOException e) {
                        request.data = null;
                        break failed;
                    }
                } catch (Throwable t) {
                    request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                    throw t;
                }
                request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                break finished;
            }
            // Only reached after break failed, so this is the IOException path.
            request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
        }
        if (dis != null) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Static enqueue: appends a new node under the fetcher's monitor, notifies the worker and
     * returns the node.
     */
    public static Node2 enqueueUrl(AsyncUrlFetcher asyncUrlFetcher, URL url) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
        }
        Node2 r = new Node2(url);
        synchronized (asyncUrlFetcher) {
            asyncUrlFetcher.queue.add(r);
            asyncUrlFetcher.notify();
        }
        return r;
    }

    /**
     * Another status lookup; returns the HTTP code when available, otherwise the value derived
     * from Node2.defaultCode.
     */
    int currentResponseCode(URLConnection conn) {
        int responseCode = Node2.defaultCode * 542409307;
        if (conn != null) {
            try {
                if (conn instanceof HttpURLConnection) {
                    responseCode = ((HttpURLConnection) conn).getResponseCode();
                }
            } catch (IOException e) {
            }
        }
        return responseCode;
    }

    /**
     * The second argument is not used; only i selects the table entry.
     */
    public static int lookup(int i, int i2) {
        try {
            // Masking with 16383 keeps the low 14 bits, so any int, negative ones included, maps
            // into 0..16383; e.g. 16384 maps to 0 and -1 maps to 16383.
            return AngleTables.SIN_TABLE[16383 & i];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.an(" + ')');
        }
    }

    /**
     * Subclass hook taking a queued node; it may throw IOException to the caller.
     */
    abstract void handleError(Node2 node2) throws IOException;

    /**
     * Static copy of the connection setup, without exception wrapping.
     */
    public static void prepareConnection(AsyncUrlFetcher asyncUrlFetcher, URLConnection conn) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
        }
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "close");
        conn.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + (-1823159129 * asyncUrlFetcher.revision));
    }

    /**
     * Static request creation that queues the node and notifies the worker; runtime failures are
     * wrapped with this method's label.
     */
    public static Node2 createRequestStatic(AsyncUrlFetcher asyncUrlFetcher, URL url, int i) {
        Node2 r;
        if (asyncUrlFetcher == null) {
            asyncUrlFetcher.createRequest(url, i);
        }
        try {
            r = new Node2(url);
            synchronized (asyncUrlFetcher) {
                asyncUrlFetcher.queue.add(r);
                asyncUrlFetcher.notify();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.al(" + ')');
        }
        return r;
    }

    // Reads a count followed by entries of (type flag, key, string or int value).
    static final Animator decodeEntries(PacketBuffer2 reader, Animator animator, int num) {
        try {
            // The first unsigned byte is the entry count, so 0 to 255 entries follow.
            int count = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -53);
            if (null == animator) {
                // A table is created only when the caller passed none; its capacity is derived
                // from the count, and an existing animator is filled in place.
                int size = Utils.tableCapacity(count, -634112531);
                animator = new Animator(size);
            }
            for (int index = 0; index < count; index++) {
                if (num <= -54313126) {
                    throw new IllegalStateException();
                }
                // A flag byte of exactly 1 means a string value; any other byte value means an int
                // value.
                int isString = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 16) == 1 ? 1 : 0;
                // The key comes before the value for both kinds, so the reader always consumes
                // flag, key, then value.
                int key = reader.readMediumUnsigned((byte) 41);
                LinkedNode node;
                if (isString != 0) {
                    if (num <= -54313126) {
                        throw new IllegalStateException();
                    }
                    // String entries are wrapped in a ValueHolder read as a C string; int entries
                    // use IntegerValueNode.
                    node = new ValueHolder(reader.readCString((byte) 70));
                } else {
                    node = new IntegerValueNode(reader.readInt(1687107415));
                }
                // Entries are stored by key, so a later duplicate key is handled by whatever put
                // does for an existing key.
                animator.put(node, key);
            }
            return animator;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.ap(" + ')');
        }
    }

    /**
     * Labeled-block body reader; identical in effect to readStreamBody.
     */
    void readStreamBodyWithCode(URLConnection conn, Node2 request) {
        DataInputStream dis = null;
        finished:
        {
            failed:
            {
                try {
                    try {
                        byte[] buffer;
                        int contentLength = conn.getContentLength();
                        dis = new DataInputStream(conn.getInputStream());
                        if (contentLength >= 0) {
                            buffer = new byte[contentLength];
                            dis.readFully(buffer);
                        } else {
                            buffer = new byte[0];
                            byte[] tmp = GameShell.loadBytes(5000, (byte) 58);
                            for (int n = dis.read(tmp); n > -1; n = dis.read(tmp)) {
                                byte[] combined = new byte[n + buffer.length];
                                System.arraycopy(buffer, 0, combined, 0, buffer.length);
                                System.arraycopy(tmp, 0, combined, buffer.length, n);
                                buffer = combined;
                            }
                            BufferPool2.releaseBufferSecond(tmp);
                        }
                        request.data = buffer;
                    } catch (IOException e) {
                        request.data = null;
                        break failed;
                    }
                } catch (Throwable t) {
                    request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                    throw t;
                }
                request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
                break finished;
            }
            request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
        }
        if (null != dis) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Script opcodes 5000-5031; returns 1 when handled, 2 otherwise.
    static int executeOpcode(int opcode, ScriptDefinition script, boolean isWidget, byte kind) {
        try {
            // For opcode 5000 and most of the others, kind must be greater than 2 or an
            // IllegalStateException is thrown before any stack change.
            if (5000 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Stores the unscaled clientFlag into the int stack slot just below the adjusted
                // pointer.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1218523195 * client.clientFlag;
                return 1;
            }
            if (opcode == 5001) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Moves the pointer so the three operands are read from consecutive slots starting
                // at its new scaled position: flag, rank id, value.
                ConfigState.intStackPointer -= 1080993271;
                client.clientFlag = -1929238285 * ConfigState.intStack[ConfigState.intStackPointer * -1023999147];
                // The rank id from the second operand is resolved to a rank object; an unknown id
                // yields null.
                ArrayDefaults.cachedState = ShadeEffect.findRankById(ConfigState.intStack[1 + -1023999147 * ConfigState.intStackPointer], (byte) -75);
                // Falling back to MemberRank.DEFAULT keeps cachedState non-null, since its id is
                // written into the packet below.
                if (null == ArrayDefaults.cachedState) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    ArrayDefaults.cachedState = MemberRank.DEFAULT;
                }
                // The third operand becomes clientValue, stored through a multiplier and unscaled
                // again when written.
                client.clientValue = 795506427 * ConfigState.intStack[-1023999147 * ConfigState.intStackPointer + 2];
                // The settings packet carries the three values as single bytes in the order flag,
                // rank id, value, and is queued on the client's connection.
                NodePool packet = NodePool.create(TileKind.SETTINGS_PACKET, client.connection.socketStream);
                PacketBuffer2.writeByteStatic(packet.buffer, 1218523195 * client.clientFlag, (byte) 86);
                PacketBuffer2.writeByteStatic(packet.buffer, -2086882757 * ArrayDefaults.cachedState.id, (byte) 72);
                PacketBuffer2.writeByteStatic(packet.buffer, -839048141 * client.clientValue, (byte) 59);
                PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                return 1;
            }
            if (opcode == 5002) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Takes one string operand (the name) and then two int operands read from
                // consecutive slots.
                String name = (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
                ConfigState.intStackPointer -= -2142649350;
                int offset = ConfigState.intStack[-1023999147 * ConfigState.intStackPointer];
                int length = ConfigState.intStack[1 + ConfigState.intStackPointer * -1023999147];
                NodePool packet = NodePool.create(TileKind.CHAT_RENAME_PACKET, client.connection.socketStream);
                // The leading size byte is the name's encoded length plus 2, which covers the two
                // single bytes written after the name.
                PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -420521584) + 2, (byte) 81);
                packet.buffer.writeCString(name, -1559098139);
                // The offset operand is sent minus one, so an operand of 1 goes out as 0.
                PacketBuffer2.writeByteStatic(packet.buffer, offset - 1, (byte) 27);
                PacketBuffer2.writeByteStatic(packet.buffer, length, (byte) 11);
                PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                return 1;
            }
            if (opcode == 5003) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                ConfigState.intStackPointer -= -2142649350;
                // Looks up a definition keyed by the two int operands; a null result takes the
                // default output branch further down.
                CachedDefinition definition = ObjectStore.getChildEntry(ConfigState.intStack[ConfigState.intStackPointer * -1023999147], ConfigState.intStack[1 + ConfigState.intStackPointer * -1023999147]);
                if (null != definition) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    // Output order for a found definition: valueA, valueB, three names, then a
                    // state code.
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1352901255 * definition.valueA;
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -370937945 * definition.valueB;
                    // Each name slot is reserved before its value is chosen, and a null name is
                    // written as an empty string so the string stack always gets three entries.
                    int nameASlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameA;
                    if (definition.nameA != null) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameA = definition.nameA;
                    } else {
                        nameA = "";
                    }
                    ConfigState.stringStack[nameASlot] = nameA;
                    int nameBSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameB;
                    if (definition.nameB != null) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameB = definition.nameB;
                    } else {
                        nameB = "";
                    }
                    ConfigState.stringStack[nameBSlot] = nameB;
                    int nameCSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameC;
                    if (null != definition.nameC) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameC = definition.nameC;
                    } else {
                        nameC = "";
                    }
                    ConfigState.stringStack[nameCSlot] = nameC;
                    // The state is 1 for a placeholder, otherwise 2 when hasFlag is true,
                    // otherwise 0; the placeholder test wins when both hold.
                    int stateSlot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int state;
                    if (CachedDefinition.isPlaceholder(definition, (byte) 13)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 1;
                    } else if (definition.hasFlag(2146226873)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 2;
                    } else {
                        state = 0;
                    }
                    ConfigState.intStack[stateSlot] = state;
                    return 1;
                }
                // With no definition the same number and order of outputs is written: -1, 0, three
                // empty strings, 0, so script code reading them keeps its stack in step.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1;
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            }
            if (opcode == 5004) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Single-operand form of 5003: looks the definition up by one id and outputs
                // valueC in place of valueA.
                CachedDefinition definition = ObjectStore.lookupNode(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147]);
                if (null != definition) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    // Same six outputs as opcode 5003, with valueC first.
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -742473955 * definition.valueC;
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -370937945 * definition.valueB;
                    int nameASlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameA;
                    if (null != definition.nameA) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameA = definition.nameA;
                    } else {
                        nameA = "";
                    }
                    ConfigState.stringStack[nameASlot] = nameA;
                    int nameBSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameB;
                    if (null != definition.nameB) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameB = definition.nameB;
                    } else {
                        nameB = "";
                    }
                    ConfigState.stringStack[nameBSlot] = nameB;
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = null != definition.nameC ? definition.nameC : "";
                    int stateSlot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int state;
                    if (CachedDefinition.isPlaceholder(definition, (byte) -29)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 1;
                    } else if (definition.hasFlag(2146322918)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 2;
                    } else {
                        state = 0;
                    }
                    ConfigState.intStack[stateSlot] = state;
                    return 1;
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1;
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            }
            // Outputs the cached rank's id, or -1 when no rank has been cached yet by opcode 5001;
            // this opcode has no kind check.
            if (5005 == opcode) {
                if (null == ArrayDefaults.cachedState) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1;
                } else {
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -2086882757 * ArrayDefaults.cachedState.id;
                }
                return 1;
            }
            if (5008 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                String text = (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
                // Sends the string with an int operand as first argument and -1 where opcode 5010
                // passes its second operand.
                NodePool packet = ArcPath.buildStringPacket(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147], text, CollationOrder.PLAIN, -1, -745180121);
                PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                return 1;
            }
            if (5009 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Moves the string pointer so the two string operands (name, then value) are read
                // from consecutive slots.
                CacheLookup.stringStackPointer -= 511930982;
                String name = (String) ConfigState.stringStack[CacheLookup.stringStackPointer * -486479365];
                String value = (String) ConfigState.stringStack[-486479365 * CacheLookup.stringStackPointer + 1];
                NodePool packet = NodePool.create(TileKind.CHAT_NAME_PACKET, client.connection.socketStream);
                // A two-byte zero is written first as a placeholder; its value is settled after
                // both strings are written.
                PacketBuffer2.writeShortStatic(packet.buffer, 0, (byte) 8);
                // startPos records the scaled buffer offset just after the placeholder, so the
                // later difference counts only the bytes of the two strings.
                int startPos = packet.buffer.offset * -1275301079;
                packet.buffer.writeCString(name, -1559098139);
                Threads.writeString(packet.buffer, value, (byte) 76);
                // Passes the number of bytes written since startPos, the combined size of name and
                // value as encoded.
                packet.buffer.writeShortChecked(-1275301079 * packet.buffer.offset - startPos, (byte) 113);
                PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                return 1;
            }
            if (opcode == 5010) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                String text = (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
                ConfigState.intStackPointer -= -2142649350;
                // Two int operands give the first and fourth arguments of buildStringPacket,
                // around the string operand.
                int targetType = ConfigState.intStack[-1023999147 * ConfigState.intStackPointer];
                int targetId = ConfigState.intStack[ConfigState.intStackPointer * -1023999147 + 1];
                NodePool packet = ArcPath.buildStringPacket(targetType, text, CollationOrder.PLAIN, targetId, -745180121);
                PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                return 1;
            }
            if (5015 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                String groundName;
                // Outputs the shared state's username as text, or an empty string when either the
                // shared state or its username is null.
                if (null != EffectList.sharedState) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    if (null != EffectList.sharedState.username) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        groundName = EffectList.sharedState.username.asText(411835733);
                    } else {
                        groundName = "";
                    }
                } else {
                    groundName = "";
                }
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = groundName;
                return 1;
            }
            if (opcode == 5016) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -839048141 * client.clientValue;
                return 1;
            }
            if (5017 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Reads one int operand and outputs the result of Compass.angleOf for it; 5018 and
                // 5019 follow the same one-in, one-out pattern with other lookups.
                int idx = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = Compass.angleOf(idx, (byte) 1);
                return 1;
            }
            if (opcode == 5018) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                int idx = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = NamedValueNode.getTypeId(idx, (byte) -2);
                return 1;
            }
            if (opcode == 5019) {
                // Opcode 5019 has no kind check, so it runs even when kind is 2 or less.
                int idx = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = FrameInfoReader.getFrameInfo(idx, 958330632);
                return 1;
            }
            if (opcode == 5020) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                String msg = (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
                Notices.show(msg, (short) 18606);
                return 1;
            }
            if (5021 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // The string operand is lowercased and trimmed before storage; opcode 5022 returns
                // this stored form.
                client.pendingName = ((String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365]).toLowerCase().trim();
                return 1;
            }
            if (opcode == 5022) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = client.pendingName;
                return 1;
            }
            if (5023 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                String msg = (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
                // Prints the string operand to standard output.
                System.out.println(msg);
                return 1;
            }
            if (opcode == 5030) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                ConfigState.intStackPointer -= -2142649350;
                // Same lookup as opcode 5003, but the found and missing branches each add one more
                // empty string and one more 0 after the usual six outputs.
                CachedDefinition definition = ObjectStore.getChildEntry(ConfigState.intStack[-1023999147 * ConfigState.intStackPointer], ConfigState.intStack[-1023999147 * ConfigState.intStackPointer + 1]);
                if (definition != null) {
                    if (kind <= 2) {
                        throw new IllegalStateException();
                    }
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = definition.valueA * 1352901255;
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = definition.valueB * -370937945;
                    int nameASlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameA;
                    if (definition.nameA != null) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameA = definition.nameA;
                    } else {
                        nameA = "";
                    }
                    ConfigState.stringStack[nameASlot] = nameA;
                    int nameBSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameB;
                    if (definition.nameB != null) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameB = definition.nameB;
                    } else {
                        nameB = "";
                    }
                    ConfigState.stringStack[nameBSlot] = nameB;
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = null != definition.nameC ? definition.nameC : "";
                    int stateSlot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int state;
                    if (CachedDefinition.isPlaceholder(definition, (byte) -4)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 1;
                    } else if (definition.hasFlag(2147354182)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 2;
                    } else {
                        state = 0;
                    }
                    ConfigState.intStack[stateSlot] = state;
                    // These two extra outputs are constant: an empty string and 0.
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                    return 1;
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1;
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            }
            if (5031 == opcode) {
                if (kind <= 2) {
                    throw new IllegalStateException();
                }
                // Same lookup as opcode 5004 by a single id, with the same two extra constant
                // outputs as opcode 5030.
                CachedDefinition definition = ObjectStore.lookupNode(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147]);
                if (null != definition) {
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = definition.valueC * -742473955;
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -370937945 * definition.valueB;
                    int nameASlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameA;
                    if (null != definition.nameA) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameA = definition.nameA;
                    } else {
                        nameA = "";
                    }
                    ConfigState.stringStack[nameASlot] = nameA;
                    int nameBSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameB;
                    if (definition.nameB != null) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameB = definition.nameB;
                    } else {
                        nameB = "";
                    }
                    ConfigState.stringStack[nameBSlot] = nameB;
                    int nameCSlot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
                    String nameC;
                    if (null != definition.nameC) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        nameC = definition.nameC;
                    } else {
                        nameC = "";
                    }
                    ConfigState.stringStack[nameCSlot] = nameC;
                    int stateSlot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int state;
                    if (CachedDefinition.isPlaceholder(definition, (byte) -90)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 1;
                    } else if (definition.hasFlag(2146984781)) {
                        if (kind <= 2) {
                            throw new IllegalStateException();
                        }
                        state = 2;
                    } else {
                        state = 0;
                    }
                    ConfigState.intStack[stateSlot] = state;
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                    return 1;
                }
                // Missing definition: the eight outputs keep the found branch's count and order,
                // with -1 and empty or zero values.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1;
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = "";
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            }
            // Opcodes in the 5000 range not handled above, such as 5006, 5007 and 5024, reach here
            // and return 2 without touching either stack.
            return 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.bc(" + ')');
        }
    }

    /**
     * Sorts keys ascending between left and right inclusive and moves each values entry with its
     * key, so the two arrays stay paired.
     */
    public static void quickSort(long[] keys, int[] values, int left, int right, int num) {
        try {
            if (left < right) {
                // A num of 1651476785 throws here or returns from the loop below; the recursive
                // calls pass other values, so they always sort.
                if (num == 1651476785) {
                    throw new IllegalStateException();
                }
                // The middle element becomes the pivot and is swapped to the right end before
                // partitioning.
                int mid = (right + left) / 2;
                int p = left;
                long pivotKey = keys[mid];
                keys[mid] = keys[right];
                keys[right] = pivotKey;
                int pivotVal = values[mid];
                values[mid] = values[right];
                values[right] = pivotVal;
                int mask;
                // Adding 1 to Long.MAX_VALUE would overflow to Long.MIN_VALUE and make every
                // comparison false, so the tie-breaker is switched off for that pivot.
                if (pivotKey == Long.MAX_VALUE) {
                    if (num == 1651476785) {
                        throw new IllegalStateException();
                    }
                    mask = 0;
                } else {
                    mask = 1;
                }
                int tieBreaker = mask;
                // Partition: every element that belongs left of the pivot is swapped to position
                // p, which then advances.
                for (int i = left; i < right; i = i + 1) {
                    if (num == 1651476785) {
                        return;
                    }
                    // With the tie-breaker on, a key equal to the pivot goes left only at odd i;
                    // e.g. with pivot 7, a 7 at index 3 passes (7 < 8) but one at index 4 does not
                    // (7 < 7), which splits runs of equal keys.
                    if (keys[i] < pivotKey + (i & tieBreaker)) {
                        if (num == 1651476785) {
                            return;
                        }
                        long tk = keys[i];
                        keys[i] = keys[p];
                        keys[p] = tk;
                        int tv = values[i];
                        values[i] = values[p];
                        values[p] = tv;
                        p++;
                    }
                }
                // Moves the pivot from the right end into slot p, where everything left of it
                // passed the comparison.
                keys[right] = keys[p];
                keys[p] = pivotKey;
                values[right] = values[p];
                values[p] = pivotVal;
                // Recurses on both sides of the pivot, which is now in its final place; e.g. keys
                // 5,3,5,1 take pivot 3 and partition to 1,3,5,5 with p = 1.
                quickSort(keys, values, left, p - 1, -762741930);
                quickSort(keys, values, p + 1, right, -1462678848);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.ah(" + ')');
        }
    }

    /**
     * Instance version of the connection setup: five-second timeouts, no caching, Connection close
     * and the revision-based User-Agent.
     */
    void applyConnectionSettings(URLConnection conn, int i) {
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + (-1823159129 * this.revision));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.an(" + ')');
        }
    }

    /**
     * Stops the worker: sets stopped, wakes it if it is waiting and joins it; the argument is not
     * used.
     */
    public void shutdown(byte i) {
        try {
            // Written before the notify so the woken worker sees the flag at the top of its loop
            // and leaves run.
            this.stopped = true;
            try {
                synchronized (this) {
                    // Wakes the worker only if it is blocked in wait; a worker inside dispatch
                    // sees the flag when it loops back.
                    notify();
                }
                // Waits for the worker to end; an InterruptedException ends the wait early and is
                // ignored.
                this.thread.join();
            } catch (InterruptedException ignored) {
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.ac(" + ')');
        }
    }

    /**
     * Static shutdown with the same set, notify and join steps as shutdown.
     */
    public static void joinThread(AsyncUrlFetcher asyncUrlFetcher) {
        if (null == asyncUrlFetcher) {
            asyncUrlFetcher.processPending();
        }
        asyncUrlFetcher.stopped = true;
        try {
            synchronized (asyncUrlFetcher) {
                asyncUrlFetcher.notify();
            }
            asyncUrlFetcher.thread.join();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Reads the response body into request.data (null on IOException) and records the status in
     * finally, then closes the stream.
     */
    void readStreamBodyNoRetry(URLConnection conn, Node2 request) {
        DataInputStream dis = null;
        try {
            byte[] buffer;
            int contentLength = conn.getContentLength();
            dis = new DataInputStream(conn.getInputStream());
            if (contentLength >= 0) {
                buffer = new byte[contentLength];
                dis.readFully(buffer);
            } else {
                buffer = new byte[0];
                byte[] chunk = GameShell.loadBytes(5000, (byte) 58);
                // Appends each chunk by copying the existing bytes and the new n bytes into a
                // fresh array.
                for (int n = dis.read(chunk); n > -1; n = dis.read(chunk)) {
                    byte[] tmp = new byte[n + buffer.length];
                    System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                    System.arraycopy(chunk, 0, tmp, buffer.length, n);
                    buffer = tmp;
                }
                BufferPool2.releaseBufferSecond(chunk);
            }
            request.data = buffer;
        } catch (IOException e) {
            request.data = null;
        } finally {
            // Recorded in finally so every outcome, including a thrown non-I/O error, leaves a
            // response code.
            request.responseCode = 1986590091 * responseCodeOf(this, conn, -614165280);
        }
        if (null != dis) {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Instance form of createRequestStatic: queues a new node for url under the lock and notifies
     * the worker; the int argument is not used.
     */
    public Node2 createRequest(URL url, int i) {
        Node2 r;
        try {
            r = new Node2(url);
            synchronized (this) {
                this.queue.add(r);
                notify();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.al(" + ')');
        }
        return r;
    }

    /**
     * Status lookup that uses Node2.fallbackCode rather than defaultCode when no HTTP code is
     * available.
     */
    int responseCodeWithDefault(URLConnection conn, int i) {
        try {
            // Computed before any checks so a null connection, a non-HTTP connection or an
            // IOException all return this value.
            int rc = Node2.fallbackCode * 542409307;
            if (null != conn) {
                // Like responseCodeOf, it throws unless the second argument is -614165280.
                if (i != -614165280) {
                    throw new IllegalStateException();
                }
                try {
                    if (conn instanceof HttpURLConnection) {
                        if (i != -614165280) {
                            throw new IllegalStateException();
                        }
                        rc = ((HttpURLConnection) conn).getResponseCode();
                    }
                } catch (IOException e) {
                }
            }
            return rc;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "es.aj(" + ')');
        }
    }
}
