/*
 * Orders ChatEntity objects by their position field, ascending or descending as fixed at
 * construction, with compare, compareItems and compareEntries all reaching compareRanks. The class
 * also hosts lookups that fall back or fail in set ways: an interpolation type by id, a checked
 * cast to TypedArray, and a cached animation loader that starts a shared thread pool on first use.
 */
package unnamed;

import java.util.Comparator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SortItemComparator implements Comparator {

	static final int	FLAG_ZERO	= 0;

	static final int	FLAG_SIX	= 6;

	final boolean	ascending;

	static final int	FLAG_FIFTEEN	= 15;

	public static final int	FLAG_THIRTEEN	= 13;

	public static final int	FLAG_NINETEEN	= 19;

	public static final int FLAG_SIXTEEN = 16;

	static Config	config;

	/** The right half of the title screen background, drawn beside SceneObject.leftImage. */
	static Sprite rightImage;

	public static boolean equalsChecked(SortItemComparator comparator, Object other) {
		// dereferences a null receiver on purpose
		if (comparator == null) {
			comparator.isSame(other);
		}
		return comparator.superEquals(other);
	}

	/**
	 * Each position is multiplied by -1974840189 and the two results subtracted in the order
	 * ascending selects. Example: positions giving 3 and 7 return -4 when ascending, so first
	 * sorts before second, and 4 when descending.
	 */
	public static int compareRanks(SortItemComparator comparator, ChatEntity first, ChatEntity second, int check) {
		// dereferences a null receiver on purpose
		if (comparator == null) {
			comparator.compareAlternate(first, first, check);
		}
		try {
			int result;
			if (comparator.ascending) {
				if (check != -461915513) {
					throw new IllegalStateException();
				}
				result = -1974840189 * first.position - -1974840189 * second.position;
			} else {
				result = -1974840189 * second.position - -1974840189 * first.position;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.ap(").append(')').toString());
		}
	}

	public SortItemComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// Passes the check value compareRanks expects; any other value makes its ascending
			// branch throw.
			return compareRanks(this, (ChatEntity) first, (ChatEntity) second, -461915513);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.compare(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Identity equality from Object; matches, isSame and superEquals give the same answer.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.equals(").append(')').toString());
		}
	}

	public int compareItems(Object first, Object second) {
		return compareRanks(this, (ChatEntity) first, (ChatEntity) second, -461915513);
	}

	public boolean matches(Object other) {
		return super.equals(other);
	}

	/**
	 * An id with no matching InterpolationType yields InterpolationType.DEFAULT rather than null.
	 */
	static InterpolationType resolveInterpolationType(int id, int check) {
		try {
			InterpolationType type = (InterpolationType) CacheLookup.forId(InterpolationType.values(), id, (byte) 1);
			if (null == type) {
				if (check <= -861270220) {
					throw new IllegalStateException();
				}
				type = InterpolationType.DEFAULT;
			}
			return type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.an(").append(')').toString());
		}
	}

	/**
	 * Same ordering as compareRanks, without the check argument or exception wrapping.
	 */
	int rawCompare(ChatEntity first, ChatEntity second) {
		return ascending ? -1974840189 * first.position - -1974840189 * second.position
				: -1974840189 * second.position - -1974840189 * first.position;
	}

	/**
	 * A null value throws, and a value of another type fails the cast with ClassCastException;
	 * either is rethrown wrapped by ExceptionWrapper.
	 */
	static TypedArray requireTypedArray(int id, Object value, int check) {
		try {
			TypedArray array = (TypedArray) value;
			if (array == null) {
				if (check >= -1023999147) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			return array;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.ai(").append(')').toString());
		}
	}

	public int compareEntries(Object first, Object second) {
		return compareRanks(this, (ChatEntity) first, (ChatEntity) second, -461915513);
	}

	/**
	 * Returns the cached MayaAnimation for id, or builds one from the primary and secondary
	 * archives when packed data exists. Only non-null results are cached, so an id with no data or
	 * a failed build is looked up again on every call.
	 */
	static MayaAnimation loadAnimation(int id, byte check) {
		try {
			MayaAnimation animation = (MayaAnimation) AnimationDefinition.modelCache.get(id);
			if (animation != null) {
				if (check != 1)
					throw new IllegalStateException();
				return animation;
			}

			Archive2 primary = Category.primaryArchive;
			Archive2 secondary = RegionLayerSpecial.secondaryArchive;
			MayaAnimation staticLoaded;
			if (!MayaAnimation.hasPackedData(primary, secondary, id)) {
				if (check != 1)
					throw new IllegalStateException();
				staticLoaded = null;
			} else {
				// The executor is created once, on the first animation that has data, sized from
				// Runtime.availableProcessors through MayaAnimation.threadCount, with a bounded
				// queue.
				if (MayaAnimation.executor == null) {
					if (check != 1)
						throw new IllegalStateException();
					MayaAnimation.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
					MayaAnimation.executor = new ThreadPoolExecutor(0,
							MayaAnimation.threadCount * 1097451871, 0L,
							TimeUnit.MILLISECONDS,
							new ArrayBlockingQueue<Runnable>(
									100 + MayaAnimation.threadCount * -1923962596),
							new CacheLookup());
				}
				try {
					staticLoaded = new MayaAnimation(primary, secondary, id);
				} catch (Exception e) {
					staticLoaded = null;
				}
			}

			MayaAnimation loaded = staticLoaded;
			if (null != loaded) {
				DefinitionCache.put(AnimationDefinition.modelCache, loaded, id);
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.al(").append(')').toString());
		}
	}

	int compareAlternate(ChatEntity first, ChatEntity second, int check) {
		try {
			int result;
			if (ascending) {
				if (check != -461915513) {
					throw new IllegalStateException();
				}
				result = -1974840189 * first.position - -1974840189 * second.position;
			} else {
				result = -1974840189 * second.position - -1974840189 * first.position;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ez.ap(").append(')').toString());
		}
	}

	public boolean isSame(Object other) {
		return super.equals(other);
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
