/*
 * Keeps a bounded set of named entries in two views: an array in insertion or sorted order, and
 * two HashMaps that look up an entry by its current name or by its previous name. Adding creates
 * an entry through a subclass hook, appends it to the array and then maps it. Removing finds the
 * entry by an identity scan, closes the gap in the array and then unmaps it. Renaming unmaps under
 * the old names before resetting them, because the maps are keyed by name. The array, the count
 * and both maps must change together. The static canAccessItem is separate: it checks an action
 * code against a channel's permissions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class NameableStore implements NameableContainer {
	// capacity and count are kept multiplied by a constant; the accessors undo it
	final int capacity;

	/**
	 * Starts at 0, which decodes to 0 under any multiplier, so clearing needs no encoding. The
	 * append methods adjust it by one step and the index removals by the opposite step.
	 */
	int count = 0;

	/**
	 * Only slots below the decoded count belong to the store; later slots can still hold
	 * references left by removals.
	 */
	NameHolder[] items;

	/**
	 * Keyed by each entry's currentName; every entry in the live part of items has exactly one
	 * mapping here.
	 */
	HashMap primaryMap;

	/**
	 * Keyed by previousName. putEntry keeps at most one entry per previous name by clearing the
	 * name on the entry it displaces.
	 */
	HashMap secondaryMap;

	/**
	 * Null means sorting uses the entries' natural order; setComparator can chain further
	 * comparators onto an AbstractSlComparator.
	 */
	Comparator comparator;
	
	NameHolder getBySecondaryKey(Anchor name) {
		// An invalid name returns null without touching the map.
		if (!name.isValid(-926184810))
			return null;
		return (NameHolder)this.secondaryMap.get(name);
	}
	
	public boolean containsKey(Anchor anchor) {
		return this.containsKeyChecked(anchor, -133638623);
	}

	public final void dropComparator() {
		this.comparator = null;
	}
	
	@Override
	public int getCount() {
		return this.count * 1334426563;
	}

	/**
	 * The guard argument is unused; this returns the same value as getCount.
	 */
	public int getCountChecked(int guard) {
		try {
			return 1334426563 * this.count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bq(" + ')');
		}
	}

	public static void removeIndexStatic(NameableStore store, int index) {
		if (store == null)
			store.clearSortOrder();

		// Adjusts the encoded count by the opposite step of appendItem before the shift, so the
		// comparison and copy length use the new count.
		store.count -= -1971942165;
		if (index < 1334426563 * store.count)
			System.arraycopy(store.items, index + 1, store.items, index, store.count * 1334426563 - index);
	}

	public static void sortItemsOf(NameableStore store) {
		if (store.comparator == null) {
			Arrays.sort(store.items, 0, store.count * 1334426563);
		} else {
			Arrays.sort(store.items, 0, store.count * 1334426563, store.comparator);
		}
	}

	public boolean isFullChecked(int guard) {
		try {
			boolean full;
			// Full means the decoded count equals the decoded capacity. appendItem itself never
			// checks this, so callers must test first.
			if (272550841 * this.capacity == this.count * 1334426563) {
				if (guard != -2045087471) {
					throw new IllegalStateException();
				}
				full = true;
			} else {
				full = false;
			}
			return full;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bm(" + ')');
		}
	}

	public boolean containsKeyChecked(Anchor name, int guard) {
		try {
			// An invalid name is never looked up. The only in-class caller, containsKey, passes
			// the guard that returns false instead of throwing.
			if (!name.isValid(-1633679824)) {
				if (guard != -133638623) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (this.primaryMap.containsKey(name)) {
				if (guard != -133638623) {
					throw new IllegalStateException();
				}
				return true;
			}
			// Falls back to previous names, so a renamed entry still answers to the name it had
			// before.
			return this.secondaryMap.containsKey(name);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.be(" + ')');
		}
	}

	public static NameHolder getBySecondaryKeyOf(NameableStore store, Anchor name) {
		if (store == null)
			store.dropComparator();

		if (!name.isValid(-705129683))
			return null;
		return (NameHolder)store.secondaryMap.get(name);
	}

	public NameHolder findAnyChecked(Anchor name, byte guard) {
		try {
			// Current names win: if one entry's current name equals another entry's previous name,
			// the current-name holder is returned.
			NameHolder entry = this.getByPrimaryKey(name, 2063565076);
			if (entry != null) {
				if (guard == 13) {
					throw new IllegalStateException();
				}
				return entry;
			}
			return this.getBySecondaryKeyChecked(name, 695323366);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bo(" + ')');
		}
	}

	NameHolder getByPrimaryKey(Anchor name, int guard) {
		try {
			if (!name.isValid(-2104544015)) {
				if (guard == -1073969011) {
					throw new IllegalStateException();
				}
				return null;
			}
			return (NameHolder)this.primaryMap.get(name);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bw(" + ')');
		}
	}
	
	final void rekey(NameHolder entry, Anchor name, Anchor previousName) {
		unmapEntry(this, entry, 290342714);
		entry.resetNames(name, previousName, (byte) 17);
		this.putEntry(entry, 1649520664);
	}
	
	public final boolean removeKeyChecked(Anchor name, byte guard) {
		try {
			NameHolder entry = this.getByPrimaryKey(name, 97935787);
			if (entry == null) {
				// When the name is absent, guards up to 8 throw and larger ones return false.
				if (guard <= 8) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				// Goes through removeEntry, so the onRemove hook runs while the entry is still
				// stored.
				removeEntry(this, entry, (byte) 118);
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bj(" + ')');
		}
	}
	
	NameHolder addEntryByKey(Anchor name, int guard) {
		try {
			// The previous name is null, so only the current-name map gets a key.
			return this.addEntry(name, null, (byte) 125);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bd(" + ')');
		}
	}
	
	NameHolder addEntry(Anchor name, Anchor previousName, byte guard) {
		try {
			// A duplicate current name always throws IllegalStateException, whatever the guard,
			// and the store stays unchanged.
			if (this.getByPrimaryKey(name, 1285006838) != null) {
				if (guard <= 4) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				// Array first, then maps, then the hook, so onRekey sees the entry fully stored.
				// Unlike addEntryFast, this path calls the hook.
				NameHolder entry = this.createEntry((byte) 1);
				entry.resetNames(name, previousName, (byte) 72);
				this.appendItem(entry, (byte) 1);
				this.putEntry(entry, -2028676701);
				notifyRekey(name, previousName);
				return entry;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bs(" + ')');
		}
	}

	// Only fails when the item is null
	public static void checkItem(ItemEntry item, Integer value) {
		if (item == null) {
			item.getItemId();
		}
	}

	NameHolder peekByPrimaryKey(Anchor name) {
		// Same lookup as getByName, without the guard or the exception wrapping.
		if (!name.isValid(-1737729313))
			return null;
		return (NameHolder)this.primaryMap.get(name);
	}
	
	public final void sortItemsChecked(int guard) {
		try {
			// Only the first decoded-count slots are sorted. Object sorting in Arrays.sort is
			// stable, so equal entries keep their order. Natural order needs Comparable entries,
			// or a ClassCastException is thrown.
			if (this.comparator == null) {
				Arrays.sort(this.items, 0, this.count * 1334426563);
			} else {
				Arrays.sort(this.items, 0, this.count * 1334426563, this.comparator);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bc(" + ')');
		}
	}

	public static void resetList(EntryList list, EntryListMode mode, List entries) {
		// The entries are cleared before load, so the list holds only the supplied entries under
		// the new mode.
		list.entries.clear();
		list.mode = mode;
		list.load(entries, 1368412529);
	}
	
	final void reinsert(NameHolder entry, Anchor name, Anchor previousName, int guard) {
		try {
			// Unmapping has to come first: removal is keyed by the names still on the entry, and
			// after resetNames the old keys would stay in the maps. The array position is not
			// touched.
			unmapEntry(this, entry, 2052121543);
			entry.resetNames(name, previousName, (byte) 62);
			this.putEntry(entry, -1263325098);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bg(" + ')');
		}
	}
	
	final void putEntry(NameHolder entry, int guard) {
		try {
			this.primaryMap.put(entry.currentName, entry);
			if (entry.previousName != null) {
				// HashMap.put returns the holder this previous name pointed to before. If that was
				// another entry, its previousName is cleared and a change is fired with -1, so two
				// entries never claim the same old name.
				NameHolder replaced = (NameHolder)this.secondaryMap.put(entry.previousName, entry);
				if (replaced != null) {
					if (guard == 336207179) {
						throw new IllegalStateException();
					}
	
					if (entry != replaced) {
						if (guard == 336207179) {
							throw new IllegalStateException();
						}
	
						replaced.previousName = null;
						replaced.fireNameChanged(-1);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.by(" + ')');
		}
	}

	final void appendItem(NameHolder entry, byte guard) {
		try {
			// The encoded count is adjusted first, and the new decoded count minus one is the
			// write index, so the entry lands right after the last live slot. Writing past the end
			// of items throws ArrayIndexOutOfBoundsException, which is wrapped.
			this.items[(this.count -= 1971942165) * 1334426563 - 1] = entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bz(" + ')');
		}
	}
	
	public static void unmapEntry(NameableStore store, NameHolder entry, int guard) {
		if (store == null)
			store.putEntryChecked(entry, guard);
		
		try {
			// An entry not mapped under its current name throws, because the store and the entry
			// disagree. Every in-class caller passes a guard above -150329039, so the throw and
			// the removal of the secondary key both happen.
			if (store.primaryMap.remove(entry.currentName) == null) {
				if (guard <= -150329039)
					return;
				
				throw new IllegalStateException();
			} 
			
			if (null != entry.previousName) {
				if (guard <= -150329039)
					return;
				
				store.secondaryMap.remove(entry.previousName);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bu(" + ')');
		}
	}
	
	final void removeIndex(int index, byte guard) {
		try {
			// Example: with [A,B,C,D] and index 1, the count drops to 3 and items 2..3 move to
			// 1..2, giving [A,C,D,D]. Slot 3 now lies outside the count. For the last index no
			// copy is made.
			this.count -= -1971942165;
			if (index < this.count * 1334426563) {
				// Every caller in this class passes 1. Any other guard would lower the count
				// without closing the gap.
				if (guard != 1) {
					return;
				} else {
					System.arraycopy(this.items, index + 1, this.items, index, this.count * 1334426563 - index);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.br(" + ')');
		}
	}
	
	@Override
	public Nameable findByName(String name) {
		// Looks up current names only; a previous name passed here finds nothing.
		return this.getByName(new Anchor(name, AbstractSlComparator.defaultNameType));
	}
	
	abstract NameHolder createEntry(byte guard);
	
	/**
	 * Called from the constructor before any subclass constructor body runs, so an override can
	 * rely only on its size argument.
	 */
	abstract NameHolder[] createArray(int size, int guard);

	public NameHolder getByName(Anchor name) {
		return this.getByPrimaryKey(name, -1626983323);
	}
	
	public final void resetSortAt(int index) {
		try {
			// Ignores index; this only drops the comparator so the next sort uses natural order.
			this.comparator = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bk(" + ')');
		}
	}
	
	public static int indexOf(NameableStore store, NameHolder entry, byte guard) {
		if (store == null) 
			store.indexOfChecked(entry, guard);
		
		try {
			// The scan compares by identity, not equals, and returns the first match.
			for (int i = 0; i < store.count * 1334426563; ++i) {
				if (store.items[i] == entry) {
					// All in-class callers pass a negative guard, so a match returns its index.
					if (guard >= 1)
						throw new IllegalStateException();
					else
						return i;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bb(" + ')');
		}

		return -1;
	}
	
	@Override
	public int getSize() {
		// Reports the decoded capacity; the array's own length comes from createArray.
		return this.capacity * 272550841;
	}
	
	public final void resetComparator() {
		this.comparator = null;
	}
	
	public int getItemCount() {
		return 1334426563 * this.count;
	}
	
	abstract NameHolder[] newEntries(int size);
	
	abstract NameHolder createEntryDefault();
	
	/**
	 * Valid indices are 0 up to the decoded count minus one. Anything else throws
	 * ArrayIndexOutOfBoundsException, wrapped like other failures.
	 */
	public final NameHolder getItemAt(int index, byte guard) {
		try {
			if (index >= 0) {
				// A guard of 0 throws for every non-negative index.
				if (guard == 0) {
					throw new IllegalStateException();
				}
	
				if (index < this.count * 1334426563) {
					return this.items[index];
				}
	
				if (guard == 0) {
					throw new IllegalStateException();
				}
			}
	
			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bn(" + ')');
		}
	}
	
	public int itemTotal() {
		return 1334426563 * this.count;
	}
	
	public boolean isFull() {
		return this.capacity * 272550841 == this.count * 1334426563;
	}
	
	public boolean hasName(Anchor name) {
		if (!name.isValid(-760062615))
			return false;
		if (this.primaryMap.containsKey(name)) {
			return true;
		}
		return this.secondaryMap.containsKey(name);
	}
	
	public boolean hasNameChecked(Anchor name) {
		if (!name.isValid(-1198698358)) {
			return false;
		} else if (this.primaryMap.containsKey(name)) {
			return true;
		} else {
			return this.secondaryMap.containsKey(name);
		}
	}
	
	public NameHolder[] getItems() {
		// Returns the live backing array, not a copy. Callers must stop at the decoded count, and
		// writes go straight into the store.
		return this.items;
	}
	
	public final void clearSortOrder() {
		this.comparator = null;
	}
	
	public NameHolder findAny(Anchor name) {
		NameHolder entry = this.getByPrimaryKey(name, -616427971);
		return entry != null ? entry : this.getBySecondaryKeyChecked(name, 695323366);
	}
	
	public void clearAll() {
		this.count = 0;
		// Nulls every slot, not only the live ones, so no earlier entry stays referenced by the
		// array.
		Arrays.fill(this.items, null);
		this.primaryMap.clear();
		this.secondaryMap.clear();
	}
	
	final int indexOfPlain(NameHolder entry) {
		for (int i = 0; i < this.count * 1334426563; ++i) {
			if (this.items[i] == entry) {
				return i;
			}
		}

		return -1;
	}
	
	NameableStore(int size) {
		this.comparator = null;
		// The capacity is stored encoded. getSize and isFull decode it with the matching
		// multiplier.
		this.capacity = size * -749876599;
		this.items = this.createArray(size, -308089342);
		// The initial map capacity is an eighth of the size, for example 50 for a size of 400.
		// Sizes under 8 give 0, which HashMap accepts and grows from.
		this.primaryMap = new HashMap(size / 8);
		this.secondaryMap = new HashMap(size / 8);
	}
	
	/**
	 * Empty hook for subclasses, called by addEntry after an entry is stored.
	 */
	public void onRekey(Anchor name, Anchor previousName) {}
	
	NameHolder peekBySecondaryKey(Anchor name) {
		if (!name.isValid(-990863092)) {
			return null;
		} else {
			return (NameHolder)this.secondaryMap.get(name);
		}
	}
	
	public final boolean removeKey(Anchor name) {
		// Matches current names only. An entry known here just by its previous name is not
		// removed.
		NameHolder entry = this.getByPrimaryKey(name, -1799048037);
		if (entry == null) {
			return false;
		} else {
			removeEntry(this, entry, (byte) 78);
			return true;
		}
	}
	
	public void notifyRemove(NameHolder entry) {
		// Kept apart from onRemove so that removeEntry has one place to call before it changes any
		// state.
		this.onRemove(entry);
	}
	
	final void removeItem(NameHolder entry) {
		// Unlike removeEntry, this path does not run the onRemove hook.
		int index = indexOf(this, entry, (byte) -61);
		if (-1 != index) {
			this.removeIndex(index, (byte) 1);
			unmapEntry(this, entry, 757460981);
		}
	}
	
	NameHolder getBySecondaryKeyChecked(Anchor name, int guard) {
		try {
			if (!name.isValid(-1280747212)) {
				// The one caller passes 695323366, so an invalid name returns null instead of
				// throwing.
				if (guard != 695323366) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				return (NameHolder)this.secondaryMap.get(name);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bf(" + ')');
		}
	}
	
	public static void clearAllStatic(NameableStore store, int guard) {
		if (store == null) 
			store.clearAllChecked(guard);
		
		try {
			store.count = 0;
			Arrays.fill(store.items, (Object)null);
			store.primaryMap.clear();
			store.secondaryMap.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bv(" + ')');
		}
	}
	
	public boolean hasNameLoose(Anchor name) {
		if (!name.isValid(-804993521)) {
			return false;
		} else if (this.primaryMap.containsKey(name)) {
			return true;
		} else {
			return this.secondaryMap.containsKey(name);
		}
	}
	
	NameHolder addEntryFast(Anchor name, Anchor previousName) {
		if (this.getByPrimaryKey(name, 951349504) != null) {
			// Same steps as addEntry, except that no onRekey notification is sent.
			throw new IllegalStateException();
		} else {
			NameHolder entry = this.createEntry((byte) 1);
			entry.resetNames(name, previousName, (byte) 25);
			this.appendItem(entry, (byte) 1);
			this.putEntry(entry, -391476406);
			return entry;
		}
	}
	
	public final void sortItems() {
		if (this.comparator == null) {
			Arrays.sort(this.items, 0, this.count * 1334426563);
		} else {
			Arrays.sort(this.items, 0, this.count * 1334426563, this.comparator);
		}
	}
	
	final void rekeyChecked(NameHolder entry, Anchor name, Anchor previousName) {
		// Identical to rekey: unmap under the old names, reset them, then map under the new ones.
		unmapEntry(this, entry, 1924965597);
		entry.resetNames(name, previousName, (byte) 68);
		this.putEntry(entry, -1626581058);
	}
	
	final void removeItemChecked(NameHolder entry) {
		int index = indexOf(this, entry, (byte) -120);
		if (-1 != index) {
			this.removeIndex(index, (byte) 1);
			unmapEntry(this, entry, 873152264);
		}
	}
	
	final int indexOfScan(NameHolder entry) {
		for (int i = 0; i < this.count * 1334426563; ++i) {
			if (this.items[i] == entry) {
				return i;
			}
		}

		return -1;
	}
	
	final int indexOfScanAlt(NameHolder entry) {
		for (int i = 0; i < this.count * 1334426563; ++i) {
			if (this.items[i] == entry) {
				return i;
			}
		}

		return -1;
	}
	
	public void notifyRekey(Anchor name, Anchor previousName) {
		this.onRekey(name, previousName);
	}
	
	public static void removeEntry(NameableStore store, NameHolder entry, byte guard) {
		if (store == null) 
			store.removeEntryFull(entry, guard);
		
		// The hook runs before the lookup, so it fires even when the entry is not in the array,
		// and it still sees the entry mapped.
		store.notifyRemove(entry);
	
		try {
			int index = indexOf(store, entry, (byte) -50);
			if (-1 != index) {
				store.removeIndex(index, (byte) 1);
				unmapEntry(store, entry, 1883110426);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bt(" + ')');
		}
	}
	
	public final void setComparator(Comparator comparator, int guard) {
		try {
		// A first comparator is stored directly. Later ones are chained only when the current
		// comparator is an AbstractSlComparator; otherwise they are dropped.
		if (null == this.comparator) {
			if (guard == 1608310507) {
				throw new IllegalStateException();
			}
	
			this.comparator = comparator;
		} else if (this.comparator instanceof AbstractSlComparator) {
			if (guard == 1608310507) {
				throw new IllegalStateException();
			}
	
			((AbstractSlComparator)this.comparator).setNext(comparator, 951128096);
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bh(" + ')');
		}
	}
	
	final void dropMapping(NameHolder entry) {
		// Same check as unmapEntry, without guard or wrapping: removing a current name that is not
		// mapped throws.
		if (this.primaryMap.remove(entry.currentName) == null) {
			throw new IllegalStateException();
		} else {
			if (null != entry.previousName) {
				this.secondaryMap.remove(entry.previousName);
			}
	
		}
	}
	
	final void dropMappingAlt(NameHolder entry) {
		if (this.primaryMap.remove(entry.currentName) == null) {
			throw new IllegalStateException();
		} else {
			if (null != entry.previousName) {
				this.secondaryMap.remove(entry.previousName);
			}
		}
	}
	
	final void dropMappingAlt2(NameHolder entry) {
		if (this.primaryMap.remove(entry.currentName) == null) {
			throw new IllegalStateException();
		} else {
			if (null != entry.previousName) {
				this.secondaryMap.remove(entry.previousName);
			}
		}
	}
	
	final void appendItemFast(NameHolder entry) {
		// Same slot arithmetic as appendItem, without exception wrapping.
		this.items[(this.count -= 1971942165) * 1334426563 - 1] = entry;
	}
	
	final void storeEntry(NameHolder entry) {
		this.primaryMap.put(entry.currentName, entry);
	
		if (entry.previousName != null) {
			NameHolder replaced = (NameHolder)this.secondaryMap.put(entry.previousName, entry);
	
			// Like putEntry, but the displaced entry loses its previous name without any change
			// notification.
			if (replaced != null && entry != replaced) {
				replaced.previousName = null;
			}
		}
	}
	
	final void storeEntryAlt(NameHolder entry) {
		this.primaryMap.put(entry.currentName, entry);

		if (entry.previousName != null) {
			NameHolder replaced = (NameHolder)this.secondaryMap.put(entry.previousName, entry);

			if (replaced != null && entry != replaced) {
				replaced.previousName = null;
			}
		}
	}
	
	final void storeEntryAlt2(NameHolder entry) {
		NameHolder replaced;

		this.primaryMap.put(entry.currentName, entry);

		if (entry.previousName != null) {
			replaced = (NameHolder)this.secondaryMap.put(entry.previousName, entry);

			if (replaced != null && entry != replaced) {
				replaced.previousName = null;
			}
		}
	}

	final void removeIndexFast(int index) {
		// Same shift as removeIndex, with no guard that can skip it.
		this.count -= -1971942165;
		if (index < this.count * 1334426563)
			System.arraycopy(this.items, index + 1, this.items, index, this.count * 1334426563 - index);
	}

	final void removeItemAlt(NameHolder entry) {
		int index = indexOf(this, entry, (byte) -35);
		if (-1 != index) {
			this.removeIndex(index, (byte) 1);
			unmapEntry(this, entry, -68405041);
		}
	}

	// Checks whether the given action is permitted by the settings of the given channel
	static boolean canAccessItem(int channelId, int access, int guard) {
		try {
		// Codes of 2000 or more are folded down by 2000 before any range test, so 2003 is checked
		// as 1003. A guard at or above -1264926639 throws at nearly every branch, so callers must
		// pass a lower one.
		if (access >= 2000) {
			if (guard >= -1264926639) {
				throw new IllegalStateException();
			}
	
			access -= 2000;
		}

		Channel2 channel = client.channels.getZoneStateOr(channelId, 1410781430);
		// A channel id of -1 marks the no-channel case. Active means the id equals the decoded
		// client.activeViewId. Enabled is always true here.
		boolean noChannel = -1 == channelId;
	
		boolean isActive;
		if (client.activeViewId * 1992130453 == channelId) {
			if (guard >= -1264926639) {
				throw new IllegalStateException();
			}
	
			isActive = true;
		} else {
			isActive = false;
		}
	
		boolean active = isActive;
		boolean enabled = true;
		boolean inObjectRange;
		
		rangeCheck:
		{
			// Object actions are codes 1 through 6 plus 1001. Codes below 3 other than 1 and 2,
			// and codes above 6, only match when equal to 1001.
			if (access != 1) {
				if (guard >= -1264926639) {
					throw new IllegalStateException();
				}
	
				if (2 != access) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}
	
					if (access >= 3) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}
	
						if (access <= 6) {
							inObjectRange = true;
							break rangeCheck;
						}
	
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}
					}
	
					if (1001 != access) {
						inObjectRange = false;
						break rangeCheck;
					}
				}
	
				inObjectRange = true;
				break rangeCheck;
			}
	
			inObjectRange = true;
		}
	
		boolean objectOp = inObjectRange;
		if (objectOp && !channel.allowsObjectOps(enabled, noChannel, active, -3654380)) {
			if (guard >= -1264926639) {
				throw new IllegalStateException();
			}
	
			return false;
		} else {
			boolean inGroundItemRange;
			// Ground-item actions are codes 16 through 22.
			if (16 == access) {
				inGroundItemRange = true;
			} else {
				if (guard >= -1264926639) {
					throw new IllegalStateException();
				}
	
				if (17 == access) {
					inGroundItemRange = true;
				} else {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}
	
					if (access >= 18) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}
	
						if (access <= 22) {
							if (guard >= -1264926639) {
								throw new IllegalStateException();
							}
	
							inGroundItemRange = true;
						} else {
							inGroundItemRange = false;
						}
					} else {
						inGroundItemRange = false;
					}
				}
			}
	
			boolean groundItemOp = inGroundItemRange;
			if (groundItemOp && !channel.allowsGroundItemOps(enabled, noChannel, active, 1212486692)) {
				if (guard >= -1264926639) {
					throw new IllegalStateException();
				}
	
				return false;
			} else {
				boolean inNpcRange;
				labelBreak: {
					// NPC actions are codes 7 through 13.
					if (access != 7) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						if (8 != access) {
							if (guard >= -1264926639) {
								throw new IllegalStateException();
							}

							if (access >= 9) {
								if (guard >= -1264926639) {
									throw new IllegalStateException();
								}

								if (access <= 13) {
									if (guard >= -1264926639) {
										throw new IllegalStateException();
									}

									inNpcRange = true;
									break labelBreak;
								}
							}

							inNpcRange = false;
							break labelBreak;
						}			
					}

					inNpcRange = true;
				}
			
				boolean npcOp = inNpcRange;
				if (npcOp) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}

					if (!channel.allowsNpcOps(enabled, noChannel, active, (byte) 11)) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				// Each test that applies must pass, so a code fails on the first category the
				// channel denies. A code in no category, such as 0 after folding, returns true.
				if (ArchiveIndex.isPlayerOp(access, (byte) -119)) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}

					if (!channel.allowsPlayerOps(enabled, noChannel, active, (byte) 76)) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				// Codes 1002, 1004 and 1003 each have their own examine check, separate from the
				// range checks above.
				if (1002 == access) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}

					if (!channel.allowsObjectExamine(enabled, noChannel, active, 361284116)) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				if (1004 == access) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}

					if (!channel.allowsGroundItemExamine(enabled, noChannel, active, (short) 370)) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				if (access == 1003) {
					if (guard >= -1264926639) {
						throw new IllegalStateException();
					}

					if (!channel.allowsNpcExamine(enabled, noChannel, active, 442464399)) {
						if (guard >= -1264926639) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				return true;
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.lz(" + ')');
		}
	}
	
	abstract NameHolder createEntryAlt();
	
	public int itemTally() {
		return 1334426563 * this.count;
	}
	
	/**
	 * Same chaining as setComparator, without guard or wrapping. A comparator that is not an
	 * AbstractSlComparator cannot be extended.
	 */
	public final void setComparatorIfAbsent(Comparator comparator) {
		if (null == this.comparator) {
			this.comparator = comparator;
		} else if (this.comparator instanceof AbstractSlComparator) {
			((AbstractSlComparator)this.comparator).setNext(comparator, 951128096);
		}
	}
	
	public final void setComparatorAlt(Comparator comparator) {
		if (null == this.comparator) {
			this.comparator = comparator;
		} else if (this.comparator instanceof AbstractSlComparator) {
			((AbstractSlComparator)this.comparator).setNext(comparator, 951128096);
		}
	}
	
	abstract NameHolder[] createEntries(int size);
	
	@Override
	public Nameable[] getMembers() {
		// Arrays.copyOf gives a new array of exactly count elements, so later changes to the store
		// don't show through it.
		return Arrays.copyOf(this.getItems(), this.getCount());
	}
	
	final void removeEntryFull(NameHolder entry, byte guard) {
		// Instance form of removeEntry: the hook first, then array removal and unmapping when the
		// entry is found.
		this.notifyRemove(entry);
	
		try {
			int index = indexOf(this, entry, (byte) -50);
			if (-1 != index) {
				this.removeIndex(index, (byte) 1);
				unmapEntry(this, entry, 1883110426);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bt(" + ')');
		}
	}
	
	final void putEntryChecked(NameHolder entry, int guard) {
		try {
			this.primaryMap.put(entry.currentName, entry);
			if (entry.previousName != null) {
				NameHolder replaced = (NameHolder)this.secondaryMap.put(entry.previousName, entry);
				if (replaced != null) {
					if (guard == 336207179) {
						throw new IllegalStateException();
					}
	
					if (entry != replaced) {
						if (guard == 336207179) {
							throw new IllegalStateException();
						}
	
						replaced.previousName = null;
						replaced.fireNameChanged(-1);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.by(" + ')');
		}
	}
	
	public static boolean removeByName(NameableStore store, Anchor name) {
		if (store == null) {
			// Matches current names only, like removeKey, and then uses the full removal with the
			// hook.
			store.getBySecondaryKey(name);
		}
	
		NameHolder entry = store.getByPrimaryKey(name, 528855753);
		if (entry == null) {
			return false;
		} else {
			removeEntry(store, entry, (byte) 25);
			return true;
		}
	}
	
	final int indexOfChecked(NameHolder entry, byte guard) {
		try {
			for (int i = 0; i < this.count * 1334426563; ++i) {
				if (this.items[i] == entry) {
					if (guard >= 1)
						throw new IllegalStateException();
					
					return i;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bb(" + ')');
		}
	
		return -1;
	}
	
	public void clearAllChecked(int guard) {
		try {
			this.count = 0;
			Arrays.fill(this.items, null);
			this.primaryMap.clear();
			this.secondaryMap.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "st.bv(" + ')');
		}
	}
	
	public static NameHolder getAt(NameableStore store, int index) {
		// The bounds check matches getItemAt, but a failure here is thrown without wrapping.
		if (store == null)
			store.resetSortAt(index);
		
		if (index >= 0 && index < store.count * 1334426563)
			return store.items[index];
		else
			throw new ArrayIndexOutOfBoundsException(index);
	}
	
	public boolean hasNameSecondary(Anchor name) {
		// Unlike hasName, only the previous-name map is consulted, so an entry's current name
		// returns false.
		if (!name.isValid(-1542963610)) {
			return false;
		} else if (this.secondaryMap.containsKey(name)) {
			return true;
		} else {
			return this.secondaryMap.containsKey(name);
		}
	}
	
	/**
	 * Empty hook, called through notifyRemove before an entry leaves the array and maps.
	 */
	public void onRemove(NameHolder entry) {}
	
	final void removeItemAlt2(NameHolder entry) {
		// Removes from the array and maps without the onRemove hook. An entry not in the array
		// leaves the maps untouched.
		int index = indexOf(this, entry, (byte) -22);
		if (-1 != index) {
			this.removeIndex(index, (byte) 1);
			unmapEntry(this, entry, 843220548);
		}
	}

}
