/*
 * Background worker for a shared request queue. Callers enqueue write requests and start the
 * worker. Its loop takes the first Request and either stores the request's data through its
 * callback (kind 0) or loads data into it and appends it to completedQueue (kind 1). The
 * requestQueue lock is held only around list operations and never during a store or load. A
 * counter guarded by monitor is reset after each handled request and lowered after each idle
 * sleep; when it runs out, the worker zeroes it, wakes any waiters and exits.
 */
package unnamed;

public class RequestWorker implements Runnable {

	/**
	 * Read and written only through fixed multipliers. The worker sets it to zero when it exits,
	 * and waitAndClear waits only while it is nonzero.
	 */
	static int activeCount;

	public static final LinkedList2 requestQueue;

	/**
	 * Loaded requests are appended here under the requestQueue lock, not under a lock of its own.
	 */
	public static LinkedList2 completedQueue;

	public static DataHandle currentHandle;

	/**
	 * Guards activeCount; the exiting worker calls notifyAll on it to release waitAndClear.
	 */
	static final Object monitor;

	static final int MAX_IDLE_SLEEP;

	static final int MAX_PENDING;

	static final int RETRY_LIMIT;

	/**
	 * The same loop as run, without the outer wrapping of runtime exceptions.
	 */
	public void drainQueue() {
		try {
			while (true) {
				Request request;
				synchronized (requestQueue) {
					request = (Request)requestQueue.first();
				}

				if (request != null) {
					if (960110547 * request.kind == 0) {
						request.callback.store((int)request.key, request.data, request.data.length, 1617566216);

						synchronized (requestQueue) {
							request.detach();
						}
					} else if (960110547 * request.kind == 1) {
						request.data = request.callback.load((int)request.key, 1954735206);

						synchronized (requestQueue) {
							LinkedList2.addLast(completedQueue, request);
						}
					}

					synchronized (monitor) {
						if (activeCount * -1733720249 <= 1) {
							activeCount = 0;
							monitor.notifyAll();
							return;
						}

						activeCount = -912242968;
					}
				} else {
					HighResTimer.sleepMillis(100L);

					synchronized (monitor) {
						if (-1733720249 * activeCount <= 1) {
							activeCount = 0;
							monitor.notifyAll();
							return;
						}

						activeCount -= 950530679;
					}
				}
			}
		} catch (Exception e) {
			BitPacking.logClientError(null, e, (byte)74);
		}
	}

	/**
	 * Returns "" when the slot holds a non-String or null, since instanceof is false for null.
	 */
	public static String readStringOrEmpty(VarCache vars, int index) {
		Object val = vars.values.get(index);
		if (val instanceof String) {
			return (String)val;
		} else {
			return "";
		}
	}

	// Stores or loads queued requests until the idle counter runs out.
	@Override
	public void run() {
		try {
			try {
				while (true) {
					Request request;
					synchronized (requestQueue) {
						request = (Request)requestQueue.first();
					}

					if (request != null) {
						if (960110547 * request.kind == 0) {
							// A write stays queued until the store returns, so loadOrFetch can
							// still find its data in the meantime; only then is the node detached.
							request.callback.store((int)request.key, request.data, request.data.length, 1617566216);

							synchronized (requestQueue) {
								request.detach();
							}
						} else if (960110547 * request.kind == 1) {
							// The loaded bytes replace the request's data before the request goes
							// to completedQueue.
							request.data = request.callback.load((int)request.key, 2126428794);

							synchronized (requestQueue) {
								LinkedList2.addLast(completedQueue, request);
							}
						}

						synchronized (monitor) {
							// When the scaled counter is at most 1, the worker zeroes it, releases
							// waitAndClear and ends the thread.
							if (activeCount * -1733720249 <= 1) {
								activeCount = 0;
								monitor.notifyAll();
								return;
							}

							// Handling a request resets the counter to a fixed value, which
							// restarts the idle allowance.
							activeCount = -912242968;
						}
					} else {
						// With nothing queued, the worker sleeps 100 ms and then lowers the
						// counter by a fixed step, so it exits after a run of empty polls.
						HighResTimer.sleepMillis(100L);

						synchronized (monitor) {
							if (-1733720249 * activeCount <= 1) {
								activeCount = 0;
								monitor.notifyAll();
								return;
							}

							activeCount -= 950530679;
						}
					}
				}
			} catch (Exception e) {
				BitPacking.logClientError(null, e, (byte)74);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.run(" + ')');
		}
	}

	public void drainQueueAlt() {
		try {
			while (true) {
				Request request;
				synchronized (requestQueue) {
					request = (Request)requestQueue.first();
				}

				if (request != null) {
					if (960110547 * request.kind == 0) {
						request.callback.store((int)request.key, request.data, request.data.length, 1617566216);

						synchronized (requestQueue) {
							request.detach();
						}
					} else if (960110547 * request.kind == 1) {
						request.data = request.callback.load((int)request.key, 1994564989);

						synchronized (requestQueue) {
							LinkedList2.addLast(completedQueue, request);
						}
					}

					synchronized (monitor) {
						if (activeCount * 111546486 <= 1) {
							activeCount = 0;
							monitor.notifyAll();
							return;
						}

						activeCount = 1701386244;
					}
				} else {
					HighResTimer.sleepMillis(100L);

					synchronized (monitor) {
						if (-714863396 * activeCount <= 1) {
							activeCount = 0;
							monitor.notifyAll();
							return;
						}

						activeCount -= 907637898;
					}
				}
			}
		} catch (Exception e) {
			BitPacking.logClientError(null, e, (byte)74);
		}
	}

	public static int flushAndGetCount(Model3 model) {
		if (model == null) {
			model.ensureLoaded();
		}

		model.refresh();
		return model.count;
	}

	/**
	 * Builds a kind-0 write request, queues it under the lock, and calls SessionType.startWorker
	 * only after the lock is released.
	 */
	static void queueWrite(int key, byte[] data, Callback callback) {
		Request request = new Request();
		request.kind = 0;
		request.key = key;
		request.data = data;
		request.callback = callback;
		synchronized (requestQueue) {
			LinkedList2.addLast(requestQueue, request);
		}

		SessionType.startWorker(-1665704660);
	}

	static void queueWriteAlt(int key, byte[] data, Callback callback) {
		Request request = new Request();
		request.kind = 0;
		request.key = key;
		request.data = data;
		request.callback = callback;
		synchronized (requestQueue) {
			LinkedList2.addLast(requestQueue, request);
		}

		SessionType.startWorker(-1672222431);
	}

	static void queueFlush(int key, byte[] data, Callback callback) {
		Request request = new Request();
		request.kind = 0;
		request.key = key;
		request.data = data;
		request.callback = callback;
		synchronized (requestQueue) {
			LinkedList2.addLast(requestQueue, request);
		}

		SessionType.startWorker(-2124241364);
	}

	static void loadOrFetchAlt(int size, Callback callback, FileGroup group) {
		byte[] data = null;
		synchronized (requestQueue) {
			for (Request request = (Request)requestQueue.first(); null != request; request = (Request)requestQueue.next()) {
				if (request.key == size && request.callback == callback && 1696020066 * request.kind == 0) {
					data = request.data;
					break;
				}
			}
		}

		if (null != data) {
			group.onBlockReceived(callback, size, data, true, -1941603403);
		} else {
			group.onBlockReceived(callback, size, callback.load(size, 1862782245), true, 47538171);
		}

	}

	/**
	 * Waits only while the counter is nonzero, until the exiting worker calls notifyAll; an
	 * interrupt simply ends the wait. Both queues are then cleared under the queue lock.
	 */
	public static void waitAndClear() {
		synchronized (monitor) {
			if (activeCount * 452882526 != 0) {
				activeCount = 950530679;

				try {
					monitor.wait();
				} catch (InterruptedException e) {
					;
				}
			}
		}

		synchronized (requestQueue) {
			requestQueue.clear();
			completedQueue.clear();
		}
	}

	/**
	 * Scans the queue for a pending write with the same key and callback and uses its bytes, so
	 * data that is not yet stored can still be read back. Without a match, it loads on the calling
	 * thread. Either way the group receives the data through onBlockReceived.
	 */
	static void loadOrFetch(int id, Callback callback, FileGroup group) {
		byte[] data = null;
		synchronized (requestQueue) {
			for (Request request = (Request)requestQueue.first(); null != request; request = (Request)requestQueue.next()) {
				if (request.key == id && request.callback == callback && 960110547 * request.kind == 0) {
					data = request.data;
					break;
				}
			}
		}

		if (null != data) {
			group.onBlockReceived(callback, id, data, true, -2013146320);
		} else {
			group.onBlockReceived(callback, id, callback.load(id, 1843485384), true, -858047207);
		}

	}

	RequestWorker() {
	}

	static {
		// The queues and the monitor are created once at class load and shared by all threads.
		requestQueue = new LinkedList2();
		MAX_IDLE_SLEEP = 100;
		MAX_PENDING = 600;
		monitor = new Object();
		completedQueue = new LinkedList2();
		RETRY_LIMIT = 22;
		activeCount = 0;
	}
}
