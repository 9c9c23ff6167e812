/*
 * AWT event threads call the listener methods, which update pressed and push packed events into a
 * ring buffer that poll drains. head marks the next read and tail the next write; both wrap with a
 * mask of length - 1, so the queue length must stay a power of two. poll, add, reset, getBindings
 * and register all lock this instance.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keyboard handler of the shell: it listens on the canvas, keeps which keys are held (by the
 * client key ids of KeyMapping.codes), queues the key events for poll and keeps the input
 * bindings registered with it. A queued event is kind << 16 | value, the kinds those of
 * ScriptCondition: 1 a key pressed and 2 released (its key id), 3 a char typed, 4 focus (1 gained,
 * 0 lost).
 */
public class TextUtils implements KeyListener, FocusListener {

	/** Held state per client key id. */
	boolean[] pressed = new boolean[256];
	/** Key events not yet polled; a full queue drops new ones. */
	int[] queue = new int[128];
	int head;
	/**
	 * Index the next add writes to; one slot always stays empty, so at most 127 events are held.
	 */
	int tail;
	/** Registered bindings with the value each was registered with, in registration order. */
	Map<InputBinding, Integer> bindings = new LinkedHashMap<InputBinding, Integer>();

	/**
	 * Starts listening for keys and focus changes on canvas.
	 */
	void attach(Canvas canvas, int guard) {
		// Disabling traversal keys sends Tab to keyPressed instead of letting it move focus.
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.addKeyListener(this);
		canvas.addFocusListener(this);
	}

	/**
	 * Stops listening on canvas.
	 */
	void detach(Canvas canvas, int guard) {
		canvas.removeKeyListener(this);
		canvas.removeFocusListener(this);
	}

	/**
	 * Returns the next key event, or -1 when none is queued.
	 */
	synchronized int poll(int guard) {
		if (this.head == this.tail) {
			return -1;
		}
		int c = this.queue[this.head];
		this.head = this.head + 1 & this.queue.length - 1;
		return c;
	}

	/**
	 * Returns whether the key with client id key is held.
	 */
	boolean isDown(int key, int guard) {
		return key >= 0 && key < this.pressed.length && this.pressed[key];
	}

	/**
	 * Drops every queued character and releases every held key.
	 */
	synchronized void reset(int guard) {
		// Moving head to tail empties the ring without clearing any slot.
		this.head = this.tail;
		for (int index = 0; index < this.pressed.length; ++index) {
			this.pressed[index] = false;
		}
	}

	/**
	 * Returns the client key id of an AWT key code from KeyMapping.codes, or -1 when it has none.
	 */
	static int keyId(int code) {
		int[] codes = KeyMapping.codes;
		// Before KeyMapping.codes is set, or for codes past its end, every key is ignored.
		if (codes == null || code < 0 || code >= codes.length) {
			return -1;
		}
		return codes[code];
	}

	/**
	 * Registers binding with handler under value; registering it again replaces the value.
	 */
	static void register(TextUtils handler, InputBinding binding, int value, int guard) {
		synchronized (handler) {
			handler.bindings.put(binding, value);
		}
	}

	/**
	 * Queues an event of kind with value; a full queue drops it.
	 */
	synchronized void add(int kind, int value) {
		int next = this.tail + 1 & this.queue.length - 1;
		if (next != this.head) {
			// A char fits in 16 bits, so kind and value never overlap; for example, typing 'a'
			// (97) queues 3 << 16 | 97 = 196705.
			this.queue[this.tail] = kind << 16 | value;
			this.tail = next;
		}
	}

	/**
	 * The registered bindings, in registration order.
	 */
	synchronized InputBinding[] getBindings() {
		return this.bindings.keySet().toArray(new InputBinding[0]);
	}

	@Override
	public void keyTyped(KeyEvent event) {
		this.add(3, event.getKeyChar());
		event.consume();
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int key = keyId(event.getKeyCode());
		// Keys with no client id (-1) or with ids past 255 change nothing and queue nothing.
		if (key >= 0 && key < this.pressed.length) {
			this.pressed[key] = true;
			this.add(1, key);
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		int key = keyId(event.getKeyCode());
		if (key >= 0 && key < this.pressed.length) {
			this.pressed[key] = false;
			this.add(2, key);
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
		this.add(4, 1);
	}

	/**
	 * Losing focus drops the queued events and releases the held keys.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		this.reset(0);
		// reset runs before this event is queued, so the focus-lost notice survives the flush.
		this.add(4, 0);
	}
}
