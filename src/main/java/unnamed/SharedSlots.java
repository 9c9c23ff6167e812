package unnamed;

/** Holds the shared list of pending slots, replaced by a new empty list on reset. */
public class SharedSlots {
	static LinkedList2 sharedSlot;
}
