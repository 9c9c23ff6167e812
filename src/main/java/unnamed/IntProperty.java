package unnamed;

/**
 * Integer entry whose value is stored scaled by a constant. getHeight, getDepth, findIndex,
 * getIndex and getAlpha share one multiplier and return the same number.
 */
public class IntProperty extends NamedValueNode {

	int value;

	final ContextHost owner;

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public int lookup(int index) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("il.ap(").append(')').toString());
		}
	}

	@Override
	public int getHeight() {
		return value * -1325069279;
	}

	IntProperty(ContextHost host, String name, int initial) {
		super(host, name);
		this.owner = host;
		// The constructor multiplier and the getter multipliers must change together, or every
		// getter returns a different number.
		value = -330467359 * initial;
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public int getIndex() {
		return value * -1325069279;
	}

	@Override
	public int getAlpha() {
		return value * -1325069279;
	}

	@Override
	public int getDepth() {
		return value * -1325069279;
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public int findIndex(int index) {
		try {
			return value * -1325069279;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("il.aj(").append(')').toString());
		}
	}
}
