/*
 * Abstract named node bound to a context host: subclasses supply kind, lookup, size and flags,
 * while the optional accessors default to null or -1. Static helpers hand out pooled matrices,
 * pick one of two layout offsets, and resolve a key to the id of the entry that follows its cached
 * definition.
 */
package unnamed;

public abstract class NamedValueNode {

	public static final int MAX_KIND = 6;
	static final int KIND_FLAG = 1;

	String name;
	public static final int KIND_NONE = 0;
	final ContextHost contextHost;

	public abstract int getKind();

	public String getName(short unused) {
		try {
			return name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ie.ad(").append(')').toString());
		}
	}

	public abstract int lookup(int key);

	public String getLabel(int id) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ie.ag(").append(')').toString());
		}
	}

	public int findIndex(int key) {
		try {
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ie.aj(").append(')').toString());
		}
	}

	// Takes a pooled matrix if one is free, else allocates a new one.
	public static Matrix4 acquire(int mode) {
		try {
			// The pool lock covers both the empty check and the decrement, so two threads cannot
			// take the same matrix, and the matrix taken is reset to identity before it is
			// returned.
			synchronized (Matrix4.pool) {
				if (0 == -1584756353 * Matrix4.poolSize) {
					if (mode == -322926376) {
						throw new IllegalStateException();
					}
					return new Matrix4();
				}

				Matrix4.setIdentity(Matrix4.pool[(Matrix4.poolSize -= -1925499265) * -1584756353], 452771979);
				return Matrix4.pool[-1584756353 * Matrix4.poolSize];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ie.ap(").append(')').toString());
		}
	}

	public abstract int size();

	public String getDescription() {
		return null;
	}

	public abstract int getFlags();

	public static int getOffset(LayoutNode layoutNode, int i) {
		if (layoutNode == null) {
			layoutNode.refresh(i);
		}

		// An i of 0 selects the primary offset, and any other value selects the secondary one.
		return 0 == i ? layoutNode.primaryOffset * 1949021461 : 2067935417 * layoutNode.secondaryOffset;
	}

	public int getDepth() {
		return -1;
	}

	public int getHeight() {
		return -1;
	}

	public int getIndex() {
		return -1;
	}

	public String getTag() {
		return null;
	}

	NamedValueNode(ContextHost io, String name) {
		this.contextHost = io;
		this.name = name;
	}

	public int getAlpha() {
		return -1;
	}

	/**
	 * A missing key yields -1 only when marker is -2 and throws otherwise; a definition whose next
	 * link is the message list's sentinel also yields -1.
	 */
	static int getTypeId(int key, byte marker) {
		try {
			CachedDefinition def = (CachedDefinition) ObjectStore.nodes.get(key);
			if (null == def) {
				if (marker != -2) {
					throw new IllegalStateException();
				}

				return -1;
			} else if (ObjectStore.allMessages.sentinel == def.next) {
				return -1;
			} else {
				return 1352901255 * ((CachedDefinition) def.next).id;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ie.ah(").append(')').toString());
		}
	}

}
