/*
 * Array-backed binary min-heap behind java.util's Queue interface. offer appends a new
 * QuaternionHelper slot and sifts it up; poll and remove(Object) go through removeAt, which moves
 * the last slot into the gap and sifts it. place is the one write point, so each slot's stored
 * index always matches its array position. When the array is full, offer grows it through
 * SortKey.growArray.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Priority queue on a binary heap: the head is the least element, by the comparator or else by
 * natural order. entries holds the heap as QuaternionHelper slots, each with its element and its
 * heap index (stored scaled: written as index * 1770301135). width is the size, stored scaled
 * (read as width * 398250717).
 */
public class EntryQueue extends AbstractQueue {

	QuaternionHelper[] entries;

	int width;

	final Comparator comparator;

	EntryQueue(int capacity, Comparator comparator) {
		this.entries = new QuaternionHelper[capacity];
		this.comparator = comparator;
	}

	EntryQueue(int capacity) {
		this(capacity, null);
	}

	int count() {
		return this.width * 398250717;
	}

	void setCount(int count) {
		this.width = count * 701338997;
	}

	int compare(Object first, Object second) {
		// Without a comparator the elements must implement Comparable, or the cast throws
		// ClassCastException.
		return this.comparator != null ? this.comparator.compare(first, second) : ((Comparable) first).compareTo(second);
	}

	void place(QuaternionHelper slot, int index) {
		this.entries[index] = slot;
		slot.hash = index * 1770301135;
	}

	/**
	 * Moves the slot at index up while it is less than its parent.
	 */
	void siftUp(int index) {
		QuaternionHelper slot = this.entries[index];

		while (index > 0) {
			// The parent of index i is (i-1)/2: slot 5's parent is 2, and slot 2's is 0.
			int parent = (index - 1) >>> 1;
			if (this.compare(slot.value, this.entries[parent].value) >= 0) {
				break;
			}

			// Each parent moves down one step, and the rising slot is written only once at the end
			// instead of being swapped at each level.
			this.place(this.entries[parent], index);
			index = parent;
		}

		this.place(slot, index);
	}

	/**
	 * Moves the slot at index down while a child is less than it.
	 */
	void siftDown(int index) {
		int size = this.count();
		QuaternionHelper slot = this.entries[index];

		while (true) {
			// The children of i are 2i+1 and 2i+2; the lesser child is picked so that the smaller
			// one rises.
			int child = 2 * index + 1;
			if (child >= size) {
				break;
			}

			if (child + 1 < size && this.compare(this.entries[child + 1].value, this.entries[child].value) < 0) {
				++child;
			}

			if (this.compare(this.entries[child].value, slot.value) >= 0) {
				break;
			}

			this.place(this.entries[child], index);
			index = child;
		}

		this.place(slot, index);
	}

	/**
	 * Takes out the slot at index and fills the gap with the last slot.
	 */
	Object removeAt(int index) {
		QuaternionHelper slot = this.entries[index];
		int last = this.count() - 1;
		// The size drops first, so siftDown leaves out the vacated last position.
		this.setCount(last);
		if (index != last) {
			QuaternionHelper moved = this.entries[last];
			this.place(moved, index);
			this.entries[last] = null;
			this.siftDown(index);
			// If siftDown left the moved slot where it was, it may be smaller than its new parent,
			// so it is sifted up instead.
			if (this.entries[index] == moved) {
				this.siftUp(index);
			}
		} else {
			this.entries[last] = null;
		}

		return slot.value;
	}

	@Override
	public boolean offer(Object element) {
		if (element == null) {
			throw new NullPointerException();
		}

		int size = this.count();
		// A full array has to grow before the write below, which indexes entries[size].
		if (size == this.entries.length) {
			SortKey.growArray(this);
		}

		this.entries[size] = new QuaternionHelper(element, size);
		this.setCount(size + 1);
		this.siftUp(size);
		return true;
	}

	@Override
	public Object poll() {
		return this.count() == 0 ? null : this.removeAt(0);
	}

	@Override
	public Object peek() {
		return this.count() == 0 ? null : this.entries[0].value;
	}

	/**
	 * Removes one queued element equal to element; false when there is none.
	 */
	@Override
	public boolean remove(Object element) {
		for (int index = 0; index < this.count(); ++index) {
			// A linear scan with equals, so it removes the first match in array order, not
			// necessarily the least; a null argument throws NullPointerException.
			if (element.equals(this.entries[index].value)) {
				this.removeAt(index);
				return true;
			}
		}

		return false;
	}

	@Override
	public void clear() {
		for (int index = 0; index < this.count(); ++index) {
			// Slots are nulled so the removed elements can be garbage collected.
			this.entries[index] = null;
		}

		this.setCount(0);
	}

	@Override
	public int size() {
		return this.count();
	}

	/**
	 * Walks the heap in array order; it does not support remove.
	 */
	@Override
	public Iterator iterator() {
		return new Iterator() {
			int index = 0;

			@Override
			public boolean hasNext() {
				return this.index < EntryQueue.this.count();
			}

			@Override
			public Object next() {
				if (this.index >= EntryQueue.this.count()) {
					throw new NoSuchElementException();
				}

				return EntryQueue.this.entries[this.index++].value;
			}
		};
	}
}
