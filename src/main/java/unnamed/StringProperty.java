/*
 * A NamedValueNode holding one string. getDescription, getTag and getLabel all return label, size
 * is 1, and getKind, getFlags and lookup all return FLAG_SET. The static compareNodes orders two
 * TypedArrays of the same element kind element by element. The other statics advance an iterator
 * and clear a player sync table.
 */
package unnamed;

public class StringProperty extends NamedValueNode {

	static final int MAX_DEPTH = 8;

	final ContextHost owner;

	static FileGroup cache;

	static final byte FLAG_SET = 0x1;

	public static final int SIZE_LIMIT = 46;

	String label;

	@Override
	public String getDescription() {
		return label;
	}

	public static int compareNodes(TypedArray first, TypedArray second, int guard) {
		try {
			// The same reference, including two nulls, counts as equal; a null first sorts before
			// anything, and a null second sorts after.
			if (first == second) {
				return 0;
			}
			if (first == null) {
				return -1;
			}
			if (null == second) {
				// On nearly every path guard must be -514255612, or IllegalStateException is
				// thrown and then wrapped.
				if (guard != -514255612) {
					throw new IllegalStateException();
				}
				return 1;
			}
			int size1 = first.getSize((byte) -45);
			int size2 = second.getSize((byte) -115);
			// Only the shared prefix is compared here; when it matches, length decides below.
			int min = Math.min(size1, size2);
			compare: {
				if (ArrayKind.INT == first.type) {
					if (guard != -514255612) {
						throw new IllegalStateException();
					}
					if (ArrayKind.INT == second.type) {
						if (guard != -514255612) {
							throw new IllegalStateException();
						}
						int[] ints1 = first.getIntsChecked((byte) -72);
						int[] ints2 = second.getIntsChecked((byte) -89);
						// The first differing int decides; [1,3] against [1,2,9] returns 1 at
						// index 1.
						for (int idx = 0; idx < min; idx++) {
							if (ints1[idx] < ints2[idx]) {
								if (guard != -514255612) {
									throw new IllegalStateException();
								}
								return -1;
							}
							if (ints1[idx] > ints2[idx]) {
								return 1;
							}
						}
						break compare;
					}
				}
				if (ArrayKind.LONG == first.type) {
					if (guard != -514255612) {
						throw new IllegalStateException();
					}
					if (ArrayKind.LONG == second.type) {
						if (guard != -514255612) {
							throw new IllegalStateException();
						}
						long[] longs1 = first.getLongsChecked(1705866842);
						long[] longs2 = second.getLongsChecked(1935206148);
						for (int idx = 0; idx < min; idx++) {
							if (guard != -514255612) {
								throw new IllegalStateException();
							}
							if (longs1[idx] < longs2[idx]) {
								if (guard != -514255612) {
									throw new IllegalStateException();
								}
								return -1;
							}
							if (longs1[idx] > longs2[idx]) {
								if (guard != -514255612) {
									throw new IllegalStateException();
								}
								return 1;
							}
						}
						break compare;
					}
				}
				if (first.type == ArrayKind.STRING) {
					if (guard != -514255612) {
						throw new IllegalStateException();
					}
					if (ArrayKind.STRING == second.type) {
						Object[] objs1 = TypedArray.getObjectsChecked(first, (short) 3204);
						Object[] objs2 = TypedArray.getObjectsChecked(second, (short) 3204);
						for (int idx = 0; idx < min; idx++) {
							if (guard != -514255612) {
								throw new IllegalStateException();
							}
							// String.compareTo orders by UTF-16 code units, so uppercase letters
							// sort before lowercase.
							int compareTo = ((String) objs1[idx]).compareTo((String) objs2[idx]);
							if (compareTo < 0) {
								if (guard != -514255612) {
									throw new IllegalStateException();
								}
								return -1;
							}
							if (compareTo > 0) {
								if (guard != -514255612) {
									throw new IllegalStateException();
								}
								return 1;
							}
						}
						break compare;
					}
				}
				// Reached when the two arrays differ in kind or hold a kind other than INT, LONG
				// or STRING.
				throw new RuntimeException();
			}
			// Equal prefixes: the shorter array sorts first.
			int result;
			// [1,2] against [1,2,0] gives -1.
			if (size1 < size2) {
				result = -1;
			} else if (size2 == size1) {
				if (guard != -514255612) {
					throw new IllegalStateException();
				}
				result = 0;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ij.ap(").append(')').toString());
		}
	}

	StringProperty(ContextHost host, String name, String label) {
		super(host, name);
		this.owner = host;
		this.label = label;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public String getLabel(int index) {
		try {
			return label;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ij.ag(").append(')').toString());
		}
	}

	@Override
	public int getKind() {
		return StringProperty.FLAG_SET;
	}

	@Override
	public int lookup(int index) {
		try {
			return StringProperty.FLAG_SET;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ij.ap(").append(')').toString());
		}
	}

	@Override
	public String getTag() {
		return label;
	}

	@Override
	public int getFlags() {
		return StringProperty.FLAG_SET;
	}

	public static LinkedNode nextNode(NodeIterator iterator) {
		if (iterator == null)
			iterator.reset();
		// Calls NodeIterator.resetStatic before next, and the result is cast to LinkedNode, so any
		// other node type throws ClassCastException.
		NodeIterator.resetStatic(iterator);
		return (LinkedNode) iterator.next();
	}

	public static void clearBuffer(PlayerSync sync) {
		if (sync == null) {
			sync.clearDeletedPlayers();
			return;
		}
		// Zeroes activeCount, then clears each of the 0x800 (2048) entries of players, so the
		// array must be at least that long.
		sync.activeCount = 0;
		for (int index = 0; index < 0x800; index++) {
			PlayerGroup.clearMembersOf(sync.players[index], -488661247);
		}
	}
}
