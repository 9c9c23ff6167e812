/*
 * Drains the synthesizer's shared pending queue. Each step removes the head while holding the
 * queue's lock and runs its job outside the lock. It stops once the queue is empty or the cancel
 * flag is set. The static helpers decode a field whose width is chosen by flag bits, read a client
 * flag, and move an iterator.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class TaskRunner implements Callable {

	final MidiSynthesizer synthesizer;
	/**
	 * Read before each removal, so setting it stops the drain after the job that is currently
	 * running.
	 */
	final AtomicBoolean cancelled;

	static final int MAX_POLL = 10000;

	TaskRunner(MidiSynthesizer synthesizer, AtomicBoolean cancelled) {
		this.synthesizer = synthesizer;
		this.cancelled = cancelled;
	}

	@Override
	public Object call() {
		try {
			PriorityQueue queue = this.synthesizer.pendingQueue;
			while (true) {
				Object task;
				// PriorityQueue is not thread-safe, so every producer must lock the same queue
				// object.
				synchronized (queue) {
					if (queue.isEmpty() || cancelled.get()) {
						return null;
					}

					task = queue.remove();
				}

				((Task) task).job.execute((byte) 33);
			}
		} catch (RuntimeException runtimeException) {
			// An exception from a job ends the drain, and any tasks not yet taken stay in the
			// queue.
			throw ExceptionWrapper.wrap(runtimeException, ("nt.call(" + ')'));
		}
	}

	/**
	 * Two flag bits at shift choose what is read: 3 reads an int, 2 a short, 1 a byte, and 0
	 * returns 0 without reading. For example, flag 0b1100 with shift 2 reads an int. Reading modes
	 * require operationKey below the bound, otherwise IllegalStateException is thrown.
	 */
	public static int decodeField(PacketBuffer2 buffer, byte flag, int shift, int operationKey) {
		try {
			// two bits of the flag select the field width
			int mode = flag >> shift & 3;
			if (3 == mode) {
				if (operationKey >= -1928522448) {
					throw new IllegalStateException();
				}
				return buffer.readInt(1687107415);
			} else if (2 == mode) {
				if (operationKey >= -1928522448) {
					throw new IllegalStateException();
				}
				return PacketBuffer2.readShortStatic(buffer, 1583850087);
			} else if (mode == 1) {
				if (operationKey >= -1928522448) {
					throw new IllegalStateException();
				}
				return PacketBuffer2.readByteStatic2(buffer, 587875902);
			} else {
				return 0;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, ("nt.aj(" + ')'));
		}
	}

	/**
	 * Runs the same loop as call, except that exceptions are not wrapped and jobs receive 0
	 * instead of 33.
	 */
	public Object runTasks() {
		PriorityQueue queue = this.synthesizer.pendingQueue;
		while (true) {
			Object task;
			synchronized (queue) {
				if (queue.isEmpty() || cancelled.get()) {
					return null;
				}

				task = queue.remove();
			}

			((Task) task).job.execute((byte) 0);
		}
	}

	static boolean isEnabled(byte operationKey) {
		try {
			return client.enabled;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, ("nt.ms(" + ')'));
		}
	}

	public static void resetField(PacketWriter writer) {
		if (writer == null) {
			writer.disconnect();
		}
		writer.connection = null;
	}

	public static LinkedNode pollNext(NodeIterator iterator) {
		if (iterator == null) {
			return (LinkedNode) iterator.nextNode();
		}

		NodeIterator.resetStatic(iterator);
		Object next = iterator.next();
		return (LinkedNode) next;
	}
}
