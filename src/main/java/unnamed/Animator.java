/*
 * Adds int and long key overloads to BoundedCache, all going through the same static get and put,
 * plus a clear and an Iterator. The iterator keeps its own bucket index and next node, so it runs
 * apart from the first()/next() cursor; clear resets that cursor.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A keyed node table (BoundedCache) that can also be walked with an Iterator: it holds the world
 * views of the registry, the script switch tables, param maps and the like. Despite the name it
 * animates nothing.
 */
public class Animator extends BoundedCache implements Iterable {

	public Animator(int size) {
		super(size);
	}

	/** The node filed under key, or null. */
	public LinkedNode get(long key) {
		return BoundedCache.get(this, key);
	}

	public LinkedNode get(int key) {
		return BoundedCache.get(this, (long) key);
	}

	/** Files node under key; a node still in a list or table is moved here. */
	public void put(LinkedNode node, long key) {
		BoundedCache.put(this, node, key);
	}

	public void put(LinkedNode node, int key) {
		BoundedCache.put(this, node, (long) key);
	}

	public void insert(LinkedNode node, int key) {
		BoundedCache.put(this, node, (long) key);
	}

	/** The next node of the walk that first() started; null after the last one. */
	public static LinkedNode next(Animator table) {
		return table.nextNode();
	}

	/** Detaches every node, leaving the table empty. */
	public static void clear(Animator table) {
		for (int index = 0; index < table.size; ++index) {
			LinkedNode sentinel = table.buckets[index];
			// Detaching the head takes it out of the bucket, so the loop ends when the sentinel
			// points at itself.
			while (sentinel.next != sentinel) {
				sentinel.next.detach();
			}
		}
		table.current = null;
	}

	/**
	 * Walks the nodes bucket by bucket, apart from the first()/next() walk. The node last returned
	 * may be detached without breaking the walk.
	 */
	@Override
	public Iterator iterator() {
		return new Iterator() {
			int bucket = 0;
			LinkedNode following = null;

			@Override
			public boolean hasNext() {
				// If following has not come back round to the current bucket's sentinel, nodes
				// remain in that bucket; otherwise the later buckets are scanned for one that is
				// not empty.
				if (following != null && following != buckets[bucket - 1])
					return true;
				while (bucket < size) {
					LinkedNode sentinel = buckets[bucket++];
					if (sentinel.next != sentinel) {
						following = sentinel.next;
						return true;
					}
				}
				return false;
			}

			@Override
			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();
				LinkedNode node = following;
				// following is read before the caller gets the node, so detaching the returned
				// node does not break the walk.
				following = node.next;
				return node;
			}
		};
	}

}
