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
 * client key ids of KeyMapping.codes), queues the typed characters for poll and keeps the input
 * bindings registered with it.
 */
public class TextUtils implements KeyListener, FocusListener {

	/** Held state per client key id. */
	boolean[] pressed = new boolean[256];
	/** Typed characters not yet polled; a full queue drops new ones. */
	int[] queue = new int[128];
	int head;
	int tail;
	/** Registered bindings with the value each was registered with, in registration order. */
	Map<InputBinding, Integer> bindings = new LinkedHashMap<InputBinding, Integer>();

	/**
	 * Starts listening for keys and focus changes on canvas.
	 */
	void attach(Canvas canvas, int guard) {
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
	 * Returns the next typed character, or -1 when none is queued.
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

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		int next = this.tail + 1 & this.queue.length - 1;
		if (next != this.head) {
			this.queue[this.tail] = event.getKeyChar();
			this.tail = next;
		}
		event.consume();
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int key = keyId(event.getKeyCode());
		if (key >= 0 && key < this.pressed.length) {
			this.pressed[key] = true;
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		int key = keyId(event.getKeyCode());
		if (key >= 0 && key < this.pressed.length) {
			this.pressed[key] = false;
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	/**
	 * Losing focus drops the queued characters and releases the held keys.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		this.reset(0);
	}
}
