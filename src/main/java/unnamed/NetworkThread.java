/*
 * Runs one worker thread that serves a FIFO queue of requests. Callers enqueue a ValueSlot holding
 * a type code, an int and a payload, and the worker opens a socket, starts a daemon thread or
 * opens a URL stream for it. Results come back in the slot itself: value holds the created object,
 * and state becomes TYPE_SOCKET (1) on success or TYPE_THREAD (2) on failure. head and tail are
 * shared under the object's monitor. enqueue wakes one waiter, while stop and shutdownAndJoin set
 * stopped, wake every waiter and join the worker. The class also carries static helpers for
 * strings, characters, definitions and preferences.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class NetworkThread implements Runnable {

	public static int javaMajor;

	static final int TYPE_THREAD = 2;

	public static final int TYPE_STREAM = 4;

	static final int TYPE_SOCKET = 1;

	ValueSlot head = null;

	ValueSlot tail = null;

	Thread worker;

	boolean stopped = false;

	static Handler[] pools;

	static final int TIMEOUT = 60;

	static ResourceLoader loader;

	static final int MAX_RETRIES = 4;

	public static String vendor;

	static char toTitleCase(char c, byte b) {
		try {
			// With b at -1, µ and ƒ come back unchanged and every other char goes through
			// Character.toTitleCase; any other b throws IllegalStateException unless c is µ.
			if (c != '\u00b5') {
				if (b != -1) {
					throw new IllegalStateException();
				}
				if (c != '\u0192') {
					return Character.toTitleCase(c);
				}
				if (b != -1) {
					throw new IllegalStateException();
				}
			}
			return c;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.an(").append(')').toString());
		}
	}

	static String lookupString(Animator table, int key, String fallback, int guard) {
		try {
			// A null table or a missing key returns fallback, and on those paths a guard of
			// 287845059 or more throws IllegalStateException; a found holder's value is cast to
			// String.
			if (null == table) {
				if (guard >= 287845059) {
					throw new IllegalStateException();
				}
				return fallback;
			}
			ValueHolder holder = (ValueHolder) table.get(key);
			if (holder == null) {
				if (guard >= 287845059) {
					throw new IllegalStateException();
				}
				return fallback;
			}
			return (String) holder.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.an(").append(')').toString());
		}
	}

	// Worker loop: takes queued requests and opens the socket, thread or stream each one asks for.
	@Override
	public final void run() {
		try {
			while (true) {
				ValueSlot slot;
				synchronized (this) {
					// Loops so that interrupts and wakeups on an empty queue go back to waiting;
					// stopped is checked before each take, so queued slots are abandoned once the
					// thread is stopped.
					while (true) {
						if (stopped)
							return;
						if (null != head) {
							slot = head;
							head = head.next;
							// Clearing tail when the last slot leaves keeps enqueue's empty-queue
							// test correct, since that test reads tail.
							if (head == null)
								tail = null;
							break;
						}
						try {
							this.wait();
						} catch (InterruptedException e) {
							
						}
					}
				}

				try {
					// enqueue stored the type multiplied by -921790719, and this multiplier must
					// stay paired with that one or no TYPE_ code will match.
					int type = 218261761 * slot.hash;
					if (TYPE_SOCKET == type) {
						// The connect blocks this worker, so later requests wait behind it; index
						// is the port here and the thread priority in the thread case.
						slot.value = new Socket(InetAddress.getByName((String) slot.payload), slot.index);
					} else if (type == TYPE_THREAD) {
						Thread tp = new Thread((Runnable) slot.payload);
						tp.setDaemon(true);
						tp.start();
						tp.setPriority(slot.index);
						slot.value = tp;
					} else if (type == TYPE_STREAM) {
						slot.value = new DataInputStream(((URL) slot.payload).openStream());
					}
					// State reuses the type constants as result codes, 1 for done and 2 for
					// failed; a slot of any other type is marked done and gets no value.
					slot.state = TYPE_SOCKET;
				} catch (ThreadDeath td) {
					throw td;
				} catch (Throwable t) {
					slot.state = TYPE_THREAD;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.run(").append(')').toString());
		}
	}

	final ValueSlot enqueue(int hash, int index, int extra, Object payload, byte guard) {
		try {
			ValueSlot slot = new ValueSlot();
			// Only the codes 1, 2 and 4 lead to any work; extra is not stored.
			slot.hash = hash * -921790719;
			slot.index = index;
			slot.payload = payload;
			synchronized (this) {
				if (null != tail) {
					// Throws only when appending to a non-empty queue with a guard of 15 or less;
					// every caller here passes more than 15.
					if (guard <= 15) {
						throw new IllegalStateException();
					}
					tail.next = slot;
					tail = slot;
				} else {
					head = slot;
					tail = slot;
				}
				// Wakes one thread waiting to take from the queue.
				this.notify();
			}
			return slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.aj(").append(')').toString());
		}
	}

	public static ValueSlot requestSocket(NetworkThread network, String host, int port, short check) {
		if (network == null)
			network.requestSocketShort(host, port, check);
		try {
			return network.enqueue(TYPE_SOCKET, port, 0, host, (byte) 92);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.an(").append(')').toString());
		}
	}

	/**
	 * Sets stopped under the monitor, wakes every waiter, then waits for the worker to end; an
	 * interrupted join returns without waiting further.
	 */
	public final void stop(int index) {
		try {
			synchronized (this) {
				stopped = true;
				this.notifyAll();
			}
			try {
				worker.join();
			} catch (InterruptedException ie) {
				
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.ap(").append(')').toString());
		}
	}

	public final ValueSlot submitTask(Runnable runnable, int index, int extra) {
		try {
			return enqueue(TYPE_THREAD, index, 0, runnable, (byte) 27);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.ai(").append(')').toString());
		}
	}

	/**
	 * Runs the same consumer loop as run, but on the calling thread, until stopped is set, taking
	 * slots in competition with the worker.
	 */
	public final void drainQueue() {
		while (true) {
			ValueSlot slot;
			synchronized (this) {
				while (true) {
					if (stopped)
						return;
					if (null != head) {
						slot = head;
						head = head.next;
						if (head == null)
							tail = null;
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
						
					}
				}
			}

			try {
				int type = 218261761 * slot.hash;
				if (TYPE_SOCKET == type) {
					slot.value = new Socket(InetAddress.getByName((String) slot.payload), slot.index);
				} else if (type == TYPE_THREAD) {
					Thread tp = new Thread((Runnable) slot.payload);
					tp.setDaemon(true);
					tp.start();
					tp.setPriority(slot.index);
					slot.value = tp;
				} else if (type == TYPE_STREAM) {
					slot.value = new DataInputStream(((URL) slot.payload).openStream());
				}
				slot.state = TYPE_SOCKET;
			} catch (ThreadDeath td) {
				throw td;
			} catch (Throwable t) {
				slot.state = TYPE_THREAD;
			}
		}
	}

	/**
	 * Identical to drainQueue.
	 */
	public final void drainQueueCopy() {
		while (true) {
			ValueSlot slot;
			synchronized (this) {
				while (true) {
					if (stopped)
						return;
					if (null != head) {
						slot = head;
						head = head.next;
						if (head == null)
							tail = null;
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
						
					}
				}
			}

			try {
				int type = 218261761 * slot.hash;
				if (TYPE_SOCKET == type) {
					slot.value = new Socket(InetAddress.getByName((String) slot.payload), slot.index);
				} else if (type == TYPE_THREAD) {
					Thread tp = new Thread((Runnable) slot.payload);
					tp.setDaemon(true);
					tp.start();
					tp.setPriority(slot.index);
					slot.value = tp;
				} else if (type == TYPE_STREAM) {
					slot.value = new DataInputStream(((URL) slot.payload).openStream());
				}
				slot.state = TYPE_SOCKET;
			} catch (ThreadDeath td) {
				throw td;
			} catch (Throwable t) {
				slot.state = TYPE_THREAD;
			}
		}
	}

	/**
	 * Stores the sound flag on prefs, then saves the preferences at once.
	 */
	public static void setFlag(GamePreferences prefs, boolean flag) {
		if (prefs == null)
			prefs.getAmbientVolumeValue();
		prefs.soundEnabled = flag;
		ObjectStore.savePreferences(632031990);
	}

	public final void shutdownAndJoin() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException e) {
			
		}
	}

	public static ValueSlot submitTo(NetworkThread network, Runnable runnable, int index) {
		if (network == null)
			network.stop(index);
		return network.enqueue(TYPE_THREAD, index, 0, runnable, (byte) 84);
	}

	/**
	 * Same as enqueue but without the guard check.
	 */
	final ValueSlot enqueueNode(int hash, int index, int extra, Object payload) {
		ValueSlot slot = new ValueSlot();
		slot.hash = hash * -921790719;
		slot.index = index;
		slot.payload = payload;
		synchronized (this) {
			if (null != tail) {
				tail.next = slot;
				tail = slot;
			} else {
				head = slot;
				tail = slot;
			}
			this.notify();
		}
		return slot;
	}

	/**
	 * Enqueues a socket request to host s on port i.
	 */
	public final ValueSlot requestSocketByName(String s, int i) {
		return enqueue(TYPE_SOCKET, i, 0, s, (byte) 49);
	}

	/**
	 * If reading the system properties throws, vendor stays "Unknown" and the Java version stays
	 * "1.6".
	 */
	public NetworkThread() {
		vendor = "Unknown";
		SystemInfo.javaVersion = "1.6";
		try {
			vendor = System.getProperty("java.vendor");
			SystemInfo.javaVersion = System.getProperty("java.version");
		} catch (Exception exception) {
			
		}
		stopped = false;
		// The worker runs at priority 10 and as a daemon, so it does not keep the JVM alive by
		// itself.
		worker = new Thread(this);
		worker.setPriority(10);
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Enqueues a socket request, not a stream: s is a host name and i is the port.
	 */
	public final ValueSlot requestStream(String s, int i) {
		return enqueue(TYPE_SOCKET, i, 0, s, (byte) 105);
	}

	public final ValueSlot submitRunnable(Runnable runnable, int index) {
		return enqueue(TYPE_THREAD, index, 0, runnable, (byte) 21);
	}

	public static ObjectDefinition loadDefinition(int id, byte guard) {
		try {
			// A cache hit returns at once; otherwise the bytes are fetched from the archive with
			// 11 and id.
			ObjectDefinition def = (ObjectDefinition) ObjectDefinition.cache.get(id);
			if (def != null) {
				if (guard != 8) {
					throw new IllegalStateException();
				}
				return def;
			}
			byte[] bytes = ObjectDefinition.archive.getFile(11, id, -138984167);
			ObjectDefinition def2 = new ObjectDefinition();
			if (null != bytes) {
				if (guard != 8) {
					throw new IllegalStateException();
				}
				def2.decode(new PacketBuffer2(bytes), -522712173);
			}
			// finish runs and the result is cached under id even when no bytes were found, which
			// leaves a default definition in the cache.
			def2.finish(-1060451547);
			DefinitionCache.put(ObjectDefinition.cache, def2, id);
			return def2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.aj(").append(')').toString());
		}
	}

	/**
	 * ASCII letters only: 'A' to 'Z' and 'a' to 'z' give true, while 'é' or '5' give false; a b of
	 * 1 or more throws once c reaches 'A'.
	 */
	public static boolean isLetter(char c, byte b) {
		try {
			if (c >= 'A') {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				if (c <= 'Z') {
					return true;
				}
				if (b >= 1) {
					throw new IllegalStateException();
				}
			}
			if (c >= 'a') {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				if (c <= 'z') {
					if (b >= 1) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.am(").append(')').toString());
		}
	}

	public final ValueSlot requestPlainSocket(String s, int i) {
		return enqueue(TYPE_SOCKET, i, 0, s, (byte) 31);
	}

	/**
	 * Enqueues runnable as a thread request, with index as its priority.
	 */
	public static ValueSlot submitOrSchedule(NetworkThread network, Runnable runnable, int index) {
		if (network == null) {
			return network.submitTask(runnable, index, index);
		}
		return network.enqueue(TYPE_THREAD, index, 0, runnable, (byte) 126);
	}

	/**
	 * Enqueues a socket request to host on port; check is not read.
	 */
	public final ValueSlot requestSocketShort(String host, int port, short check) {
		try {
			return enqueue(TYPE_SOCKET, port, 0, host, (byte) 92);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("in.an(").append(')').toString());
		}
	}
}
